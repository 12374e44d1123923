/*
 * Gives typed access to the twenty child views of the layout_living_index_new_version3 layout.
 * Most of them are TextViews, alongside a few images, layouts and one AdLifeFrameView. Callers
 * either use inflate, which places the layout into a parent and binds that parent, or call bind on
 * a view that already contains the children. bind checks the ids in a fixed order and creates the
 * object only when all twenty are present. The first absent id is reported through a
 * NullPointerException. Apart from the final view references, an instance carries no state.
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
import androidx.viewbinding.ViewBinding;

import com.fennolio.weather.R;
import com.fennolio.weather.view.childViewlifeForScrollView.AdLifeFrameView;

import java.util.Objects;

public final class LayoutLivingIndexNewVersion3Binding implements ViewBinding {
    /**
     * The view bind searched. For objects built through inflate, this is the caller's parent
     * container.
     */
    @NonNull
    private final View rootView;
    
    /**
     * Cast to TextView in bind. A view of an unrelated class under this id makes bind throw
     * ClassCastException rather than the missing-view exception. The same holds for every typed
     * field below.
     */
    @NonNull
    public final TextView chenlianTV;
    
    /**
     * Searched second. If chenlianTV is missing, this id is never looked up, so its own absence
     * would not show in the error.
     */
    @NonNull
    public final ImageView closhImage;
    
    @NonNull
    public final TextView closthDesc;
    
    @NonNull
    public final TextView closthTitle;
    
    /**
     * Cast to the AndroidX LinearLayoutCompat, so a plain LinearLayout under this id would fail
     * the cast even though it looks alike in layout files.
     */
    @NonNull
    public final LinearLayoutCompat clotherLayout;
    
    @NonNull
    public final TextView daishanTV;
    
    /**
     * Has the same id and type as the field in the version 2 binding. Code that handles either
     * card can read it in the same way.
     */
    @NonNull
    public final AdLifeFrameView datulineshenghuo;
    
    @NonNull
    public final TextView diaoyuTV;
    
    /**
     * Shares its id with the version 2 binding. Each binding, however, searches only its own root,
     * so the two never pick up each other's view unless both layouts sit under the same root.
     */
    @NonNull
    public final TextView errTV;
    
    @NonNull
    public final ImageView jinjix;
    
    @NonNull
    public final TextView liangshai;
    
    /**
     * Cast to ConstraintLayout from the constraintlayout library, so the layout must use that
     * class under this id.
     */
    @NonNull
    public final ConstraintLayout liveCardView;
    
    @NonNull
    public final LinearLayoutCompat liveDesc;
    
    @NonNull
    public final TextView lvxingTV;
    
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
    
    /**
     * Last in the lookup chain. Its absence is reported only when all nineteen earlier views were
     * found.
     */
    @NonNull
    public final TextView ziwaixianTV;
    
    /**
     * Private, so only bind creates instances, and only after every lookup succeeded. Because most
     * parameters are TextView, swapping two of them in a call still compiles and would silently
     * tie fields to the wrong views. The argument order in bind must therefore match this list
     * exactly.
     */
    private LayoutLivingIndexNewVersion3Binding(@NonNull View rootView, @NonNull TextView chenlianTV,
            @NonNull ImageView closhImage, @NonNull TextView closthDesc,
            @NonNull TextView closthTitle, @NonNull LinearLayoutCompat clotherLayout,
            @NonNull TextView daishanTV, @NonNull AdLifeFrameView datulineshenghuo,
            @NonNull TextView diaoyuTV, @NonNull TextView errTV, @NonNull ImageView jinjix,
            @NonNull TextView liangshai, @NonNull ConstraintLayout liveCardView,
            @NonNull LinearLayoutCompat liveDesc, @NonNull TextView lvxingTV,
            @NonNull TextView rightTV, @NonNull TextView shenghuozhishu,
            @NonNull TextView todayDate, @NonNull TextView todayDateYang, @NonNull ImageView xuanx,
            @NonNull TextView ziwaixianTV) {
        this.rootView = rootView;
        this.chenlianTV = chenlianTV;
        this.closhImage = closhImage;
        this.closthDesc = closthDesc;
        this.closthTitle = closthTitle;
        this.clotherLayout = clotherLayout;
        this.daishanTV = daishanTV;
        this.datulineshenghuo = datulineshenghuo;
        this.diaoyuTV = diaoyuTV;
        this.errTV = errTV;
        this.jinjix = jinjix;
        this.liangshai = liangshai;
        this.liveCardView = liveCardView;
        this.liveDesc = liveDesc;
        this.lvxingTV = lvxingTV;
        this.rightTV = rightTV;
        this.shenghuozhishu = shenghuozhishu;
        this.todayDate = todayDate;
        this.todayDateYang = todayDateYang;
        this.xuanx = xuanx;
        this.ziwaixianTV = ziwaixianTV;
    }
    
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the view that was searched, which after inflate is the parent passed in, not a
        // separate top-level view.
        return this.rootView;
    }
    
    @NonNull
    public static LayoutLivingIndexNewVersion3Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent up front. Without a parent, the inflate call below would not
        // attach the views, and bind would have nothing to search.
        Objects.requireNonNull(parent, "parent");
        // Passing a non-null root to this LayoutInflater overload attaches the inflated children
        // to parent, which is why bind is then run on parent itself.
        inflater.inflate(R.layout.layout_living_index_new_version3, parent);
        // findViewById returns the first match in the tree. If parent already held views with any
        // of these ids, bind may pick those instead of the newly inflated ones.
        return bind(parent);
    }
    
    @NonNull
    public static LayoutLivingIndexNewVersion3Binding bind(@NonNull View rootView) {
        // Holds the first id from the start. A missing chenlianTV skips every branch, including
        // the else branches, and this value goes straight to the error.
        int id = R.id.chenlianTV;
        // Looks in rootView and every descendant, and yields null when no view has the id.
        TextView chenlianTV = (TextView) rootView.findViewById(R.id.chenlianTV);
        if (chenlianTV != null) {
            int id2 = R.id.closhImage;
            ImageView closhImage = (ImageView) rootView.findViewById(R.id.closhImage);
            if (closhImage != null) {
                int id3 = R.id.closthDesc;
                TextView closthDesc = (TextView) rootView.findViewById(R.id.closthDesc);
                if (closthDesc != null) {
                    int id4 = R.id.closthTitle;
                    TextView closthTitle = (TextView) rootView.findViewById(R.id.closthTitle);
                    if (closthTitle != null) {
                        int id5 = R.id.clotherLayout;
                        LinearLayoutCompat clotherLayout = (LinearLayoutCompat) rootView.findViewById(R.id.clotherLayout);
                        if (clotherLayout != null) {
                            int id6 = R.id.daishanTV;
                            TextView daishanTV = (TextView) rootView.findViewById(R.id.daishanTV);
                            if (daishanTV != null) {
                                // The lookups run in alphabetical order of id name. That order
                                // also fixes the priority of error reporting.
                                int id7 = R.id.datulineshenghuo;
                                AdLifeFrameView datulineshenghuo = (AdLifeFrameView) rootView.findViewById(R.id.datulineshenghuo);
                                if (datulineshenghuo != null) {
                                    int id8 = R.id.diaoyuTV;
                                    TextView diaoyuTV = (TextView) rootView.findViewById(R.id.diaoyuTV);
                                    if (diaoyuTV != null) {
                                        int id9 = R.id.errTV;
                                        TextView errTV = (TextView) rootView.findViewById(R.id.errTV);
                                        if (errTV != null) {
                                            int id10 = R.id.jinjix;
                                            ImageView jinjix = (ImageView) rootView.findViewById(R.id.jinjix);
                                            if (jinjix != null) {
                                                int id11 = R.id.liangshai;
                                                TextView liangshai = (TextView) rootView.findViewById(R.id.liangshai);
                                                if (liangshai != null) {
                                                    int id12 = R.id.liveCardView;
                                                    ConstraintLayout liveCardView = (ConstraintLayout) rootView.findViewById(R.id.liveCardView);
                                                    if (liveCardView != null) {
                                                        int id13 = R.id.liveDesc;
                                                        LinearLayoutCompat liveDesc = (LinearLayoutCompat) rootView.findViewById(R.id.liveDesc);
                                                        if (liveDesc != null) {
                                                            // Worked example: if lvxingTV is absent, the
                                                            // fourteen checks before it pass and this lookup
                                                            // returns null. Its else branch sets id to id14,
                                                            // R.id.lvxingTV, and rightTV through ziwaixianTV are
                                                            // never looked up.
                                                            int id14 = R.id.lvxingTV;
                                                            TextView lvxingTV = (TextView) rootView.findViewById(R.id.lvxingTV);
                                                            if (lvxingTV != null) {
                                                                int id15 = R.id.rightTV;
                                                                TextView rightTV = (TextView) rootView.findViewById(R.id.rightTV);
                                                                if (rightTV != null) {
                                                                    int id16 = R.id.shenghuozhishu;
                                                                    TextView shenghuozhishu = (TextView) rootView.findViewById(R.id.shenghuozhishu);
                                                                    if (shenghuozhishu != null) {
                                                                        int id17 = R.id.todayDate;
                                                                        TextView todayDate = (TextView) rootView.findViewById(R.id.todayDate);
                                                                        if (todayDate != null) {
                                                                            int id18 = R.id.todayDateYang;
                                                                            TextView todayDateYang = (TextView) rootView.findViewById(R.id.todayDateYang);
                                                                            if (todayDateYang != null) {
                                                                                int id19 = R.id.xuanx;
                                                                                ImageView xuanx = (ImageView) rootView.findViewById(R.id.xuanx);
                                                                                if (xuanx != null) {
                                                                                    int id20 = R.id.ziwaixianTV;
                                                                                    TextView ziwaixianTV = (TextView) rootView.findViewById(R.id.ziwaixianTV);
                                                                                    if (ziwaixianTV != null) {
                                                                                        // Reached only with all twenty references non-null,
                                                                                        // which is what upholds the @NonNull annotations on
                                                                                        // the public fields.
                                                                                        return new LayoutLivingIndexNewVersion3Binding(rootView, chenlianTV, closhImage, closthDesc, closthTitle, clotherLayout, daishanTV, datulineshenghuo, diaoyuTV, errTV, jinjix, liangshai, liveCardView, liveDesc, lvxingTV, rightTV, shenghuozhishu, todayDate, todayDateYang, xuanx, ziwaixianTV);
                                                                                    } else {
                                                                                        // Each else branch records the id whose lookup just
                                                                                        // returned null. Only the first failure in chain
                                                                                        // order is ever reported, even if several views are
                                                                                        // missing.
                                                                                        id = id20;
                                                                                    }
                                                                                } else {
                                                                                    id = id19;
                                                                                }
                                                                            } else {
                                                                                id = id18;
                                                                            }
                                                                        } else {
                                                                            id = id17;
                                                                        }
                                                                    } else {
                                                                        id = id16;
                                                                    }
                                                                } else {
                                                                    id = id15;
                                                                }
                                                            } else {
                                                                id = id14;
                                                            }
                                                        } else {
                                                            id = id13;
                                                        }
                                                    } else {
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
        // getResourceName maps the numeric id to its package:type/entry name, so the message
        // shows, for example, id/lvxingTV instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception ends binding entirely. No object is returned with some fields filled and
        // others left null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
