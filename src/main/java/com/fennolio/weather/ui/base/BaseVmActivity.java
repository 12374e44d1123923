/*
 * Activity base that adds a ViewModel typed by the second generic argument of the concrete
 * subclass. init obtains it from ViewModelProvider before calling the parent init. bindView
 * returns null here; autoBindView can instead build mBinding by calling the binding class's static
 * inflate method reflectively.
 */
package com.fennolio.weather.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@Keep
public abstract class BaseVmActivity<T extends ViewBinding, V extends ViewModel> extends BaseActivity<T> {
    public V viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public T bindView() {
        return null;
    }

    private void autoBindView() {
        Type type = getClass().getGenericSuperclass();
        // Assumes the runtime class directly extends this class with concrete type arguments;
        // otherwise the cast or the index lookup fails.
        Type[] types = ((ParameterizedType)type).getActualTypeArguments();
        Class mClass = (Class) types[0];
        try {
            Method initMethod = mClass.getMethod("inflate", LayoutInflater.class);
            mBinding = (T) initMethod.invoke(null, getLayoutInflater());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    public Class<V> getViewModelClass() {
        Type type = getClass().getGenericSuperclass();
        // Index 1 is V, under the same direct-subclass assumption as autoBindView.
        Type[] types = ((ParameterizedType)type).getActualTypeArguments();
        Class<V> mClass = (Class<V>) types[1];
        return mClass;
    }

    @Override
    public void init() {
        // Created before super.init so viewModel is set before the parent's initialization runs;
        // the provider returns the same instance for this activity across configuration changes.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        super.init();
    }
}
