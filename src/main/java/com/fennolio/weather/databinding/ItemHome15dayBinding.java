/*
 * Ties the item_home_15day layout to typed fields: inflate builds the tree, then bind searches
 * nine child views by id in declaration order. It passes them, with the root cast to FrameLayout,
 * to the private constructor. Lookups stop at the first view not found, and its id is turned into
 * a resource name for the NullPointerException thrown. Instances hold only final references, fixed
 * to the one tree they were bound from.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ItemHome15dayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView img;

    /**
     * Typed as plain View, so any view class under the mengceng id passes the lookup; the same
     * holds for topline.
     */
    @NonNull
    public final View mengceng;

    @NonNull
    public final TextView temp;

    @NonNull
    public final ImageView todayImageView;

    @NonNull
    public final View topline;

    @NonNull
    public final ImageView weatherIcon;

    @NonNull
    public final TextView weatherTv;

    @NonNull
    public final TextView whichday;

    /**
     * Private so that only bind, after all its null checks, can build an instance.
     */
    private ItemHome15dayBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
                                 @NonNull ImageView img, @NonNull View mengceng, @NonNull TextView temp,
                                 @NonNull ImageView todayImageView, @NonNull View topline,
                                 @NonNull ImageView weatherIcon, @NonNull TextView weatherTv,
                                 @NonNull TextView whichday) {
        this.rootView = rootView;
        this.date = date;
        this.img = img;
        this.mengceng = mengceng;
        this.temp = temp;
        this.todayImageView = todayImageView;
        this.topline = topline;
        this.weatherIcon = weatherIcon;
        this.weatherTv = weatherTv;
        this.whichday = whichday;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHome15dayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView with a NullPointerException.
     */
    @NonNull
    public static ItemHome15dayBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent, with attaching off, still lets the root's layout params
        // come from that parent.
        View root = inflater.inflate(R.layout.item_home_15day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHome15dayBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so the break passes the missing id on. If weatherIcon were
        // absent, six views would be found, id would be R.id.weatherIcon, and weatherTv and
        // whichday would go unsearched.
        missingId: {
            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.mengceng;
            View mengceng = rootView.findViewById(id);
            if (mengceng == null) {
                break missingId;
            }

            id = R.id.temp;
            TextView temp = rootView.findViewById(id);
            if (temp == null) {
                break missingId;
            }

            id = R.id.todayImageView;
            ImageView todayImageView = rootView.findViewById(id);
            if (todayImageView == null) {
                break missingId;
            }

            id = R.id.topline;
            View topline = rootView.findViewById(id);
            if (topline == null) {
                break missingId;
            }

            id = R.id.weatherIcon;
            ImageView weatherIcon = rootView.findViewById(id);
            if (weatherIcon == null) {
                break missingId;
            }

            id = R.id.weatherTv;
            TextView weatherTv = rootView.findViewById(id);
            if (weatherTv == null) {
                break missingId;
            }

            id = R.id.whichday;
            TextView whichday = rootView.findViewById(id);
            if (whichday == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; several neighbours
            // share a type, so a swap would still compile.
            return new ItemHome15dayBinding((FrameLayout) rootView, date, img, mengceng, temp,
                    todayImageView, topline, weatherIcon, weatherTv, whichday);
        }
        // Reached only through a break; the message carries the resource name of the id that was
        // not found rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
