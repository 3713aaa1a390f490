/*
 * Saves a bitmap as a PNG file under a directory on external storage, and crops a bitmap into a
 * circular image. saveBitmap reports its outcome only through its return value, a path or null.
 * toCircle masks a square cut of the source with a circle on a new transparent ARGB_8888 bitmap
 * and does not draw on the source bitmap.
 */
package evtatro.bjkyzh.yxpt.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Returns the written file's path, or null when external storage is not mounted, the bitmap is
     * null, compression fails or the file cannot be opened; the file is named bitName plus ".png"
     * inside path.
     */
    public static String saveBitmap(Bitmap bitmap, String path, String bitName) {
        String filePath = null;
        String fileName = bitName + ".png";
        // 判断SD卡是否已挂载
        String storage = Environment.getExternalStorageState();
        if (storage.equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);
            if (!dir.exists()) {
                // The mkdirs result is not checked; if the directory cannot be made, opening the
                // stream below throws FileNotFoundException, which is caught.
                dir.mkdirs();
            }
            File file = new File(path, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                if (null != bitmap) {
                    // PNG is lossless, so Android ignores the quality argument of 100 for this
                    // format.
                    boolean hasCompress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    if (hasCompress) {
                        filePath = file.getPath();
                        fos.flush();
                    }
                }
            }
            catch (FileNotFoundException e) {
                // Removes the file after a failed open or write and prints the error instead of
                // throwing it to the caller.
                file.delete();
                e.printStackTrace();
            }
            catch (IOException e) {
                file.delete();
                e.printStackTrace();
            }
            finally {
                // Closing in finally releases the stream on success and on every caught failure.
                if (null != fos) {
                    try {
                        fos.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return filePath;
    }
    /**
     * The output is a square whose side is the shorter of width and height, for example 300x200
     * gives a 200x200 result.
     */
    public static Bitmap toCircle(Bitmap bitmap, Uri uri) {
        Bitmap output;
        float left;
        float right;
        float top;
        float bottom;
        float dst_left;
        float dst_right;
        float dst_top;
        float dst_bottom;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        float radius;
        // A tall or square image keeps its top square: 200x300 gives src (0,0,200,200). A wide
        // image is centred: 300x200 gives left = 50, so src is (50,0,250,200).
        if (width <= height) {
            // Integer division drops the half pixel, so a width of 201 gives radius 100.0 on a
            // 201-pixel canvas.
            radius = width / 2;
            output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            left = 0;
            right = width;
            top = 0;
            bottom = width;
            dst_left = 0;
            dst_right = width;
            dst_top = 0;
            dst_bottom = width;
        }
        else {
            radius = height / 2;
            output = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
            left = (width - height) / 2;
            right = width - left;
            top = 0;
            bottom = height;
            dst_left = 0;
            dst_right = height;
            dst_top = 0;
            dst_bottom = height;
        }
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // Fills the canvas with fully transparent pixels, so the area outside the circle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this mask colour matters, because SRC_IN keeps the bitmap's colours
        // wherever the circle is opaque.
        paint.setColor(0xff424242);
        canvas.drawCircle(radius, radius, radius, paint);
        // SRC_IN keeps source pixels only where the destination, the circle just drawn, already
        // has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // src and dst have the same size, so the cut is copied without scaling.
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }
}
