/*
 * Builds a line ad's view in code and passes its events to a LineDatuCall. A platform subclass
 * reads title and description from its SDK object and calls bind. bind rebuilds the children,
 * wires tap and close, and swaps this view into the container. Set the callback before bind puts
 * the view in the container, because the first attach after bind is what reports show.
 */
package com.pelvonia.ad.bean.datu.render.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

/**
 * A self-rendered line ad: title and description on one row with an "×". It reports show once
 * when it is on screen, click on a tap and close on the "×" (which also removes it).
 */
@Keep
public class LineAdView extends FrameLayout {
    /**
     * Receives click, close and show; while it is null those events reach no one.
     */
    private LineDatuCall lineDatuCall;
    /**
     * Set on the first attach that has children, so later re-attaches report no second show.
     */
    private boolean shown;

    public LineAdView(Activity activity) {
        super(activity);
    }

    public void setLineDatuCall(LineDatuCall lineDatuCall) {
        this.lineDatuCall = lineDatuCall;
    }

    /** Fills the row and puts it in the container, if the container still holds an ad slot (tag "1"). */
    protected void bind(ViewGroup container, String title, String desc) {
        // String.valueOf turns any tag into text: an Integer 1 passes, and a null tag becomes
        // "null" and fails.
        if (container == null || !"1".equals(String.valueOf(container.getTag()))) {
            return;
        }
        // Clears the previous row and close mark so a second bind doesn't stack them.
        removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        // Vertical, so the title sits above the description; the close mark is laid over the top
        // end of the frame.
        row.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        TextView descView = new TextView(getContext());
        descView.setText(desc);
        descView.setTextColor(Color.GRAY);
        row.addView(titleView);
        row.addView(descView);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setPadding(16, 0, 16, 0);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setOnClickListener(v -> {
            if (lineDatuCall != null) {
                lineDatuCall.click();
            }
        });
        close.setOnClickListener(v -> {
            // The ad leaves the container before close is reported, so the receiver already sees
            // it gone.
            container.removeView(this);
            if (lineDatuCall != null) {
                lineDatuCall.close();
            }
        });
        container.setVisibility(View.VISIBLE);
        // After this the container holds only this ad; anything it held before is removed.
        container.removeAllViews();
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && getChildCount() > 0) {
            shown = true;
            if (lineDatuCall != null) {
                lineDatuCall.show();
            }
        }
    }
}
