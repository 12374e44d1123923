/*
 * Base fragment that builds its view from a ViewBinding once and reuses it when the view is
 * recreated. onCreateView creates the binding through bindView on the first call, registering on
 * EventBus if asked, then runs initView, initEvent and lazyLoad. Unless isLazyLoad is true,
 * onResume calls loadData on the first resume and loadDataCache afterwards; onDestroy clears the
 * loaded flag.
 */
package com.fennolio.weather.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jy.utils.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

@Keep
public abstract class BaseFragment<T extends ViewBinding> extends com.jy.common.base.BaseFragment {

    public Activity mContext;
    public T mBinding;

    /**
     * Reset in onDestroy, so a fragment destroyed and created again calls loadData again rather
     * than loadDataCache.
     */
    private Boolean isLoaded = false; //fragment数据是否已经加载过

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, so it is set before onCreateView and startActivity use it.
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A binding kept from an earlier view is returned again with initView, initEvent and
        // lazyLoad rerun, but without a second EventBus registration.
        if(mBinding != null){
            initView(mBinding.getRoot());
            initEvent();
            lazyLoad();
            LogUtils.showLog("懒加载","onCreateView " + mBinding);
            return mBinding.getRoot();
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        mFragment = this;
        mBinding = bindView();
        initView(mBinding.getRoot());
        initEvent();
        lazyLoad();
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoaded = false;
    }

    public abstract T bindView();

    /**
     * 初始化UI控件
     */
    public abstract void initView(View rootView);

    /**
     * 初始化事件监听
     */
    public abstract void initEvent();
    /**
     * 是否需要懒加载
     */
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * 懒加载回调
     */
    public void lazyLoad() {

    }

    public void showLoading(boolean showing) {

    }

    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI(@NonNull View rootView) {

    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 加载缓存数据
     */
    public void loadDataCache() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses returning true from isLazyLoad get neither loadData nor loadDataCache here.
        if (!isLazyLoad()) {
            if (!isLoaded) {
                isLoaded = true;
                loadData();
            } else {
                loadDataCache();
            }
        }
    }


    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
