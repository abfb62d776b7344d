/*
 * Minimal HTTP server for casting: start finds an IPv4 address, binds port 8080 and runs an accept
 * loop on a daemon thread, with one thread per connection. handle parses the request, resolve maps
 * the path to a file directly under root, and send writes the headers and bytes before the
 * connection closes. stop closes the listening socket, which ends the loop, after which start can
 * bind again.
 */
package com.mh.movie.core.andserver;

import android.util.Log;

import com.mh.movie.core.mvp.ui.activity.player.ScreeningActivity;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

/**
 * Serves the cached videos over HTTP on port 8080 of this machine (GET/HEAD /vedio/<file>, with
 * byte ranges) so that a TV on the same network can fetch what is cast to it. The cast screen
 * learns the address through setDeviceIp.
 */
public class ScreenServer {
    public static final int PORT = 8080;
    private final ScreeningActivity activity;
    private final File root;
    private String ip;
    /**
     * Non-null only while listening; start and stop use it to ignore repeated calls.
     */
    private ServerSocket serverSocket;

    public ScreenServer(ScreeningActivity activity) {
        this.activity = activity;
        this.root = new File(activity.getFilesDir(), CacheManager.VIDEO_FOLDER);
    }

    /** Finds this machine's address on the network (127.0.0.1 when it has none). */
    public void prepare() {
        ip = "127.0.0.1";
        try {
            // The first IPv4 address of the first interface that is up and not loopback wins; on
            // any error the loopback default stays.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address) {
                        ip = a.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Log.w("ScreenServer", e);
        }
    }

    public void start() {
        if (serverSocket != null) return;
        if (ip == null) prepare();
        try {
            // If the port is taken, start logs and returns, and the activity is given no address.
            serverSocket = new ServerSocket(PORT);
        } catch (IOException e) {
            Log.e("ScreenServer", "cannot listen on " + PORT, e);
            return;
        }
        // The loop holds its own reference, since stop nulls the field.
        final ServerSocket socket = serverSocket;
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> handle(client), "ScreenServer-client").start();
                } catch (IOException e) {
                    // Closing the socket from stop makes accept throw, which ends the loop.
                    break;
                }
            }
        }, "ScreenServer");
        accept.setDaemon(true);
        accept.start();
        activity.setDeviceIp(ip);
    }

    public void stop() {
        if (serverSocket == null) return;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
    }

    private void handle(Socket client) {
        try (Socket c = client; InputStream in = c.getInputStream(); OutputStream out = c.getOutputStream()) {
            // ISO-8859-1 maps each byte to one char, so header text arrives unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            String range = null;
            String line;
            // Headers end at the blank line; only Range is kept, and a later Range line overrides
            // an earlier one.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase(Locale.US).startsWith("range:")) range = line.substring(6).trim();
            }
            String[] parts = requestLine.split(" ");
            boolean head = parts[0].equals("HEAD");
            // Other methods, or a request line without a path, get 405.
            if (parts.length < 2 || !(head || parts[0].equals("GET"))) {
                status(out, "405 Method Not Allowed");
                return;
            }
            File file = resolve(parts[1]);
            if (file == null) {
                status(out, "404 Not Found");
                return;
            }
            send(out, file, range, head);
        } catch (IOException e) {
            Log.w("ScreenServer", e);
        }
    }

    /** The file for a path /vedio/<name>, or null. */
    private File resolve(String path) throws IOException {
        // For example, "/vedio/a%20b.mp4?t=1" drops the query and the leading slash, then decodes
        // to "a b.mp4".
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        while (path.startsWith("/")) path = path.substring(1);
        if (!path.startsWith("vedio/")) return null;
        String name = URLDecoder.decode(path.substring("vedio/".length()), "UTF-8");
        // Empty names, "..", and names holding a separator are refused, so only regular files
        // directly in root are returned.
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.equals("..")) return null;
        File file = new File(root, name);
        return file.isFile() ? file : null;
    }

    private void send(OutputStream out, File file, String range, boolean head) throws IOException {
        long length = file.length();
        long from = 0;
        long to = length - 1;
        boolean partial = false;
        // Forms handled: "bytes=200-299" gives 200..299, which is 100 bytes; "bytes=900-" runs to
        // the end; "bytes=-500" on a 1000-byte file gives 500..999; an end past the file is cut to
        // length-1.
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            try {
                if (r[0].isEmpty()) {
                    from = Math.max(0, length - Long.parseLong(r[1]));
                } else {
                    from = Long.parseLong(r[0]);
                    if (r.length > 1 && !r[1].isEmpty()) to = Math.min(to, Long.parseLong(r[1]));
                }
                partial = true;
            } catch (NumberFormatException e) {
                // Unparsable numbers serve the whole file with 200, since partial stays false and
                // to is only set after both parses.
                from = 0;
            }
            // A start at or past the end, such as "bytes=1000-" on 1000 bytes, gets 416; so does
            // any bytes= Range on an empty file, where to is -1.
            if (from > to || from >= length) {
                out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
        }
        long count = to - from + 1;
        StringBuilder h = new StringBuilder();
        h.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        // The type comes only from the name: .m3u8 is sent as a playlist and anything else as MP4.
        h.append("Content-Type: ").append(file.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp4").append("\r\n");
        h.append("Accept-Ranges: bytes\r\n");
        if (partial) h.append("Content-Range: bytes ").append(from).append('-').append(to).append('/').append(length).append("\r\n");
        h.append("Content-Length: ").append(count).append("\r\nConnection: close\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
        // HEAD gets the same headers, Content-Length included, but no body.
        if (head) return;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(from);
            byte[] buf = new byte[64 * 1024];
            while (count > 0) {
                // Never reads past the range, so the body matches Content-Length unless the file
                // ends early.
                int n = raf.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) break;
                out.write(buf, 0, n);
                count -= n;
            }
        }
        out.flush();
    }

    private static void status(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }
}
