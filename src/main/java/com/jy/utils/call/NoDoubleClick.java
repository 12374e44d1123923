/*
 * Click listener that throttles taps: a click is passed to noDoubleCall only if more than 1000 ms
 * have gone by since the last click it passed on.
 */
package com.jy.utils.call;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public abstract class NoDoubleClick implements View.OnClickListener {

    private long lastClick = 0;

    private static final long time = 1000;

    @Override
    public void onClick(View v) {
        // lastClick starts at 0, so the first click always passes. The timer resets only on passed
        // clicks: after one at t=5000, clicks at 5800 and 6000 are dropped and one at 6001 passes.
        if (System.currentTimeMillis() - lastClick > time) {
            lastClick = System.currentTimeMillis();
            noDoubleCall(v);
        }
    }

    public abstract void noDoubleCall(View v);
}
