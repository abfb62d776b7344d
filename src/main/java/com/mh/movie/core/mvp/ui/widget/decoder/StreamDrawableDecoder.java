/*
 * Decodes GIF data from an InputStream into animated GifDrawables for Glide. handles() peeks at
 * the first six bytes under mark/reset and checks the GIF signature with isGif, which the
 * ByteBuffer decoder also uses. decode() reads the whole stream into memory and wraps it through
 * GifResource.of. The wrapper reports the drawable's allocation size to Glide and stops and
 * releases the drawable when Glide recycles it.
 */
package com.mh.movie.core.mvp.ui.widget.decoder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Glide decoder of GIF streams into animated GifDrawables; other images are left to Glide's own
 * decoders (handles() is false, and a GIF that fails here gives null so the next decoder runs).
 */
public class StreamDrawableDecoder implements ResourceDecoder<InputStream, Drawable> {
    private final Context context;

    public StreamDrawableDecoder(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // Without mark support the peeked bytes could not be given back, so such streams are never
        // claimed.
        if (!source.markSupported()) return false;
        byte[] head = new byte[6];
        // The read limit equals the header length, so reset() stays valid after those six bytes
        // are read.
        source.mark(head.length);
        int n = 0;
        try {
            // One read may return fewer bytes than asked, so the loop keeps reading until six
            // bytes are held or read returns 0 or -1 at the end of the stream.
            int r;
            while (n < head.length && (r = source.read(head, n, head.length - n)) > 0) n += r;
        } finally {
            // The finally block rewinds even if a read throws, so the next decoder still sees the
            // data from its start.
            source.reset();
        }
        return isGif(head, n);
    }

    @Override
    public Resource<Drawable> decode(InputStream source, int width, int height, Options options) throws IOException {
        // The whole stream is buffered because GifDrawable is built from a byte array here, so
        // memory use grows with the file size.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = source.read(buf)) > 0) out.write(buf, 0, n);
        return GifResource.of(out.toByteArray());
    }

    /** "GIF87a" or "GIF89a" at the start. */
    static boolean isGif(byte[] head, int length) {
        // Example: G I F 8 9 a passes; G I F 8 8 a fails at head[4]; a length of 5 fails before
        // any byte is compared.
        return length >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8'
                && (head[4] == '7' || head[4] == '9') && head[5] == 'a';
    }

    /** A decoded GIF as a Glide resource. */
    static class GifResource implements Resource<Drawable> {
        private final GifDrawable drawable;

        private GifResource(GifDrawable drawable) {
            this.drawable = drawable;
        }

        /** Null when the bytes cannot be decoded. */
        static GifResource of(byte[] bytes) {
            // Throwable is caught, so both a parse error and an out-of-memory error while decoding
            // give null.
            try {
                return new GifResource(new GifDrawable(bytes));
            } catch (Throwable e) {
                return null;
            }
        }

        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public Drawable get() {
            return drawable;
        }

        @Override
        public int getSize() {
            // getAllocationByteCount gives a long, which is clamped to Integer.MAX_VALUE before
            // the cast so a huge size cannot wrap to a negative int.
            return (int) Math.min(Integer.MAX_VALUE, drawable.getAllocationByteCount());
        }

        @Override
        public void recycle() {
            // The animation is stopped first, then the drawable's frame memory is released; the
            // drawable must not be drawn after this.
            drawable.stop();
            drawable.recycle();
        }
    }
}
