/*
 * TextView that adjusts its layout width each time text is set, before the text is applied. If the
 * measured text would take more than 70% of the screen width, the layout width is capped at 70% of
 * the screen. If the text is narrower than the view's current width, the layout width is pinned to
 * that width so the view does not shrink. The new width takes effect on the next layout pass.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class HomeTitleTextView extends AppCompatTextView {
    public HomeTitleTextView(@NonNull Context context) {
        super(context);
    }

    public HomeTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // This is 0 before the first layout, and then the pinning branch never runs.
        int width = getWidth();

        String s = text == null ? "" : text.toString();
        float length = getPaint().measureText(s);
        // Share of the screen width, in percent, taken by the text
        float v =( (length * 100) / (float) getResources().getDisplayMetrics().widthPixels);

        // Example: on a 1080px-wide screen, text measuring 800px gives v ≈ 74, so the width
        // becomes 756px.
        if (v > 70 && getLayoutParams() != null) {
            getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        }

        if (length < width) {
            getLayoutParams().width = width;
        }

        super.setText(text, type);
    }
}
