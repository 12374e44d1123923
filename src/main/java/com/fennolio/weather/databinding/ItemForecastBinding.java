/*
 * Ties the item_forecast layout to typed fields: inflate builds the view tree and hands its root
 * to bind. bind looks up seven child views by id in a fixed order and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. The first view not found stops the lookups
 * and ends in a NullPointerException naming its id.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.plugin.PluginImageView;

public final class ItemForecastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView homeSplitLine;

    @NonNull
    public final PluginImageView iv3fDay;

    @NonNull
    public final LinearLayoutCompat leftLayout;

    @NonNull
    public final ImageView qualityIcon;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvWeek;

    private ItemForecastBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView homeSplitLine, @NonNull PluginImageView iv3fDay,
                                @NonNull LinearLayoutCompat leftLayout, @NonNull ImageView qualityIcon,
                                @NonNull TextView tvDesc, @NonNull TextView tvTemp,
                                @NonNull TextView tvWeek) {
        this.rootView = rootView;
        this.homeSplitLine = homeSplitLine;
        this.iv3fDay = iv3fDay;
        this.leftLayout = leftLayout;
        this.qualityIcon = qualityIcon;
        this.tvDesc = tvDesc;
        this.tvTemp = tvTemp;
        this.tvWeek = tvWeek;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is then called on it.
     */
    @NonNull
    public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // adding the root; the add happens below only when asked for.
        View root = inflater.inflate(R.layout.item_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForecastBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before searching, so a break leaves id holding the first missing
        // one. If tvDesc were absent, four lookups would succeed, id would be R.id.tvDesc, and
        // tvTemp and tv_week would never be searched.
        missingId: {
            // Layout ids do not always match field names: home_split_line fills homeSplitLine and
            // tv_week fills tvWeek, so a renamed id must be changed here too.
            id = R.id.home_split_line;
            ImageView homeSplitLine = rootView.findViewById(id);
            if (homeSplitLine == null) {
                break missingId;
            }

            id = R.id.iv3fDay;
            PluginImageView iv3fDay = rootView.findViewById(id);
            if (iv3fDay == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            LinearLayoutCompat leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.qualityIcon;
            ImageView qualityIcon = rootView.findViewById(id);
            if (qualityIcon == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTemp;
            TextView tvTemp = rootView.findViewById(id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = rootView.findViewById(id);
            if (tvWeek == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            return new ItemForecastBinding((ConstraintLayout) rootView, homeSplitLine, iv3fDay,
                    leftLayout, qualityIcon, tvDesc, tvTemp, tvWeek);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
