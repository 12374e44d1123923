/*
 * Ties the item_live_recyliverview layout to its single RecyclerView: inflate builds the tree and
 * passes the root to bind. bind looks up itemReclyview and wraps it with the root cast to
 * LinearLayoutCompat. If that view is missing, a NullPointerException names its id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;

public final class ItemLiveRecyliverviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView itemReclyview;

    private ItemLiveRecyliverviewBinding(@NonNull LinearLayoutCompat rootView,
                                         @NonNull RecyclerView itemReclyview) {
        this.rootView = rootView;
        this.itemReclyview = itemReclyview;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveRecyliverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ItemLiveRecyliverviewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_recyliverview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveRecyliverviewBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break always leaves id at R.id.itemReclyview.
        missingId: {
            id = R.id.itemReclyview;
            // findViewById returns a generic type, so a view of another class under this id throws
            // ClassCastException on assignment.
            RecyclerView itemReclyview = rootView.findViewById(id);
            if (itemReclyview == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout root is a LinearLayoutCompat.
            return new ItemLiveRecyliverviewBinding((LinearLayoutCompat) rootView, itemReclyview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
