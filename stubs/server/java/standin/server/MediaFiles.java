// Stand-in server for the app's API (stand-in, in stubs/): the small files it serves — episode
// playlists, a video segment and a short mp4, cover and avatar images, web pages and the update APK.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MediaFiles {

    static final String[] CLARITIES = {"360P", "480P", "720P", "1080P"};
    private static final Pattern PLAYLIST = Pattern.compile("files/video/(\\d+)/(\\d+P)\\.m3u8");
    private static final Pattern VIDEO_PAGE = Pattern.compile("h5/video/(\\d+)");

    private MediaFiles() {
    }

    static void fill(Map<String, byte[]> files) {
        files.put("files/video/segment.ts", segment());
        files.put("files/video/sample.mp4", mp4());
        files.put("files/cover.png", png(0x3366cc));
        for (int i = 1; i <= 6; i++) {
            files.put("files/avatar/" + i + ".png", png(0x202020 * i));
        }
        files.put("files/share.html", html("Share", "Watch with me."));
        files.put("files/mall.html", html("Mall", "Exchange centre."));
        files.put("files/agreement.html", html("Agreement", "User agreement of the stand-in server."));
        files.put("files/app-update.apk", apk());
    }

    /**
     * Files computed from the path: an episode's playlist (files/video/{episodeId}/{clarity}.m3u8), the
     * web pages under the settings' HTML and blog addresses (h5/, blog/: h5/notice lists the store's notices,
     * h5/video/{id} names that video), and images under res/.
     */
    static byte[] dynamic(Store store, String path, String query) {
        if (path.equals("h5/notice")) {
            StringJoiner list = new StringJoiner("</p><p>");   // a paragraph per notice
            for (String[] n : store.notices) {
                list.add("<b>" + escape(n[0]) + "</b> " + escape(n[1]));
            }
            return html("Notices", list.toString());
        }
        Matcher page = VIDEO_PAGE.matcher(path);
        Store.Video video = page.matches() ? store.videos.get(Long.parseLong(page.group(1))) : null;
        if (video != null) {
            return html(escape(video.title), escape(video.intro));
        }
        if (path.startsWith("h5/") || path.equals("h5") || path.startsWith("blog/")) {
            String code = query != null && query.startsWith("code=") ? query.substring(5) : null;
            Store.User inviter = code == null ? null : store.userByCode(code);
            return html(path, inviter == null ? "Stand-in web page." : inviter.nickname + " invites you: code "
                    + inviter.invitationCode + ". <a href=\"/files/app-update.apk\">Download</a>");
        }
        if (path.startsWith("res/")) {
            return png(0x3366cc);
        }
        Matcher m = PLAYLIST.matcher(path);
        if (!m.matches()) {
            return null;
        }
        Store.Episode ep = store.episodes.get(Long.parseLong(m.group(1)));
        if (ep == null) {
            return null;
        }
        // three segments as long as the episode together
        int part = (ep.duration + 2) / 3;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + part + "\n"
                + "#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int left = ep.duration; left > 0; left -= part) {
            sb.append("#EXTINF:").append(Math.min(part, left)).append(".0,\n../segment.ts\n");
        }
        return sb.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    static String playlistPath(long episodeId, String clarity) {
        return "files/video/" + episodeId + "/" + clarity + ".m3u8";
    }

    /** 600 MPEG-TS packets (about 110 KiB, so a cached episode's size shows): a PAT and empty payload packets. */
    private static byte[] segment() {
        byte[] b = new byte[188 * 600];
        for (int p = 0; p < 600; p++) {
            int o = p * 188;
            b[o] = 0x47;
            b[o + 1] = (byte) (p == 0 ? 0x40 : 0x01);
            b[o + 3] = 0x10;
            for (int i = o + 4; i < o + 188; i++) {
                b[i] = (byte) 0xff;
            }
        }
        return b;
    }

    /** An mp4 made of an ftyp box and an empty mdat box. */
    private static byte[] mp4() {
        // With no moov box the file declares no tracks, so a player finds nothing to play in it,
        // unlike a real mp4 video.
        return new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm',
                0, 0, 0, 8, 'm', 'd', 'a', 't'};
    }

    private static byte[] png(int rgb) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(4, 4,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 4; x++) {
                for (int y = 0; y < 4; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] html(String title, String text) {
        return ("<html><head><title>" + title + "</title></head><body><p>" + text + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small zip laid out like an APK (manifest placeholder and an empty dex). */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The zip carries no signature and its manifest is plain text rather than compiled
            // binary XML, so Android's package installer would refuse it, unlike a real update
            // APK.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("stand-in update".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(new byte[]{'d', 'e', 'x', '\n', '0', '3', '5', 0});
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
