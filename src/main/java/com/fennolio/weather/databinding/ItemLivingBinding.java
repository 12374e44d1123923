/*
 * Ties the item_living layout to typed fields: inflate builds the tree and passes its root to
 * bind. bind finds iv3fDay, simpleRatingBar, tvDesc and typeName in that order and stores them
 * with the root cast to LinearLayoutCompat. The first view not found stops the search and throws a
 * NullPointerException naming its id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.MarqueeTextView;
import com.fennolio.weather.view.plugin.PluginImageView;
import com.willy.ratingbar.ScaleRatingBar;

public final class ItemLivingBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final PluginImageView iv3fDay;

    /**
     * ScaleRatingBar comes from the com.willy.ratingbar library; the layout must declare that
     * class or a subclass under this id, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ScaleRatingBar simpleRatingBar;

    @NonNull
    public final MarqueeTextView tvDesc;

    @NonNull
    public final MarqueeTextView typeName;

    private ItemLivingBinding(@NonNull LinearLayoutCompat rootView,
                              @NonNull PluginImageView iv3fDay, @NonNull ScaleRatingBar simpleRatingBar,
                              @NonNull MarqueeTextView tvDesc, @NonNull MarqueeTextView typeName) {
        this.rootView = rootView;
        this.iv3fDay = iv3fDay;
        this.simpleRatingBar = simpleRatingBar;
        this.tvDesc = tvDesc;
        this.typeName = typeName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ItemLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_living, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLivingBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each search, so a break carries the missing id. With tvDesc absent,
        // two views are found, id is R.id.tvDesc, and typeName is never searched.
        missingId: {
            id = R.id.iv3fDay;
            PluginImageView iv3fDay = rootView.findViewById(id);
            if (iv3fDay == null) {
                break missingId;
            }

            id = R.id.simpleRatingBar;
            ScaleRatingBar simpleRatingBar = rootView.findViewById(id);
            if (simpleRatingBar == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            MarqueeTextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.typeName;
            MarqueeTextView typeName = rootView.findViewById(id);
            if (typeName == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a LinearLayoutCompat.
            return new ItemLivingBinding((LinearLayoutCompat) rootView, iv3fDay, simpleRatingBar,
                    tvDesc, typeName);
        }
        // Runs only after a break, with id naming the view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
