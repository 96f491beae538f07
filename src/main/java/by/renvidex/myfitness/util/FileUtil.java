/*
 * Locates the app's photo folder on external storage, decodes pictures at full or reduced size,
 * and copies or deletes photo files there. copyPhoto creates the folder when needed and streams
 * the source file through copyFile, which closes both streams. deletePhoto removes a file by its
 * bare name from the same folder.
 */
package by.renvidex.myfitness.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    private static final String PHOTO_FOLDER = "MyFitness";
    private static final int MINI_SAMPLE_SIZE = 4;

    public static File getPhotoPath() {
        return new File(Environment.getExternalStorageDirectory(), PHOTO_FOLDER);
    }

    public static Bitmap loadImage(final File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap loadImageMini(final File file) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel in each direction. For example, a 4000x3000
        // picture decodes as 1000x750, about one sixteenth of the memory.
        options.inSampleSize = MINI_SAMPLE_SIZE;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Copies in 8192-byte chunks until read returns -1 at end of stream. Both streams are closed
     * in finally, even when a read or write throws.
     */
    public static void copyFile(final InputStream in, final OutputStream out) throws IOException {
        try {
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /*copies a taken or picked picture into the photo folder under the same name*/
    public static boolean copyPhoto(final File file) {
        final File folder = getPhotoPath();
        // mkdirs also creates missing parents and returns false when the folder already exists,
        // which is not treated as an error here.
        folder.mkdirs();
        try {
            final InputStream in = new FileInputStream(file);
            try {
                copyFile(in, new FileOutputStream(new File(folder, file.getName())));
            } finally {
                // This close matters when the FileOutputStream cannot be opened, since copyFile is
                // then never reached. After a normal copy, closing the FileInputStream a second
                // time has no effect.
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deletePhoto(final String name) {
        // The result of delete is dropped, so a name with no matching file is simply passed over.
        new File(getPhotoPath(), name).delete();
    }
}
