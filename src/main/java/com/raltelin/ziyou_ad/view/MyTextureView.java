/*
 * TextureView stretches its content to fill the view, so transformVideo applies a centred scale
 * matrix that undoes the stretch. It must be called after layout, with the video size.
 */
package com.raltelin.ziyou_ad.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.Keep;

/**
 * TextureView that fits a video into its bounds without distorting it (letterboxed, centred).
 */
@Keep
public class MyTextureView extends TextureView {
    public MyTextureView(Context context) {
        super(context);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void transformVideo(int videoWidth, int videoHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Before layout, or with an unknown video size, nothing changes.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        // For a 1080×1920 view and a 1920×1080 video: scale is 0.5625, sx is 1 and sy is about
        // 0.316, giving a full-width band about 608 px tall.
        float sx = videoWidth * scale / viewWidth;
        float sy = videoHeight * scale / viewHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
        invalidate();
    }
}
