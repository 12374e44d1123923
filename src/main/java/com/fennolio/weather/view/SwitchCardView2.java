/*
 * A two-option switch card in which a background indicator slides between a left label (sidu) and
 * a right label (nengjiandu). A tap on a label sets siduornengjiandu, and switchButton animates
 * the indicator's left margin toward that side. On the frame where the slide reaches its end, it
 * recolours the labels and reports the side to OnChangeListener. changeSwith flips the side by
 * simulating a tap on the other label. requestData reports the current side to the listener
 * without any animation.
 */
package com.fennolio.weather.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennolio.weather.R;
import com.fennolio.weather.utils.AliLogEvent;
import com.quavifen.commonlib.utils.LogUtil;
import com.quavifen.commonlib.utils.Typefaces;

/**
 * 开关 里面的内容搞个背景
 */

public class SwitchCardView2 extends RelativeLayout implements View.OnClickListener {


    private View view;
    private SIDUORNENGJIANDU siduornengjiandu = SIDUORNENGJIANDU.LEFT;
    public ValueAnimator objectAnimator;
    public TextView nengjiandu;
    public TextView sidu;
    private OnChangeListener onChangeListener;
    public View zhishiqiBg;
    /**
     * Side the last animation was started for; it starts null, so the first tap animates even when
     * it picks LEFT, the default.
     */
    public SIDUORNENGJIANDU lastSIDU;
    private String text_open = "已开启";
    private String text_close = "关闭中";


    public SwitchCardView2(Context context) {
        super(context);
        init();
    }

    public SwitchCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchCardView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // In the layout editor nothing is inflated, so the label and indicator fields stay null
        // there.
        if (isInEditMode()) {
            return;
        }

        // Inflating with this as the parent makes the layout's views children of this card;
        // switchButton measures the track through getChildAt(0).
        view = LayoutInflater.from(getContext()).inflate(R.layout.switch_card_view2, this);
        nengjiandu = view.findViewById(R.id.nengjiandu);
        zhishiqiBg = view.findViewById(R.id.card_openswitch);
        sidu = view.findViewById(R.id.sidu);
        sidu.setTypeface(Typefaces.get(getContext(), "55-浅粗-内容.ttf"));
        nengjiandu.setTypeface(Typefaces.get(getContext(), "55-浅粗-内容.ttf"));
        sidu.setOnClickListener(this);
        nengjiandu.setOnClickListener(this);

    }


    /**
     * LEFT selects sidu and RIGHT selects nengjiandu, the side to which the indicator slides.
     */
    public enum SIDUORNENGJIANDU {
        LEFT, RIGHT
    }

    private void switchButton() {
        // Repeated taps on the side already selected do nothing.
        if (lastSIDU == siduornengjiandu) {
            return;
        }
        lastSIDU = siduornengjiandu;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }

        // The indicator travels between margin 0 and track width minus indicator width; for
        // example, a 300 px track and a 100 px indicator give a range of 0 to 200.
        int width = zhishiqiBg.getWidth();
        int widthAll = getChildAt(0).getWidth();
        int leftStart = 0;
        int leftEnd = 0;
        if (siduornengjiandu == SIDUORNENGJIANDU.LEFT) {
            leftStart = widthAll - width;
        }
        if (siduornengjiandu == SIDUORNENGJIANDU.RIGHT) {
            leftEnd = widthAll - width;
        }
        int leftStartInt = leftStart;
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) zhishiqiBg.getLayoutParams();
        // If an earlier slide was cancelled midway, the new one starts from the indicator's
        // current margin instead of jumping: LEFT uses the smaller of 200 and the margin, RIGHT
        // the larger of 0 and the margin, so a margin of 120 slides 120→0 or 120→200.
        if (siduornengjiandu == SIDUORNENGJIANDU.LEFT) {
            leftStartInt = leftStart >= layoutParams.leftMargin ? layoutParams.leftMargin : leftStart;
        }else if (siduornengjiandu == SIDUORNENGJIANDU.RIGHT){
            leftStartInt = leftStart < layoutParams.leftMargin ? layoutParams.leftMargin : leftStart;
        }
        objectAnimator = ValueAnimator.ofInt(leftStartInt, leftEnd);
        final int finalLeftEnd = leftEnd;
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean reported;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) zhishiqiBg.getLayoutParams();
                layoutParams.leftMargin = value;
                zhishiqiBg.setLayoutParams(layoutParams);
                // Colors and the listener are applied once, on the first frame whose value equals
                // the end. A slide cancelled midway reports nothing.
                if (!reported && finalLeftEnd == value) {//结束
                    reported = true;
                    if (siduornengjiandu == SIDUORNENGJIANDU.LEFT) {
                        // #252527 marks the selected label and #6D6D6D the other.
                        nengjiandu.setTextColor(Color.parseColor("#6D6D6D"));
                        sidu.setTextColor(Color.parseColor("#252527"));
                    } else if (siduornengjiandu == SIDUORNENGJIANDU.RIGHT) {
                        sidu.setTextColor(Color.parseColor("#6D6D6D"));
                        nengjiandu.setTextColor(Color.parseColor("#252527"));
                    }
                    if (onChangeListener != null) {
                        onChangeListener.onResult(siduornengjiandu);
                    }

                }
            }
        });
        objectAnimator.start();
    }


    @Override
    public void onClick(View v) {
        // A tap on sidu selects LEFT; a tap on nengjiandu logs an analytics event, then selects
        // RIGHT.
        if (v.getId() == R.id.sidu) {
            siduornengjiandu = SIDUORNENGJIANDU.LEFT;
            switchButton();
        } else if (v.getId() == R.id.nengjiandu) {
            AliLogEvent.report("15yblb");
            siduornengjiandu = SIDUORNENGJIANDU.RIGHT;
            switchButton();
        }


    }

    /**
     * Toggles by clicking the opposite label, so it runs the same path as a user tap, including
     * the analytics event when moving to RIGHT.
     */
    public void changeSwith() {
        LogUtil.e("changeSwith====" + siduornengjiandu);
        if (siduornengjiandu == SIDUORNENGJIANDU.LEFT) {
            nengjiandu.performClick();
        } else {
            sidu.performClick();
        }
    }

    /**
     * Reports the current side without changing it or running the animation.
     */
    public void requestData() {
        if (siduornengjiandu == null) {
            siduornengjiandu = SIDUORNENGJIANDU.LEFT;
        }
        if (onChangeListener != null) {
            onChangeListener.onResult(siduornengjiandu);
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public static interface OnChangeListener {

        void onResult(SIDUORNENGJIANDU isCloe);
    }

    /**
     * Sets the text of the left label, sidu.
     */
    public void setTextLeft(String text_open) {
        this.text_open = text_open;
        sidu.setText(text_open);
    }

    /**
     * Sets the text of the right label, nengjiandu.
     */
    public void setTextRight(String text_close) {
        this.text_close = text_close;
        nengjiandu.setText(text_close);
    }
}
