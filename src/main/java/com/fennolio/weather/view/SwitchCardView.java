/*
 * Two-label toggle card: tapping a label slides an indicator view sideways by animating its left
 * margin, then recolours the labels and tells the listener which side is now selected. A click on
 * sidu selects LEFT and a click on nengjiandu selects RIGHT, and both go through switchButton.
 * switchButton compares the new side with lastSIDU, so a repeated tap on the same label does
 * nothing. changeSwith toggles the side in code by clicking the opposite label, and requestData
 * reports the current side without animating.
 */
package com.fennolio.weather.view;

import android.animation.ObjectAnimator;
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
import com.quavifen.commonlib.utils.LogUtil;

public class SwitchCardView extends RelativeLayout implements View.OnClickListener{

    /**
     * Side chosen by the most recent click; it starts at LEFT even though no animation has run
     * yet.
     */
    private SIDUORNENGJIANDU siduornengjiandu = SIDUORNENGJIANDU.LEFT;
    /**
     * Side the last animation was started for; it is null until the first click, so that first
     * click always animates.
     */
    public SIDUORNENGJIANDU lastSIDU;
    public TextView nengjiandu;
    public TextView sidu;
    public View zhishiqiBg;
    private View view;
    /**
     * Kept so that a new switch can cancel a slide that is still running.
     */
    public ValueAnimator objectAnimator;
    private OnChangeListener onChangeListener;
    private String text_open="已开启";
    private String text_close="关闭中";
    
    public SwitchCardView(Context context) {
        super(context);
        init();
    }
    
    private void init(){
        // Inflating with this view as root puts the layout under this card, which is why
        // getChildAt(0) below is the layout's root.
        view = LayoutInflater.from(getContext()).inflate(R.layout.switch_card_view,this);
        nengjiandu = (TextView) view.findViewById(R.id.nengjiandu);
        zhishiqiBg = view.findViewById(R.id.card_openswitch);
        sidu = (TextView)view.findViewById(R.id.sidu);

        sidu.setOnClickListener(this);
        nengjiandu .setOnClickListener(this);
    }

    private void switchButton() {

        if(lastSIDU == siduornengjiandu){
            return;
        }

        // lastSIDU is recorded before animating, so a second tap on the same label during the
        // slide returns early.
        lastSIDU = siduornengjiandu;
        if (objectAnimator != null&&objectAnimator.isRunning()) {
            // A cancelled animator never reaches endValue, so its listener never fires and only
            // the newest slide reports a result.
            objectAnimator.cancel();
        }

        final int width = zhishiqiBg.getWidth();
        // Widths are read from the current layout, so the travel range follows the card's measured
        // size at click time.
        int maxWidth =getChildAt(0).getWidth();
        final int start = 0;
        final int end = maxWidth - width;
        // LEFT slides the indicator back to 0, RIGHT slides it to the far end
        final int endValue = siduornengjiandu == SIDUORNENGJIANDU.RIGHT ? end : start;
        // The start is clamped to the current margin so that an interrupted slide continues from
        // where it stopped. For example, with a root width of 300 and an indicator width of 100,
        // end is 200; if the margin is 120 when sidu is tapped, the start drops from 200 to 120
        // and the slide runs from 120 to 0.
        int startValue = siduornengjiandu == SIDUORNENGJIANDU.LEFT ? end : start;
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) zhishiqiBg.getLayoutParams();
        if (siduornengjiandu == SIDUORNENGJIANDU.LEFT) {
            if (startValue >= marginLayoutParams.leftMargin) {
                startValue = marginLayoutParams.leftMargin;
            }
        } else if (siduornengjiandu == SIDUORNENGJIANDU.RIGHT) {
            if (startValue < marginLayoutParams.leftMargin) {
                startValue = marginLayoutParams.leftMargin;
            }
        }

        objectAnimator = ObjectAnimator.ofInt(startValue, endValue);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Per-animator flag, so each slide recolours the labels and notifies the listener
            // once.
            private boolean reachedEnd;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) zhishiqiBg.getLayoutParams();
                marginLayoutParams.leftMargin = animatorValue;
                zhishiqiBg.setLayoutParams(marginLayoutParams);

                // Labels recolour and the listener fires only on the first frame that lands exactly
                // on endValue.
                if (!reachedEnd && endValue == animatorValue) {
                    reachedEnd = true;
                    if (siduornengjiandu == SIDUORNENGJIANDU.LEFT) {
                        nengjiandu.setTextColor(Color.parseColor("#97989C"));
                        sidu.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (siduornengjiandu == SIDUORNENGJIANDU.RIGHT) {
                        sidu.setTextColor(Color.parseColor("#97989C"));
                        nengjiandu.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    if (onChangeListener!=null) {
                        onChangeListener.onResult(siduornengjiandu);
                    }
                }
            }
        });
        objectAnimator.start();


    }

    /**
     * Clicking the label for the opposite side goes through onClick, so the state change, the
     * animation and the listener all follow the normal path.
     */
    public void changeSwith() {

        LogUtil.e("changeSwith===="+siduornengjiandu);
        if (siduornengjiandu==SIDUORNENGJIANDU.LEFT)
            nengjiandu.performClick();
        else
            sidu.performClick();

    }

    public SIDUORNENGJIANDU getLastSIDU() {
        return lastSIDU;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.sidu) {
            siduornengjiandu = SIDUORNENGJIANDU.LEFT;
            switchButton();
        } else if(v.getId() == R.id.nengjiandu) {
            siduornengjiandu = SIDUORNENGJIANDU.RIGHT;
            switchButton();
        }
    }


    /**
     * Sends the current side to the listener straight away, falling back to LEFT if the field is
     * null.
     */
    public void requestData() {
        if (siduornengjiandu==null) {
            siduornengjiandu= SIDUORNENGJIANDU.LEFT;
        }
        if (onChangeListener!=null)
        onChangeListener.onResult(siduornengjiandu);
    }


    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public enum SIDUORNENGJIANDU {
        LEFT,
        RIGHT,
    }

    public interface OnChangeListener{
       void onResult(SIDUORNENGJIANDU siduornengjiandu);
    }

    /**
     * Sets the text of the label that selects LEFT.
     */
    public void setTextLeft(String text_open) {
        this.text_open = text_open;
        sidu.setText(text_open);
    }

    /**
     * Sets the text of the label that selects RIGHT.
     */
    public void setTextRight(String text_close) {
        this.text_close = text_close;
        nengjiandu.setText(text_close);
    }

    public SwitchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
