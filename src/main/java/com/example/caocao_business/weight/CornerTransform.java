/*
 * A Glide bitmap transformation that redraws the loaded image with rounded corners of a fixed
 * radius. transform paints the source through a clamped BitmapShader into a pooled ARGB_8888
 * bitmap the size of the source. equals, hashCode and updateDiskCacheKey all derive from ID and
 * radius, so Glide treats instances with equal radius as the same cache key.
 */
package com.example.caocao_business.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/*
 * Glide圆角
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.example.caocao_business.weight.CornerTransform";
    private final float radius;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // Alpha must be enabled so the area outside the rounded rectangle stays transparent
        // instead of being filled.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface; appending radius to ID gives each radius its
        // own disk cache entry.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
