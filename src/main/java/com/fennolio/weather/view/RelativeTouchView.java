/*
 * Gives a RelativeLayout press feedback through setPressed, which the framework calls as a touch
 * goes down and up: it either swaps between the two background resources given through setDownRes
 * and setUpRes or, when neither is set, changes the view's alpha.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * A clickable row (the items of the "me" list) that dims while it is pressed.
 */
public class RelativeTouchView extends RelativeLayout {

    public RelativeTouchView(Context context) {
        super(context);
    }

    public RelativeTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int downRes;
    private int upRes;

    /** Background (drawable or colour) while pressed; with one set, it replaces the dimming. */
    public void setDownRes(int res) {
        downRes = res;
    }

    /** Background (drawable or colour) when not pressed. */
    public void setUpRes(int res) {
        upRes = res;
        // While the row is pressed the new background waits for the release, when setPressed
        // applies it.
        if (!isPressed()) {
            setBackgroundResource(res);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Setting either resource switches the dimming off; with only one of them set, the other
        // state gets resource 0, which clears the background.
        if (downRes != 0 || upRes != 0) {
            setBackgroundResource(pressed ? downRes : upRes);
        } else {
            setAlpha(pressed ? 0.6f : 1f);
        }
    }
}
