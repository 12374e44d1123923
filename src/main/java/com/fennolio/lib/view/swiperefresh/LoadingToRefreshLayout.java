/*
 * Builds a pull-to-refresh header inside a parent and lets a container measure, place and update
 * its spinning icon and label.
 */
package com.fennolio.lib.view.swiperefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavifen.commonlib.R;

public class LoadingToRefreshLayout {

    public View view;
    public ImageView refresh;
    public TextView textView;

    public LoadingToRefreshLayout(Context context, ViewGroup view) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // A null root drops the layout's own root params, so the parent assigns default ones; view
        // here is the parent argument, not the field.
        view.addView(this.view = mInflater.inflate(R.layout.loading_to_refresh, null));
        this.refresh = (ImageView) this.view.findViewById(R.id.refresh);
        this.textView = (TextView)  this.view.findViewById(R.id.text);
    }

    public int getHeight() {
        // Stays zero until the parent has measured this header.
        return this.view.getMeasuredHeight();
    }

    public View getView() {
        return this.view;
    }

    public void layout(int left, int top, int right, int bottom) {
        this.view.layout(left,top,right ,bottom);
    }

    public void setRefresh(float percent) {
        // Moves the header last among the parent's children so it draws above them.
        view.bringToFront();
        // Input is the pull in percent of the refresh distance; the icon turns once per percent.
        refresh.setRotation(360 * percent);
        // The label switches from "pull down to refresh" to "release to refresh" once percent
        // reaches 100.
        String text = percent < 100 ? "下拉刷新" : "松开刷新";
        textView.setText(text);
    }
}
