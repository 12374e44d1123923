/*
 * Ties the item_living_version2 layout to typed fields: inflate builds the tree and passes its
 * root to bind. bind finds iv3fDay and then typeName and stores them with the root cast to
 * AirActItemTouchView. If either is missing, a NullPointerException names its id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.AirActItemTouchView;
import com.fennolio.weather.view.MarqueeTextView;
import com.fennolio.weather.view.plugin.PluginImageView;

public final class ItemLivingVersion2Binding implements ViewBinding {
    @NonNull
    private final AirActItemTouchView rootView;

    @NonNull
    public final PluginImageView iv3fDay;

    @NonNull
    public final MarqueeTextView typeName;

    private ItemLivingVersion2Binding(@NonNull AirActItemTouchView rootView,
                                      @NonNull PluginImageView iv3fDay, @NonNull MarqueeTextView typeName) {
        this.rootView = rootView;
        this.iv3fDay = iv3fDay;
        this.typeName = typeName;
    }

    @Override
    @NonNull
    public AirActItemTouchView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLivingVersion2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ItemLivingVersion2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_living_version2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLivingVersion2Binding bind(@NonNull View rootView) {
        int id;
        // If iv3fDay is absent the break comes first and typeName is never searched; if only
        // typeName is absent, id is R.id.typeName when the block is left.
        missingId: {
            id = R.id.iv3fDay;
            PluginImageView iv3fDay = rootView.findViewById(id);
            if (iv3fDay == null) {
                break missingId;
            }

            id = R.id.typeName;
            MarqueeTextView typeName = rootView.findViewById(id);
            if (typeName == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout root is an AirActItemTouchView.
            return new ItemLivingVersion2Binding((AirActItemTouchView) rootView, iv3fDay, typeName);
        }
        // Runs only when a break leaves the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
