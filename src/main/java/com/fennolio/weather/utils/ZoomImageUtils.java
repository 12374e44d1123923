/*
 * Rasterises a drawable resource into a new bitmap of the given size and wraps it as a
 * BitmapDrawable.
 */
package com.fennolio.weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Scales a drawable resource to an exact pixel size (the bottom-bar badges).
 */
public class ZoomImageUtils {

    private ZoomImageUtils() {
    }

    /**
     * Draws the resource into a width x height bitmap, so the result has that intrinsic size
     * whatever the source drawable is.
     */
    public static Drawable zoomImageResources(Context context, int res, int width, int height) {
        Drawable source = ContextCompat.getDrawable(context, res);
        // The bitmap is made even for a missing resource, which then yields a transparent drawable
        // of the requested size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (source != null) {
            Canvas canvas = new Canvas(bitmap);
            // Setting these bounds stretches the drawable to fill the bitmap; its aspect ratio is
            // not kept.
            source.setBounds(0, 0, width, height);
            source.draw(canvas);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
