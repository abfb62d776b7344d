/*
 * Turns text into QR code bitmaps with ZXing. createQRCode converts the dp size to pixels, encodes
 * with fixed hints and paints each matrix cell black or white. createQRCodeWithLogo builds on it
 * and paints a logo over a mutable copy.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** QR code pictures (ZXing), optionally with a logo in the middle. */
public class QRCode {
    /** A black-on-white QR code of sizeDp by sizeDp, or null if content cannot be encoded. */
    public static Bitmap createQRCode(String content, int sizeDp) {
        // Converted with the system density, e.g. 200 dp at density 3 gives 600 px; a result of 0
        // or less returns null.
        int size = (int) (sizeDp * Resources.getSystem().getDisplayMetrics().density);
        if (content == null || size <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets non-ASCII content such as Chinese text be encoded; margin 1 keeps a
            // one-module white border.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // The writer scales the code to size by size, so the matrix is indexed in pixels;
            // encoding failures such as content that is too long land in the catch and return
            // null.
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                // The row-major index y * size + x matches the layout createBitmap expects when
                // the stride equals the width.
                for (int x = 0; x < size; x++) pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /** As createQRCode, with logo drawn over the centre fifth (the high error correction keeps it readable). */
    public static Bitmap createQRCodeWithLogo(String content, int sizeDp, Bitmap logo) {
        Bitmap qr = createQRCode(content, sizeDp);
        if (qr == null || logo == null) return qr;
        // A bitmap made from a pixel array is immutable and Canvas needs a mutable one, hence the
        // copy.
        Bitmap out = qr.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        // For example, a 600 px code gives a 120 px logo placed at 240..360 on both axes; the logo
        // is scaled into that square whatever its own size.
        int logoSize = w / 5;
        int left = (w - logoSize) / 2;
        new Canvas(out).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return out;
    }

    public static Bitmap getBitmapFromResources(Context context, int resId) {
        // Returns null when the resource cannot be decoded as a bitmap.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
