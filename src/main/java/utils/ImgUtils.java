/*
 * Writes a bitmap to a PNG file in the public Pictures directory, then asks the media scanner to
 * index it so that galleries list it. Returns false when writing the file fails or the encoder
 * reports failure.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers.
 */
public class ImgUtils {

    /** Saves the bitmap as a PNG under the public Pictures folder and adds it to the gallery. */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the encoder ignores the quality value of 100.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return false;
                }
            } finally {
                // The finally block closes the stream on both the success path and the failure
                // path.
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
        // scanFile works asynchronously with no callback, so true is returned before indexing has
        // finished.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return true;
    }
}
