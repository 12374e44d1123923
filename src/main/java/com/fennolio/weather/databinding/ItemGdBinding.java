/*
 * Ties the item_gd layout to typed fields: inflate builds the tree and passes its root to bind.
 * bind finds deleteImg, img and progress in that order and wraps them, with the root cast to
 * FrameLayout, in a new instance. A view not found stops the search and throws a
 * NullPointerException naming its id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.jy.common.view.CusProgressView;

public final class ItemGdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView deleteImg;

    @NonNull
    public final ImageView img;

    @NonNull
    public final CusProgressView progress;

    private ItemGdBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteImg,
                          @NonNull ImageView img, @NonNull CusProgressView progress) {
        this.rootView = rootView;
        this.deleteImg = deleteImg;
        this.img = img;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from any container.
     */
    @NonNull
    public static ItemGdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gd, parent, false);
        // Requires a non-null parent here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGdBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last searched, so a break carries the missing view's id to the
        // message. With progress absent, deleteImg and img are found first and the error names
        // progress.
        missingId: {
            id = R.id.deleteImg;
            ImageView deleteImg = rootView.findViewById(id);
            if (deleteImg == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.progress;
            CusProgressView progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a FrameLayout.
            return new ItemGdBinding((FrameLayout) rootView, deleteImg, img, progress);
        }
        // Turns the numeric id into its resource name for the message, in the form
        // "com.fennolio.weather:id/img".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
