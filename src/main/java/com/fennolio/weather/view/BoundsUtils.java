/*
 * Reads the boundsAttrs styled attributes for a TextView, sets the bounds of each compound
 * drawable that is present, and re-applies them. When the view is a BoundsTextView, it then copies
 * two colours as well.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fennolio.weather.R;

/**
 * Sizes the compound drawables of a TextView from the boundsAttrs of its layout: each side takes
 * its own width/height (leftWidth, topHeight...), else boundsWidth/boundsHeight, else the
 * drawable's own size. A BoundsTextView also gets its checked and unchecked colours.
 */
public class BoundsUtils {

    private BoundsUtils() {
    }

    public static void bounds(Context context, AttributeSet attrs, TextView textView) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.boundsAttrs);
        try {
            // -1 stands for "not set".
            int allWidth = a.getDimensionPixelSize(R.styleable.boundsAttrs_boundsWidth, -1);
            int allHeight = a.getDimensionPixelSize(R.styleable.boundsAttrs_boundsHeight, -1);
            // Rows follow the left, top, right, bottom order of getCompoundDrawables, so index i
            // matches drawables[i].
            int[][] sides = {
                    {R.styleable.boundsAttrs_leftWidth, R.styleable.boundsAttrs_leftHeight},
                    {R.styleable.boundsAttrs_topWidth, R.styleable.boundsAttrs_topHeight},
                    {R.styleable.boundsAttrs_rightWidth, R.styleable.boundsAttrs_rightHeight},
                    {R.styleable.boundsAttrs_bottomWidth, R.styleable.boundsAttrs_bottomHeight},
            };
            Drawable[] drawables = textView.getCompoundDrawables();
            for (int i = 0; i < 4; i++) {
                Drawable d = drawables[i];
                if (d == null) {
                    continue;
                }
                // Example: boundsWidth 20dp with no leftWidth gives the left drawable 20dp; with
                // neither set, w stays -1 and the drawable's intrinsic width is used.
                int w = a.getDimensionPixelSize(sides[i][0], allWidth);
                int h = a.getDimensionPixelSize(sides[i][1], allHeight);
                d.setBounds(0, 0, w < 0 ? d.getIntrinsicWidth() : w, h < 0 ? d.getIntrinsicHeight() : h);
            }
            // setCompoundDrawables keeps the bounds just set, unlike the intrinsic-bounds variant.
            textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            if (textView instanceof BoundsTextView) {
                BoundsTextView view = (BoundsTextView) textView;
                // An absent colour reads as 0, which is fully transparent.
                view.checkedColor = a.getColor(R.styleable.boundsAttrs_checkedColor, 0);
                view.uncheckColor = a.getColor(R.styleable.boundsAttrs_uncheckColor, 0);
            }
        } finally {
            // The TypedArray must be recycled even if reading throws.
            a.recycle();
        }
    }
}
