/*
 * Gives typed access to the twelve child views of the layout_living_index_new_version2 layout, so
 * callers need no findViewById calls of their own. The static inflate places the layout inside a
 * given parent and passes that parent to bind. bind can also be called directly on any view that
 * already contains these children. bind looks up the ids one after another and builds the object
 * only if every lookup succeeds. Otherwise it throws, naming the first id it could not find. An
 * instance holds only final view references and keeps no other state.
 */
package com.fennolio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

import java.util.Objects;

public final class LayoutLivingIndexNewVersion2Binding implements ViewBinding {
    /**
     * Whatever view bind received. When created through inflate, this is the caller's parent, not
     * a view created by this class.
     */
    @NonNull
    private final View rootView;
    
    /**
     * Cast to AdLifeFrameView in bind. If the view under this id has another class, bind fails
     * with a ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final AdLifeFrameView datulineshenghuo;
    
    @NonNull
    public final TextView errTV;
    
    @NonNull
    public final ImageView jinjix;
    
    /**
     * Kept as a plain View, so bind accepts any view class under this id without a cast.
     */
    @NonNull
    public final View linex;
    
    @NonNull
    public final ConstraintLayout liveCardView;
    
    @NonNull
    public final LinearLayoutCompat liveDesc;
    
    @NonNull
    public final RecyclerView mainHorizontalGrid;
    
    @NonNull
    public final TextView rightTV;
    
    @NonNull
    public final TextView shenghuozhishu;
    
    @NonNull
    public final TextView todayDate;
    
    @NonNull
    public final TextView todayDateYang;
    
    @NonNull
    public final ImageView xuanx;
    
    private LayoutLivingIndexNewVersion2Binding(@NonNull View rootView,
            @NonNull AdLifeFrameView datulineshenghuo, @NonNull TextView errTV,
            @NonNull ImageView jinjix, @NonNull View linex, @NonNull ConstraintLayout liveCardView,
            @NonNull LinearLayoutCompat liveDesc, @NonNull RecyclerView mainHorizontalGrid,
            @NonNull TextView rightTV, @NonNull TextView shenghuozhishu, @NonNull TextView todayDate,
            @NonNull TextView todayDateYang, @NonNull ImageView xuanx) {
        this.rootView = rootView;
        this.datulineshenghuo = datulineshenghuo;
        this.errTV = errTV;
        this.jinjix = jinjix;
        this.linex = linex;
        this.liveCardView = liveCardView;
        this.liveDesc = liveDesc;
        this.mainHorizontalGrid = mainHorizontalGrid;
        this.rightTV = rightTV;
        this.shenghuozhishu = shenghuozhishu;
        this.todayDate = todayDate;
        this.todayDateYang = todayDateYang;
        this.xuanx = xuanx;
    }
    
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the view bind searched. After inflate, that is the parent the caller passed in.
        return this.rootView;
    }
    
    @NonNull
    public static LayoutLivingIndexNewVersion2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with a clear message, because the two-argument inflate below would otherwise
        // inflate without attaching and bind would have no container to search.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this LayoutInflater overload attaches the inflated views to
        // parent. The children therefore end up inside parent rather than being returned as a
        // separate tree.
        inflater.inflate(R.layout.layout_living_index_new_version2, parent);
        // Searches the parent as a whole, so a parent that already held views with the same ids
        // can yield those earlier views, since findViewById returns the first match.
        return bind(parent);
    }
    
    @NonNull
    public static LayoutLivingIndexNewVersion2Binding bind(@NonNull View rootView) {
        // Starts holding the first id. If that first lookup fails, no else branch runs and this
        // value reaches the error message unchanged.
        int id = R.id.datulineshenghuo;
        // findViewById searches rootView and all its descendants, and returns null when nothing
        // carries the id.
        AdLifeFrameView datulineshenghuo = (AdLifeFrameView) rootView.findViewById(R.id.datulineshenghuo);
        if (datulineshenghuo != null) {
            int id2 = R.id.errTV;
            TextView errTV = (TextView) rootView.findViewById(R.id.errTV);
            if (errTV != null) {
                int id3 = R.id.jinjix;
                ImageView jinjix = (ImageView) rootView.findViewById(R.id.jinjix);
                if (jinjix != null) {
                    int id4 = R.id.linex;
                    View linex = rootView.findViewById(R.id.linex);
                    if (linex != null) {
                        int id5 = R.id.liveCardView;
                        ConstraintLayout liveCardView = (ConstraintLayout) rootView.findViewById(R.id.liveCardView);
                        if (liveCardView != null) {
                            int id6 = R.id.liveDesc;
                            LinearLayoutCompat liveDesc = (LinearLayoutCompat) rootView.findViewById(R.id.liveDesc);
                            if (liveDesc != null) {
                                int id7 = R.id.main_horizontal_grid;
                                RecyclerView mainHorizontalGrid = (RecyclerView) rootView.findViewById(R.id.main_horizontal_grid);
                                if (mainHorizontalGrid != null) {
                                    int id8 = R.id.rightTV;
                                    TextView rightTV = (TextView) rootView.findViewById(R.id.rightTV);
                                    if (rightTV != null) {
                                        int id9 = R.id.shenghuozhishu;
                                        TextView shenghuozhishu = (TextView) rootView.findViewById(R.id.shenghuozhishu);
                                        if (shenghuozhishu != null) {
                                            int id10 = R.id.todayDate;
                                            TextView todayDate = (TextView) rootView.findViewById(R.id.todayDate);
                                            if (todayDate != null) {
                                                int id11 = R.id.todayDateYang;
                                                TextView todayDateYang = (TextView) rootView.findViewById(R.id.todayDateYang);
                                                if (todayDateYang != null) {
                                                    int id12 = R.id.xuanx;
                                                    ImageView xuanx = (ImageView) rootView.findViewById(R.id.xuanx);
                                                    if (xuanx != null) {
                                                        // Reached only when all twelve views were found. The
                                                        // arguments must follow the constructor's parameter
                                                        // order, which here matches the lookup order.
                                                        return new LayoutLivingIndexNewVersion2Binding(rootView, datulineshenghuo, errTV, jinjix, linex, liveCardView, liveDesc, mainHorizontalGrid, rightTV, shenghuozhishu, todayDate, todayDateYang, xuanx);
                                                    } else {
                                                        // Each else branch copies the id of the lookup that
                                                        // just failed. The order of the chain therefore
                                                        // decides which id gets reported. For example, if
                                                        // errTV and xuanx are both absent, only errTV is
                                                        // named, because the later lookups never run.
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message names the view, for example id/errTV, rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so callers see the same failure type as a null field
        // dereference. There is no partial binding to recover from.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
