/*
 * Ties the item_living_dress_version2 layout to typed fields: inflate builds the tree and passes
 * its root to bind. bind finds firstxx, iv3fDay, righttv, righttv2 and typeName in that order. It
 * stores them, with the root cast to AirActItemTouchView, in a new instance. The first missing
 * view stops the search and throws a NullPointerException naming its id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.AirActItemTouchView;
import com.fennolio.weather.view.MarqueeTextView;
import com.fennolio.weather.view.plugin.PluginImageView;

public final class ItemLivingDressVersion2Binding implements ViewBinding {
    /**
     * The root is the app's AirActItemTouchView, so the layout's top element must be that class
     * for the cast in bind to pass.
     */
    @NonNull
    private final AirActItemTouchView rootView;

    @NonNull
    public final LinearLayoutCompat firstxx;

    @NonNull
    public final PluginImageView iv3fDay;

    @NonNull
    public final TextView righttv;

    @NonNull
    public final TextView righttv2;

    @NonNull
    public final MarqueeTextView typeName;

    private ItemLivingDressVersion2Binding(@NonNull AirActItemTouchView rootView,
                                           @NonNull LinearLayoutCompat firstxx, @NonNull PluginImageView iv3fDay,
                                           @NonNull TextView righttv, @NonNull TextView righttv2,
                                           @NonNull MarqueeTextView typeName) {
        this.rootView = rootView;
        this.firstxx = firstxx;
        this.iv3fDay = iv3fDay;
        this.righttv = righttv;
        this.righttv2 = righttv2;
        this.typeName = typeName;
    }

    @Override
    @NonNull
    public AirActItemTouchView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLivingDressVersion2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ItemLivingDressVersion2Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_living_dress_version2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLivingDressVersion2Binding bind(@NonNull View rootView) {
        int id;
        // The id set last before a break is the missing one. If righttv2 were absent, firstxx,
        // iv3fDay and righttv would be found, the error would name righttv2, and typeName would go
        // unsearched.
        missingId: {
            id = R.id.firstxx;
            LinearLayoutCompat firstxx = rootView.findViewById(id);
            if (firstxx == null) {
                break missingId;
            }

            id = R.id.iv3fDay;
            PluginImageView iv3fDay = rootView.findViewById(id);
            if (iv3fDay == null) {
                break missingId;
            }

            id = R.id.righttv;
            TextView righttv = rootView.findViewById(id);
            if (righttv == null) {
                break missingId;
            }

            // righttv and righttv2 share the TextView type, so swapping their ids or constructor
            // arguments would still compile and fill the wrong fields.
            id = R.id.righttv2;
            TextView righttv2 = rootView.findViewById(id);
            if (righttv2 == null) {
                break missingId;
            }

            id = R.id.typeName;
            MarqueeTextView typeName = rootView.findViewById(id);
            if (typeName == null) {
                break missingId;
            }

            return new ItemLivingDressVersion2Binding((AirActItemTouchView) rootView, firstxx,
                    iv3fDay, righttv, righttv2, typeName);
        }
        // Converts the failing id to its resource name so the exception text names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
