/*
 * Sets up a RecyclerView as a horizontal calendar strip that snaps one page at a time, opens near
 * the middle of the int position range, and reports the date of its first child when scrolling
 * comes to rest. A tag stored under R.id.recyclerView marks a view as already set up. Only the
 * three-argument init reads that tag; the four-argument init configures the view every time.
 */
package com.fennolio.weather.view.calendar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolio.weather.R;
import com.fennolio.weather.utils.AliLogEvent;

public class CalendarRecyclerHelper {

    private CalendarRecyclerHelper(){
    }

    public static void init(Context context, RecyclerView recyclerView, CalendarAdapter adapter){
        // A second setup would add another scroll listener, and attaching a second PagerSnapHelper
        // throws IllegalStateException.
        Object o = recyclerView.getTag(R.id.recyclerView);
        if(o!=null){
            return;
        }
        init(context, recyclerView, adapter,null);
    }

    public static void init(Context context, RecyclerView recyclerView, CalendarAdapter adapter, CalendarView.OnCalendarPageChanged onCalendarPageChanged) {
        LinearLayoutManager horizontal = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontal);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is SCROLL_STATE_IDLE; the first child is cast to CalendarView, so every
                // item view has to be one.
                if(newState == 0){
                    AliLogEvent.report("40ymhd");
                    CalendarView view = (CalendarView) recyclerView.getChildAt(0);
                    CustomDate showDate = view.getShowDate();
                    if(onCalendarPageChanged!=null){
                        onCalendarPageChanged.onPageChanged(showDate);
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        if(onCalendarPageChanged!=null){
            // Reported once during setup with a freshly constructed CustomDate, before any scroll
            // has happened.
            CustomDate nowDate = new CustomDate();
            onCalendarPageChanged.onPageChanged(nowDate);
        }
        recyclerView.setAdapter(adapter);
        // Starting at Integer.MAX_VALUE / 2, which is 1073741823, puts the first page in the
        // middle of the int position range.
        horizontal.scrollToPosition(Integer.MAX_VALUE / 2);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setTag(R.id.recyclerView,"1231");
    }
}
