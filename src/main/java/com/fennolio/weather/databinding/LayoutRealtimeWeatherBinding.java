/*
 * Gives typed access to the four child views of the layout_realtime_weather layout. The static
 * inflate places the layout into a given parent and binds that parent. bind can also run alone on
 * a view that already holds the children. bind looks up the ids in order and throws, naming the
 * first missing one, unless all four are present.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.BoundsTextView;

import java.util.Objects;

public final class LayoutRealtimeWeatherBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    
    /**
     * Cast to BoundsTextView, so a plain TextView under this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final BoundsTextView futureDesc;
    
    @NonNull
    public final ConstraintLayout realTimeCard;
    
    @NonNull
    public final RecyclerView realTimeFutureWeatherDesc;
    
    @NonNull
    public final TextView shenghuozhishu;
    
    /**
     * Private, and called by bind only after all four lookups returned non-null.
     */
    private LayoutRealtimeWeatherBinding(@NonNull View rootView,
            @NonNull BoundsTextView futureDesc, @NonNull ConstraintLayout realTimeCard,
            @NonNull RecyclerView realTimeFutureWeatherDesc, @NonNull TextView shenghuozhishu) {
        this.rootView = rootView;
        this.futureDesc = futureDesc;
        this.realTimeCard = realTimeCard;
        this.realTimeFutureWeatherDesc = realTimeFutureWeatherDesc;
        this.shenghuozhishu = shenghuozhishu;
    }
    
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static LayoutRealtimeWeatherBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected here, because the views must be attached somewhere for bind to
        // search them.
        Objects.requireNonNull(parent, "parent");
        // This inflate overload attaches the children to the non-null parent, so getRoot later
        // returns that parent.
        inflater.inflate(R.layout.layout_realtime_weather, parent);
        return bind(parent);
    }
    
    @NonNull
    public static LayoutRealtimeWeatherBinding bind(@NonNull View rootView) {
        // If futureDesc is missing, no branch runs and this first id is the one reported.
        int id = R.id.futureDesc;
        BoundsTextView futureDesc = (BoundsTextView) rootView.findViewById(R.id.futureDesc);
        if (futureDesc != null) {
            int id2 = R.id.realTimeCard;
            ConstraintLayout realTimeCard = (ConstraintLayout) rootView.findViewById(R.id.realTimeCard);
            if (realTimeCard != null) {
                int id3 = R.id.realTimeFutureWeatherDesc;
                RecyclerView realTimeFutureWeatherDesc = (RecyclerView) rootView.findViewById(R.id.realTimeFutureWeatherDesc);
                if (realTimeFutureWeatherDesc != null) {
                    int id4 = R.id.shenghuozhishu;
                    TextView shenghuozhishu = (TextView) rootView.findViewById(R.id.shenghuozhishu);
                    if (shenghuozhishu != null) {
                        return new LayoutRealtimeWeatherBinding(rootView, futureDesc, realTimeCard, realTimeFutureWeatherDesc, shenghuozhishu);
                    } else {
                        // Each else branch keeps the id of the failed lookup. For example, if
                        // realTimeCard is absent, the message names it, and the last two ids are
                        // never searched.
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Converts the id to its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
