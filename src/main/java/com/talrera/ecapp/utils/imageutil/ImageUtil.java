package com.talrera.ecapp.utils.imageutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dj.shop360.R;
import com.hyphenate.helpdesk.easeui.util.CropCircleTransformation;
import com.talrera.ecapp.utils.DensityUtil;
import com.talrera.ecapp.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Image loading through Glide 3, photo taking and picking, compressing and saving pictures.
 */
public class ImageUtil {

    public static final int ROUND_IMAGE = 1;
    public static final int SQUARE_IMAGE = 2;

    /**
     * The picture for items without one: empty, so loadImg shows its placeholder.
     */
    public static String url = "";

    /**
     * Folder saved pictures go to; App sets it at start.
     */
    public static String SAVE_PIC_PATH;

    /** Longest side of a compressed picture, in pixels. */
    private static final int COMPRESS_MAX_SIDE = 1280;

    public static void loadImg(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, Integer resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadRoundImg(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.image_placeholder_round).error(R.drawable.image_placeholder_round)
                .into(imageView);
    }

    public static void loadRoundImg(Context context, ImageView imageView, Integer resId) {
        Glide.with(context).load(resId).bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }

    /**
     * A local picture shown as a small centre-cropped thumbnail.
     */
    public static void loadThumbImg(Context context, ImageView imageView, String path) {
        Glide.with(context).load(new File(path)).thumbnail(0.1f).centerCrop()
                .placeholder(R.drawable.image_placeholder).into(imageView);
    }

    /**
     * Centre-cropped with corners rounded by radiusDp.
     */
    public static void loadSmallRoundImg(Context context, ImageView imageView, String path, int radiusDp) {
        Glide.with(context).load(path)
                .bitmapTransform(new CenterCrop(context), new RoundCornerTransformation(context, radiusDp))
                .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(imageView);
    }

    /**
     * Scales the picture at path down to at most COMPRESS_MAX_SIDE on its longest side and writes
     * it as a JPEG of quality 80 to the cache folder. Returns the new file, or the original file if
     * the picture can't be decoded.
     */
    public static File compressImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            L.e("ImageUtil", e.toString());
            return new File(path);
        } finally {
            closeQuietly(out);
        }
        return file;
    }

    /**
     * Starts the camera writing to a new file in the external cache folder; the file is returned
     * so the caller can read it in onActivityResult.
     */
    public static File takePhoto(Activity activity, int requestCode) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    public static void selectPicture(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Downloads the picture at url and saves it under SAVE_PIC_PATH.
     */
    public static void savePictureToLocal(final Context context, String url) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    savePictureToLocal(context, resource);
                } catch (IOException e) {
                    L.e("ImageUtil", e.toString());
                }
            }
        });
    }

    /**
     * Writes bitmap as a JPEG under SAVE_PIC_PATH and tells the media scanner, so it shows in the
     * gallery.
     */
    public static void savePictureToLocal(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(SAVE_PIC_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A name of its own, so pictures saved in the same millisecond do not overwrite each other.
        File file = File.createTempFile(System.currentTimeMillis() + "_", ".jpg", dir);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            closeQuietly(out);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void saveListPictureToLocal(Context context, List<String> urls) {
        for (String u : urls) {
            savePictureToLocal(context, u);
        }
    }

    private static void closeQuietly(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                L.e("ImageUtil", e.toString());
            }
        }
    }

    /**
     * Draws the picture with its corners rounded.
     */
    private static class RoundCornerTransformation extends BitmapTransformation {
        private final float radius;

        RoundCornerTransformation(Context context, int radiusDp) {
            super(context);
            radius = DensityUtil.dip2px(context, radiusDp);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundCornerTransformation" + radius;
        }
    }
}
