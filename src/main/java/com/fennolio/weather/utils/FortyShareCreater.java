/*
 * Builds a share layout inside the activity's templayout container, holding a given picture and a
 * QR code of the invite URL, and later removes it again. createrView inflates share_forty_im on
 * the UI thread. removeView then takes the container's first child, posts its removal, and returns
 * that child's scrollViewChild, so it must follow createrView.
 */
package com.fennolio.weather.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennolio.weather.R;
import com.jy.utils.utils.UI;

public class FortyShareCreater {
    public void createrView(final Activity activity, final Bitmap bitmap) {
        UI.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Window w = activity.getWindow();
                // templayout must exist in this window's view tree, or the calls below fail.
                FrameLayout content = w.getDecorView().findViewById(R.id.templayout);
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                View view = LayoutInflater.from(activity).inflate(R.layout.share_forty_im, null);
                // Clearing earlier views keeps only one share layout, which removeView relies on
                // when it reads child 0.
                content.removeAllViews();
                content.addView(view, frameLayoutParams);
                ImageView layout = view.findViewById(R.id.layout);
                layout.setImageBitmap(bitmap);
                ImageView erweima = view.findViewById(R.id.erweima);
                // An 80 dp square QR code of the invite URL; getSettDataResp supplies a default
                // URL when none is stored. This local bitmap hides the parameter, which was
                // already used above.
                Bitmap bitmap = QRcode.generateBitmap(CityUtils.getSettDataResp().ad_data.invite_url, UI.dip2px(80), UI.dip2px(80), true);
                erweima.setImageBitmap(bitmap);
                // UNSPECIFIED specs let the view measure at its natural size in both directions.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.requestLayout();
            }
        });
    }

    public View removeView(Activity activity) {
        final FrameLayout content = activity.getWindow().getDecorView().findViewById(R.id.templayout);
        // Read at once, while the removal below only runs later on the UI thread, so the returned
        // view may still be attached when the caller gets it.
        final View view = content.getChildAt(0);
        UI.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                content.removeView(view);
            }
        });
        return view.findViewById(R.id.scrollViewChild);
    }
}
