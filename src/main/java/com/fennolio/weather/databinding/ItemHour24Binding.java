/*
 * Ties the item_hour24 layout to typed fields: inflate builds the tree and passes its root to
 * bind. bind finds icon, itemLayout, temp, time and weatherTv in that order and stores them with
 * the root cast to LinearLayout. The simple name R here refers to the imported coil.base.R, so the
 * app's own resources are written with the fully qualified com.fennolio.weather.R. A missing view
 * ends the search with a NullPointerException naming its id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import coil.base.R;

public final class ItemHour24Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Found by id as a separate LinearLayout; findViewById also checks the root itself, so if the
     * root carried this id the field would be the root.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView temp;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView weatherTv;

    private ItemHour24Binding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                              @NonNull LinearLayout itemLayout, @NonNull TextView temp,
                              @NonNull TextView time, @NonNull TextView weatherTv) {
        this.rootView = rootView;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.temp = temp;
        this.time = time;
        this.weatherTv = weatherTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHour24Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ItemHour24Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(com.fennolio.weather.R.layout.item_hour24, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHour24Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it at the missing view. If time were
        // absent, id would be com.fennolio.weather.R.id.time and weatherTv would not be searched.
        missingId: {
            // This id is read from the imported coil.base.R, while the rest use com.fennolio.weather.R.
            // The lookup succeeds only when the layout's icon view carries that same id value.
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = com.fennolio.weather.R.id.itemLayout;
            LinearLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = com.fennolio.weather.R.id.temp;
            TextView temp = rootView.findViewById(id);
            if (temp == null) {
                break missingId;
            }

            id = com.fennolio.weather.R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = com.fennolio.weather.R.id.weatherTv;
            TextView weatherTv = rootView.findViewById(id);
            if (weatherTv == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a LinearLayout.
            return new ItemHour24Binding((LinearLayout) rootView, icon, itemLayout, temp, time,
                    weatherTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
