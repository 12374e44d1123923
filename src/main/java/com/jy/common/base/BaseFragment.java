/*
 * Mirrors BaseActivity for fragments. The view is built in onCreateView, which also handles
 * EventBus registration and both init hooks, while the shared ScreenScope ends only in onDestroy.
 * onCreateView can run again when the view is recreated, which is why registration first checks
 * whether the fragment is already subscribed.
 */
package com.jy.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.Disposable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Base of the app's fragments: inflates layoutId(), then initUI(root) and initData(); EventBus
 * registration when asked; Rx disposables and a coroutine scope that end with the fragment.
 */
@Keep
public abstract class BaseFragment extends Fragment implements CoroutineScope {
    public Fragment mFragment;
    public Activity mActivity;
    private final ScreenScope scope = new ScreenScope();
    private final LoadingOverlay loading = new LoadingOverlay();

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.coroutineContext;
    }

    public abstract int layoutId();

    public abstract void initData();

    public abstract void initUI(@NonNull View rootView);

    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Captured on attach; from here on, while attached, it is the host activity.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mFragment = this;
        if (isRegisterEventBus()) {
            scope.register(this);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(layoutId(), container, false);
        // initUI gets the freshly inflated root, before getView() can return it.
        initUI(root);
        initData();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ended in onDestroy rather than onDestroyView, so disposables and coroutines outlive a
        // view rebuild and stop only when the fragment itself is destroyed.
        scope.end(this);
    }

    public void addDisposable(Disposable disposable) {
        scope.add(disposable);
    }

    public void showLoading() {
        View view = getView();
        // With no view yet, or a root that is not a ViewGroup, no spinner is shown.
        loading.show(view instanceof ViewGroup ? (ViewGroup) view : null);
    }

    public void hideLoading() {
        loading.hide();
    }
}
