/*
 * Decodes GIF bytes held in a ByteBuffer into animated GifDrawables for Glide, reusing
 * StreamDrawableDecoder's header check and resource wrapper. Both handles() and decode() read from
 * duplicates, so the caller's buffer position never moves.
 */
package com.mh.movie.core.mvp.ui.widget.decoder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

/** Glide decoder of GIF bytes into animated GifDrawables (as StreamDrawableDecoder, for buffers). */
public class ByteBufferDrawableDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
    private final Context context;

    public ByteBufferDrawableDecoder(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(ByteBuffer source, Options options) {
        byte[] head = new byte[6];
        // duplicate() shares the content but has its own position, so peeking here does not
        // consume bytes that decode() or another decoder needs.
        ByteBuffer b = source.duplicate();
        // A buffer shorter than six bytes is read as far as it goes, and isGif then rejects it
        // because n < 6.
        int n = Math.min(head.length, b.remaining());
        b.get(head, 0, n);
        return StreamDrawableDecoder.isGif(head, n);
    }

    @Override
    public Resource<Drawable> decode(ByteBuffer source, int width, int height, Options options) {
        ByteBuffer b = source.duplicate();
        byte[] bytes = new byte[b.remaining()];
        b.get(bytes);
        // Null when GifDrawable cannot parse the bytes, which lets Glide try its next decoder.
        return StreamDrawableDecoder.GifResource.of(bytes);
    }
}
