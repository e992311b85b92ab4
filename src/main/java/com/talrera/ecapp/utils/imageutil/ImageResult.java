package com.talrera.ecapp.utils.imageutil;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.talrera.ecapp.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the result of ImageUtil.takePhoto (request 10000) or ImageUtil.selectPicture (request
 * 10001) into a file path.
 */
public class ImageResult {

    private static final int TAKE_PHOTO = 10000;
    private static final int SELECT_PICTURE = 10001;

    /**
     * Returns the path of the taken or picked picture, or null when there is none. With compress
     * true the path of a compressed copy (ImageUtil.compressImage) is returned instead.
     */
    public static String dealImageResult(Activity activity, int requestCode, File takenPhoto, Intent data, boolean compress) {
        String path = null;
        if (requestCode == TAKE_PHOTO) {
            if (takenPhoto != null && takenPhoto.exists()) {
                path = takenPhoto.getAbsolutePath();
            }
        } else if (requestCode == SELECT_PICTURE) {
            if (data != null && data.getData() != null) {
                path = pathFromUri(activity, data.getData());
            }
        }
        if (path != null && compress) {
            path = ImageUtil.compressImage(activity, path).getAbsolutePath();
        }
        return path;
    }

    /**
     * A file path for uri: the file itself, the media store's DATA column, or else a copy of the
     * content in the cache folder.
     */
    private static String pathFromUri(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            L.e("ImageResult", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File copy = new File(activity.getCacheDir(), "select_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            L.e("ImageResult", e.toString());
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                L.e("ImageResult", e.toString());
            }
        }
    }
}
