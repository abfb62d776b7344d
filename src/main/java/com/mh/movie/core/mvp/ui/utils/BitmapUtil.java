/*
 * Static helpers that turn drawables and remote or local images into bitmaps, resize them, and
 * write them to the device's DCIM folder or to a cache file. Downloads go through url2bitmap,
 * which decodes the response and hands the bitmap to save2Album. Both save2Album variants and
 * save2GifAlbum finish in onSaveSuccess, which asks the media scanner to index the new file and
 * shows a toast. Failures are printed, and the album savers also report them with a toast posted
 * through runOnUiThread, so these methods can run on a worker thread while doing blocking network
 * and file I/O.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 图片处理类
 */

public class BitmapUtil {
    interface OnGetImage {
        void getImageSuccess(Bitmap bitmap);
    }

    private static Bitmap mBitmap;
    private static OnGetImage getImage;
    private static final int SUCCESS = 1;

    /**
     * A BitmapDrawable returns its own backing bitmap rather than a copy. Any other drawable is
     * rendered into a new ARGB_8888 bitmap that is at least 1x1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Non-empty bounds take priority over intrinsic size. A drawable with no bounds and an
        // intrinsic size of -1 gets a 1x1 bitmap, because the clamp below avoids the zero or
        // negative sizes that createBitmap rejects.
        int width = !drawable.getBounds().isEmpty() ?
                drawable.getBounds().width() : drawable.getIntrinsicWidth();
        int height = !drawable.getBounds().isEmpty() ?
                drawable.getBounds().height() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1
                : height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's own bounds to fill the canvas, and the drawable keeps them
        // after the call returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 通过url生成bitmap对象
     *
     * @param context
     */
    public static Bitmap getBitmapFromNet(Context context, String imgUrl) {
        // A null imgUrl throws here, while an empty one returns null.
        if (imgUrl.isEmpty()) {
            return null;
        }
        Bitmap mBitmap = null;
        try {
            // A malformed URL is an IOException, so it is caught. Data that cannot be decoded
            // leaves mBitmap null.
            mBitmap = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (mBitmap == null) {
            return null;
        }
        // The result is always 150x150 whatever the aspect ratio, so a 300x150 image is squeezed
        // to half its width.
        mBitmap = Bitmap.createScaledBitmap(mBitmap, 150, 150, true);
        return mBitmap;
    }

    /**
     * 根据网络连接获取图片
     */
    public static void url2bitmap(final Activity mActivity, final String imgUrl) {
        try {
            URL url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            // The cast throws for non-HTTP URLs, which the catch-all below turns into the failure
            // toast. getContentLength is -1 when the length is unknown, which selects the default
            // buffer size.
            final int mHttpURLConnectionLength = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream mInputStream = conn.getInputStream();
            // 加入缓存( BufferedInputStream 第二个参数表示缓冲数据大小 ), 长度未知时使用默认大小
            BufferedInputStream bufferedInputStream = mHttpURLConnectionLength > 0
                    ? new BufferedInputStream(mInputStream, mHttpURLConnectionLength)
                    : new BufferedInputStream(mInputStream);
            Bitmap mBitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            mInputStream.close();
            // An undecodable response is dropped silently, with no toast.
            if (mBitmap != null) {
                save2Album(mActivity, imgUrl, mBitmap);
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL, a network error or a failed write, is reported on
            // the UI thread because this method may run on a worker thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(mActivity, "保存失败");
                }
            });
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 存进系统相册
     */
    public static void save2Album(final Activity mActivity, String imgUrl, Bitmap mBitmap) {
        // The file goes into DCIM/Camera and is named after the URL's last path segment, so
        // "a/b/pic.jpg" becomes "pic.jpg". It is always written as JPEG at quality 100, and an
        // existing file of the same name is overwritten.
        final String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String[] split = imgUrl.split("/");
        // split drops trailing empty strings, so "a/b/" yields "b".
        String s = imgUrl.split("/")[split.length - 1];
        File mFile = new File(path, s);
        try {
            // A missing Camera directory makes this throw FileNotFoundException, which is handled
            // by the IOException branch.
            FileOutputStream mFileOutputStream = new FileOutputStream(mFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
            mFileOutputStream.flush();
            mFileOutputStream.close();
            final File finalMFile = mFile;
            onSaveSuccess(mActivity, finalMFile);
        } catch (IOException e) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(mActivity, "保存失败");
                }
            });
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 存进系统相册
     */
    public static boolean save2Album(final Activity mActivity, Bitmap mBitmap) {
        final String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
        // The millisecond timestamp keeps successive screenshots from overwriting each other.
        File mFile = new File(path, "shot_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream mFileOutputStream = new FileOutputStream(mFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
            mFileOutputStream.flush();
            mFileOutputStream.close();
            final File finalMFile = mFile;
            onSaveSuccess(mActivity, finalMFile);
            // Returns true once the file is written and the scan has been scheduled; otherwise the
            // catch branch shows a toast and the method returns false.
            return true;
        } catch (IOException e) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(mActivity, "保存到系统相册失败");
                }
            });
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    /**
     * 保存成功 刷新系统相册
     *
     * @param mActivity
     * @param mFile
     */
    public static void onSaveSuccess(final Activity mActivity, final File mFile) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the file so that
                // gallery apps list it.
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mFile)));
                T.showShort(mActivity, "已保存到系统相册");
            }
        });
    }

    /**
     * Gif存进系统相册
     */
    public static void save2GifAlbum(final Context mContext, String gifUrl) {
        // gifUrl is read as a local file path. fileCopy copies raw bytes, so the GIF's frames
        // survive unchanged.
        String gifPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
        String[] split = gifUrl.split("/");
        String s = split[split.length - 1];
        String mFilePath = gifPath + s;
        try {
            // A missing source makes fileCopy return false, and then nothing happens and no toast
            // is shown.
            if (fileCopy(gifUrl, mFilePath)) {
                // scanForActivity supplies the Activity that onSaveSuccess needs for
                // runOnUiThread.
                onSaveSuccess(UIUtils.scanForActivity(mContext), new File(mFilePath));
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 文件拷贝
     *
     * @param fromFile
     * @param toFile
     * @throws IOException
     */
    public static boolean fileCopy(String fromFile, String toFile) throws IOException {
        //判断原文件是否存在，防止FileNotFoundException
        if (!fileExists(fromFile)) {
            return false;
        }
        FileInputStream fosfrom = new FileInputStream(new File(fromFile));
        // The copy streams in 1 KB chunks, so the whole file is never held in memory. The
        // destination is created or overwritten.
        byte[] bt = new byte[1024];
        FileOutputStream fosto = new FileOutputStream(new File(toFile));
        int length;
        // read returns -1 at end of file. Writing only length bytes keeps stale data from the last
        // partial chunk out of the copy.
        while ((length = fosfrom.read(bt)) != -1) {
            fosto.write(bt, 0, length);
        }
        fosfrom.close();
        fosto.close();
        return true;
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName
     * @return
     */
    public static boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * 重新调整图片大小
     *
     * @param source           原图片
     * @param recycleOrigImage 是否需要回收原图片
     * @return 新图片
     */
    public static Bitmap createBitmapThumbnail(Bitmap source, boolean recycleOrigImage) {
        // 获取这个图片的宽和高
        int width = source.getWidth();
        int height = source.getHeight();
        // 设置想要的大小
        int newWidth = 40;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;

        // Width and height are scaled independently to a fixed 40x40. A 200x100 source gets scales
        // of 0.2 and 0.4.
        int newHeight = 40;
        // 计算缩放比例
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        // 取得想要缩放的matrix参数
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap bit = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        // The source is recycled only after the new bitmap has been built from it.
        if (recycleOrigImage) {
            source.recycle();
        }

        return bit;
    }

    /**
     * Each call deletes and rewrites the same fixed file name, so only the latest bitmap is kept.
     * It returns the file path, or "" if writing fails. The PNG quality value is ignored because
     * PNG is lossless.
     */
    public static String getBitmapCachePath(Bitmap bitmap) {
        String envPath = RHelp.getMahuaImagePath().getAbsolutePath();
        File f = new File(envPath, "watchedsharecache.png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return f.getPath();
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    /**
     * Works like getBitmapFromNet but without scaling. It returns the decoded bitmap at its
     * original size, or null for an empty string, an I/O error or undecodable data. The input must
     * be a URL that java.net.URL accepts.
     */
    public static Bitmap path2Bitmap(Context context, String imgUrl) {
        if (imgUrl.isEmpty()) {
            return null;
        }
        Bitmap mBitmap = null;
        try {
            mBitmap = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return mBitmap;
    }

}
