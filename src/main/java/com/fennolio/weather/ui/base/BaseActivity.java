/*
 * Subclasses supply four steps, and the base class's initUI runs them through init in a fixed
 * order. The binding, not a layout resource, becomes the content view.
 */
package com.fennolio.weather.ui.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBinding;

import com.jy.utils.utils.StatusBars;

/**
 * Base of the ViewBinding screens: init() reads the intent (prepareData), sets the binding from
 * bindView() as content, then initView() and initEvent(); initData() follows from the base class.
 */
@Keep
public abstract class BaseActivity<T extends ViewBinding> extends com.jy.common.base.BaseActivity {
    public T mBinding;

    public abstract T bindView();

    public abstract void prepareData(@Nullable Intent intent);

    public abstract void initView();

    public abstract void initEvent();

    @Override
    public int layoutId() {
        // The content view is set from the binding in init(), not from a layout id.
        return 0;
    }

    @Override
    public void initUI() {
        init();
    }

    public void init() {
        // The intent is read before bindView, so bindView can use what prepareData stored.
        // initView runs after setContentView, when the bound views are attached. mBinding is null
        // until this point.
        prepareData(getIntent());
        mBinding = bindView();
        setContentView(mBinding.getRoot());
        initView();
        initEvent();
    }

    public Context getContext() {
        return this;
    }

    public void hideTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /** Content under a transparent status bar. */
    public void immersionStatusBar() {
        StatusBars.setStatusBarUI(this, isDark());
    }
}
