/*
 * Turns a RecyclerView into a horizontal pager that shows one item at a time, using a horizontal
 * LinearLayoutManager, the given adapter and a PagerSnapHelper. init checks for a view tag that
 * init2 writes as its last step, so repeated init calls on the same view set it up once, while a
 * direct init2 call always runs the full setup.
 */
package com.fennolio.weather.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;

public class LiveRecyclerHelper {
    /**
     * The class has only static methods, so the private constructor blocks instances.
     */
    private LiveRecyclerHelper(){

    }

    /**
     * Any non-null tag under R.id.recyclerView counts as already set up, whatever its value.
     */
    public static void init(Context context, RecyclerView recyclerView, RecyclerView.Adapter recyclerViewAdapter){
        // Without this check, a second setup would attach another PagerSnapHelper, which throws
        // when the view already has a fling listener.
        Object tag = recyclerView.getTag(R.id.recyclerView);
        if(tag != null){
            return;
        }
        init2(context,recyclerView,recyclerViewAdapter);
    }

    /**
     * Runs the setup with no check of its own, so callers that may repeat should go through init.
     */
    public static void init2(Context context, RecyclerView recyclerView,RecyclerView.Adapter recyclerViewAdapter){
        LinearLayoutManager manager = new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        recyclerView.setAdapter(recyclerViewAdapter);

        // The snap helper makes a fling or drag settle on a single item rather than stopping
        // between two.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);

        // marks the view as already set up so init() skips it next time
        recyclerView.setTag(R.id.recyclerView,12312);

    }
}
