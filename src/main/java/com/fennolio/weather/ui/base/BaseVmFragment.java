/*
 * Fragment base that adds a ViewModel and a visibility flag. onCreate obtains the ViewModel for
 * the class in the second generic argument, scoped to this fragment. setUserVisibleHint forwards
 * to onVisible, which records the state and calls onResumeProxy each time the fragment becomes
 * visible.
 */
package com.fennolio.weather.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jy.utils.utils.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@Keep
public abstract class BaseVmFragment<T extends ViewBinding, V extends ViewModel> extends BaseFragment<T> {
    public V viewModel;
    public boolean isShow;

    public Class<V> getViewModelClass() {
        Type type = getClass().getGenericSuperclass();
        // Works only when the runtime class directly extends BaseVmFragment with concrete type
        // arguments; index 1 is V.
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        Class<V> mClass = (Class<V>) types[1];
        return mClass;
    }

    public boolean isShowing(){
        return isShow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only created when not already set, so an instance assigned earlier is kept.
        if (viewModel == null) {
            viewModel =  new ViewModelProvider(this).get(getViewModelClass());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onVisible(boolean isShow) {
        this.isShow = isShow;
        if (isShow) {
            // Exceptions from onResumeProxy are printed and swallowed, so a failing subclass hook
            // does not stop the visibility update; isShow is already set before the hook runs.
            try {
                onResumeProxy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onResumeProxy() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.showLog("懒加载","setUserVisibleHint isVisibleToUser=" + isVisibleToUser + " getUserVisibleHint()=" + getUserVisibleHint());
        onVisible(isVisibleToUser);
    }
}
