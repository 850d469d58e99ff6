// Replacement for the jenwis image loader's FileManager: the folder pictures are saved in, writing
// a bitmap there as a JPEG file, and adding a bitmap to the gallery.
package com.jenwis.websocket.imageloader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileManager {

    private FileManager() {
    }

    /**
     * The shared Pictures folder, created when missing.
     */
    public static String getSaveFilePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a new JPEG file in dirPath and returns the file's path, or null when it
     * cannot be written.
     */
    public static String storePicture(Bitmap bitmap, String dirPath) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    /**
     * Stores the bitmap in the Pictures folder and asks the media scanner to add it to the gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        String path = storePicture(bitmap, getSaveFilePath());
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
        }
    }
}
