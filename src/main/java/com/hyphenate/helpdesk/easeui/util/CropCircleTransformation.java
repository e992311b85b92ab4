/*
 * Glide bitmap transformation that crops the largest centred square from the source and draws it
 * as an antialiased circle. The result is drawn into a bitmap taken from Glide's pool when one is
 * available. It is then returned wrapped so Glide can recycle it back into that pool. The output
 * side length is the source's shorter side; outWidth and outHeight are not read.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CropCircleTransformation implements Transformation<Bitmap> {
	private BitmapPool mBitmapPool;

    public CropCircleTransformation(Context context) {
        // Uses the shared pool of the Glide instance for this context.
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransformation(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // The shorter side sets the square, e.g. a 200x120 source gives size 120.
        int size = Math.min(source.getWidth(), source.getHeight());

        // Offsets that centre the square; for 200x120 this gives width 40 and height 0.
        int width = (source.getWidth() - size) / 2;
        int height = (source.getHeight()  - size) / 2;

        // A pooled bitmap of the exact size and config is reused; otherwise a new one is
        // allocated.
        Bitmap bitmap = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by the negative offsets makes the canvas origin land on the centred
        // square, e.g. x 40..160 of a 200-wide source.
        if (width != 0 || height != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Radius is half the side, so for size 120 the circle is centred at (60, 60) and touches
        // all four edges.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
        // released.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public String getId() {
        // The id is constant, so all instances count as the same transformation.
        return "CropCircleTransformation()";
    }
}
