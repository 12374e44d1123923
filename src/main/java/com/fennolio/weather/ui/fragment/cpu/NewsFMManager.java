/*
 * Loads the Baidu content channel list and builds one NewFrament per channel inside a ViewPager,
 * with a RecyclerView tab strip kept in step with the pages. loadChannel stores the target views
 * and sends the request. onChannelListLoaded then passes the result to inithannel, at once or
 * after a one-second retry if the host fragment is not yet added. inithannel forwards the list to
 * the external listener, turns it into tab beans and calls init to wire the pager and tabs.
 * onToTop and onInLayout pass nested-scroll state on to every page and drive the outer
 * MyNestedScrollView's intercept flag.
 */
package com.fennolio.weather.ui.fragment.cpu;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennolio.weather.adapter.NewsTitleTabdapter;
import com.fennolio.weather.bean.NewsTabBean;
import com.fennolio.weather.ui.fragment.WeatherFragment2;
import com.fennolio.weather.view.CenterLinearLayoutManager;
import com.fennolio.weather.view.MyNestedScrollView;
import com.fennolio.weather.view.NestedScrollToTopListener;
import com.baidu.mobads.sdk.api.CpuChannelListManager;
import com.baidu.mobads.sdk.api.CpuChannelResponse;
import com.jy.utils.AppGlobals;
import com.zd.kltq.utils.PublicUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NewsFMManager implements NewsTitleTabdapter.NewsTitleTabInterface, ViewPager.OnPageChangeListener, NestedScrollToTopListener, CpuChannelListManager.CpuChannelListListener {
    /**
     * One NewFrament per channel, in channelList order; MyPagerAdapter serves pages straight from
     * this list.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public NewsTitleTabdapter newsTitleTabdapter;
    public RecyclerView recyclerView;
    /**
     * Set after init wires the views; later init calls do nothing unless isRefresh is true.
     */
    public boolean isinit = false;
    public CpuChannelListManager mCpuChannelListManager;
    public List<NewsTabBean> channelList = new ArrayList<>();
    /**
     * True from the request until an error, or until the delayed retry finds the host still
     * detached. It is not cleared on success, so later loadChannel calls only update the stored
     * views.
     */
    public AtomicBoolean isLoadChannel = new AtomicBoolean(false);
    public CpuChannelListManager.CpuChannelListListener cpuChannelListListener;
    public boolean isNeedSetAdapter = false;
    public Fragment fragment;
    public boolean isRefresh;
    public boolean isOnTop = false;
    public View nestedScrollView;

    public NewsFMManager() {
        // This instance receives the channel-list callbacks.
        mCpuChannelListManager = new CpuChannelListManager(AppGlobals.getApplication(), this);
    }

    public void setCpuChannelListListener(CpuChannelListManager.CpuChannelListListener cpuChannelListListener) {
        this.cpuChannelListListener = cpuChannelListListener;
    }

    /**
     * 加载在线新闻分类
     */
    public void loadChannel(Fragment fragment, RecyclerView recyclerView, ViewPager viewPager, boolean isRefresh) {
        // The targets are stored before the guard, so a repeat call while a request is pending
        // redirects where the result will be shown.
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
        this.isRefresh = isRefresh;
        if (isLoadChannel.get())
            return;
        isNeedSetAdapter = true;
        isLoadChannel.set(true);
        mCpuChannelListManager.loadChannelList("YOUR_BAIDU_APP_ID", "112237");
    }

    @Override
    public void onChannelListLoaded(List<CpuChannelResponse> channelResponses) {
        // A null list or a missing host drops the result without clearing isLoadChannel.
        if (null == channelResponses || null == fragment) {
            return;
        }
        int size = channelResponses.size();
        if (!fragment.isAdded()) {
            // Retry once the fragment has been attached
            Disposable disposable = PublicUtils.INSTANCE.delayTask(() -> {
                if (fragment != null && fragment.isAdded()) {
                    inithannel(channelResponses);
                } else {
                    isLoadChannel.set(false);
                }
                return null;
            }, 1000L);
            // The pending task is handed to the host when it is a WeatherFragment2.
            if (fragment instanceof WeatherFragment2) {
                ((WeatherFragment2)fragment).addDisposable(disposable);
            }
        } else {
            inithannel(channelResponses);
        }

    }

    private void inithannel(List<CpuChannelResponse> channelResponses) {
        int size = channelResponses.size();
        // The external listener is only told about non-empty lists, and setCpuChannelListListener
        // must have run first.
        if (size != 0) {
            cpuChannelListListener.onChannelListLoaded(channelResponses);
        }
        for (int i = 0; i < size; i++) {
            CpuChannelResponse response = channelResponses.get(i);
            int channelId = response.getChannelId();
            String channelName = response.getChannelName();
            // Each response becomes a tab bean, appended in response order.
            channelList.add(new NewsTabBean(channelName, channelId));
        }
        // init is reached only with at least one channel, which init relies on when it selects
        // index 0.
        if (channelList != null && !channelList.isEmpty() && isNeedSetAdapter) {
            init(fragment, recyclerView, viewPager, isRefresh);
        }
    }

    @Override
    public void onChannelListError(String msg, int code) {
        isinit = false;
        isLoadChannel.set(false);
    }
    public void init(Fragment fragment, RecyclerView recyclerView, ViewPager viewPager, boolean isRefresh) {
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        // A refresh clears isinit so that the pages and tabs are rebuilt.
        if (isRefresh) {
            isinit = false;
        }
        if (isinit)
            return;
        fragments.clear();
        // The first tab starts selected, matching page 0 that the pager shows first.
        channelList.get(0).isSelected = true;
        for (int i = 0; i < channelList.size(); i ++) {
            NewsTabBean bean = channelList.get(i);
            NewFrament frament = new NewFrament();
            Bundle data = new Bundle();
            // The channel id goes under the key NewFrament.onCreate reads.
            data.putInt("channelName", bean.cpuChannel);
             frament.setArguments(data);
            fragments.add(frament);
        }
        // The pages live in the host's child fragment manager, so their lifecycle follows the
        // host.
        viewPager.setAdapter(new MyPagerAdapter(fragment.getChildFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        newsTitleTabdapter = new NewsTitleTabdapter();
        newsTitleTabdapter.setNewsTitleTabInterface(this);
        newsTitleTabdapter.setNewsTabBeanList(channelList);
        // The pager neither saves nor restores its own state.
        viewPager.setSaveEnabled(false);
        // Orientation 0 lays the tab strip out horizontally.
        recyclerView.setLayoutManager(new CenterLinearLayoutManager(recyclerView.getContext(), 0, false));
        recyclerView.setAdapter(newsTitleTabdapter);
        // One page on each side of the current one is kept alive.
        viewPager.setOffscreenPageLimit(1);
        isinit = true;
    }

    @Override
    public void clickItem(NewsTabBean bean, int position) {
        if (viewPager.getCurrentItem() != position) {
            // Tab taps jump without animation; the tab highlight is updated in onPageSelected.
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Both swipes and tab taps pass through here, so the highlight and the strip scroll follow
        // the page either way.
        newsTitleTabdapter.setSelectPostion(position);
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onToTop(boolean isTop, View parent) {
        isOnTop = isTop;
        nestedScrollView = parent;
        for (int i = 0; i < fragments.size(); i ++) {
            // Every page is a NewFrament, so the cast to the listener type holds.
            NestedScrollToTopListener listener = (NestedScrollToTopListener) fragments.get(i);
            listener.onToTop(isTop, parent);
        }
    }

    @Override
    public void onInLayout(boolean isAbove, View current) {
        for (int i = 0; i < fragments.size(); i ++) {
            NestedScrollToTopListener listener = (NestedScrollToTopListener) fragments.get(i);
            // Each page first updates its WebView's hold on touches before the outer view is
            // updated below.
            listener.onInLayout(isAbove, current);
        }
        if (current instanceof MyNestedScrollView) {
            MyNestedScrollView scrollView = (MyNestedScrollView) current;
            if (scrollView != null) {
                scrollView.checkOnTop();
                // The intercept flag is the opposite of isAbove. For example, with isAbove true
                // the outer view stops intercepting and the page's WebView keeps the gesture.
                if (isAbove) {
                    scrollView.setInterceptFlag(false);
                } else {
                    scrollView.setInterceptFlag(true);
                }
            }
        }
    }
}
