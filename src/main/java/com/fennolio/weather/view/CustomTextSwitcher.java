/*
 * Cycles a list of strings through a TextSwitcher. bindData copies the list and shows its first
 * entry, and startSwitch runs an RxJava interval that calls next on the main thread. stop, or
 * detaching from the window, disposes that timer.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One-line ticker of the weather page: shows the bound texts one after another, moving to the
 * next every period while started. mCityId names the page it belongs to.
 */
public class CustomTextSwitcher extends TextSwitcher {
    /**
     * A private copy, so later changes to the caller's list do not affect the ticker.
     */
    private final List<String> texts = new ArrayList<>();
    private int index = 0;
    /**
     * Read by the factory, so it only affects children created later; settextSize also updates the
     * existing ones.
     */
    private float textSize = 14f;
    private String mCityId;
    private Disposable disposable;

    public CustomTextSwitcher(Context context) {
        this(context, null);
    }

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher alternates between two children made by this factory, each a single-line,
        // vertically centred text.
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(Color.parseColor("#1E1D23"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            return tv;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * Replaces the texts and shows the first one at once; an empty list clears the view.
     */
    public void bindData(List<String> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        index = 0;
        // setCurrentText swaps without the fade that next uses.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
    }

    public void settextSize(float size) {
        textSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    public void setmCityId(String cityId) {
        mCityId = cityId;
    }

    public String getmCityId() {
        return mCityId;
    }

    /**
     * Starts switching every period milliseconds; a single text does not switch.
     */
    public void startSwitch(long period) {
        // Disposing the old timer first keeps repeated calls from running two tickers.
        stop();
        // The first tick comes after one period, not at once. observeOn moves ticks from Rx's
        // background scheduler to the main thread, where views may be changed.
        disposable = Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> next(), Throwable::printStackTrace);
    }

    private void next() {
        if (texts.size() < 2) {
            return;
        }
        // Wraps around: with three texts, index 2 becomes 0.
        index = (index + 1) % texts.size();
        setText(texts.get(index));
    }

    public void stop() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
