/*
 * Extends an AppCompat text view that can optionally centre its text together with a left or right
 * compound drawable as one group. Each constructor that receives attributes first passes them to
 * BoundsUtils.bounds and then reads the centring flag from the boundsAttrs styleable. Measured
 * size is cached on every measure pass, and setDrawableRight swaps the right drawable while
 * keeping the previous one's size.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennolio.weather.R;

public class BoundsTextView extends AppCompatTextView {
    /**
     * Public fields let outside code read them directly; width and height mirror the latest
     * measured size.
     */
    public int checkedColor = 0;
    public int uncheckColor = 0;
    public int width = 0;
    public int height = 0;
    public boolean middle;
    public BoundsTextView(Context context) {
        super(context);
    }

    public BoundsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        BoundsUtils.bounds(context, attrs, this);
        init(context, attrs);
    }

    public BoundsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
        BoundsUtils.bounds(context, attrs, this);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs){
        if (isInEditMode()) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.boundsAttrs);
        // Index 12 of the boundsAttrs styleable holds the centring flag; it defaults to false, so
        // plain instances draw normally.
        middle = a.getBoolean(12, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Centring shifts the canvas before the normal text drawing. Example for a left drawable:
        // width 200, text 80px, icon 24px and padding 8 give a body of 112, so the canvas moves
        // right by (200 - 112) / 2 = 44.
        if (middle){
            Drawable[] drawables = getCompoundDrawables();
            if(drawables!=null){
                Drawable left = drawables[0];
                Drawable right = drawables[2];
                if(left!=null){
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    float bodyWidth = textWidth+left.getIntrinsicWidth()+ drawablePadding;
                    canvas.translate((getWidth()-bodyWidth)/2,0);
                }

                if(right!=null){
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    float bodyWidth = textWidth+right.getIntrinsicWidth()+ drawablePadding;
                    // For a right drawable the right padding is set to the space left over beside
                    // the body, and the canvas is then shifted by half of that space.
                    setPadding(0,drawablePadding,(int) (getWidth()-bodyWidth), drawablePadding);
                    canvas.translate((getWidth()-bodyWidth)/2,0);
                }

            }else {
                canvas.scale(1, 1, width / 2, height / 2);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    /**
     * Requires a right drawable to be set already, since its intrinsic width and height become the
     * bounds of the new one; the left, top and bottom drawables are kept.
     */
    public void setDrawableRight(int id){
        Drawable rightDraw = getResources().getDrawable(id);
        Drawable drawableses[] = getCompoundDrawables();
        int h = drawableses[2].getIntrinsicHeight();
        rightDraw.setBounds(0,0, drawableses[2].getIntrinsicWidth(), h);
        setCompoundDrawables(drawableses[0], drawableses[1], rightDraw, drawableses[3]);
    }
}
