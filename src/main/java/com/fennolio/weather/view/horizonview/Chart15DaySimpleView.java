/*
 * Draws a horizontally scrolling chart of daily weather in which each day owns a column itemWidth
 * wide. onDraw paints each column's weekday, date, daytime icon and text, smoothed max and min
 * temperature curves with their labels, night icon and text, wind direction, wind level and an
 * air-quality icon. setData stores the list, fixes the temperature range and widens the layout
 * params to one column per day; onMeasure sizes the view the same way. onDraw recomputes the lower
 * rows from the measured height before drawing, because getPointF reads bottomLine. Touch handling
 * picks the column under the finger and reports taps to dayClick; icons and wind strings are
 * cached in two maps.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.lib.utils.WeatherUtil;
import com.fennolio.plugin_lib.SkinViewSupport;
import com.fennolio.weather.R;
import com.fennolio.weather.bean.Weather15DayBean;
import com.fennolio.weather.utils.DateFUtils;
import com.jy.utils.utils.UI;
import com.quavifen.commonlib.utils.DisplayUtil;
import com.quavifen.commonlib.utils.LogUtil;
import com.quavifen.commonlib.utils.Typefaces;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The ScrollWatcher callbacks have empty bodies, so scrolling never changes what is drawn here;
 * applySkin only drops the cached icons.
 */
public class Chart15DaySimpleView extends View implements ScrollWatcher, SkinViewSupport {


    /**
     * Number of day columns, set by both setData overloads; getCurrentIndex and calculateItemIndex
     * use it as their bound, so with 0 no column can be hit.
     */
    private int ITEM_SIZE = 0;
    //整个绘图区域宽高
    private int mWidth;
    /**
     * Set in onMeasure; onDraw derives every row of the lower half of the chart from this height.
     */
    private int mHeight;
    private int chartBottomLine;

    /**
     * These strings are parsed with Color.parseColor in initPaint; several draw methods set
     * literal colors per column instead, so editing a field here does not recolor every element.
     */
    public String whichDayColor = "#1C1C1C";
    public String whichDayYesterdayColor = "#9D9D9D";
    /**
     * 图表颜色
     */
    public String chartRed = "#FBD27E";
    public String chartBlue = "#8EC8EE";

    public String weatherBlue = "#228FFD";

    public String weatherBottomColor = "#1A1A1A";

    public String weatherBottomYesterdayColor = "#969696";

    public String windLevelYesterDayCOlor = "#BCBCBC";
    public String windLevelColor = "#7E7E7E";
    /**
     * 空气质量指数
     */
    public String airSelectColor = "#FDB93B";
    public String airUnSelectColor = "#FBD275";
    /**
     * 字体颜色
     */
    public String tempColor = "#1E1D23";
    public String tempYesterdayColor = "#A3A3A3";

    public String timeColor = "#525252";
    public String timeYesterdayColor = "#B8B8B8";
    public String timeSelectColor = "#1E1D23";
    /**
     * 图表圆点
     */
    public String cicle = "#7E6AC7";

    public String cicleBottom = "#7E6AC7";

    /**
     * 分隔线
     */
    public int lineColor = Color.argb(255, 231, 231, 231);

    /**
     * 风向
     */
    public int windColor = Color.argb(245, 150, 150, 150);

    //每个小格子的宽度
    public int itemWidth = DisplayUtil.dp2px(68);
    //滚动条滚动最大宽度
    private int maxScrollOffset = DisplayUtil.dp2px(10f);
    //滚动条x值
    private int scrollOffset = 0;
    //选中的index
    private int currentItemIndex = -1;
    //星期文案起始y值及高度
    private int whichdayStartY = DisplayUtil.dp2px(20f);
    private int whichDayHeight = DisplayUtil.dp2px(14);
    /**
     * Gap in dp between the top rows; it must be declared before the Y fields below, because field
     * initializers run in declaration order.
     */
    private int JIANGE = 10;
    /**
     * Top rows stack downward as previous start + previous height + gap: 20dp + 14dp + 10dp gives
     * a date baseline at 44dp.
     */
    private int timeStartY = whichdayStartY + whichDayHeight + DisplayUtil.dp2px(10);
    private int timeHeight = DisplayUtil.dp2px(12);
    /**
     * 44dp + 12dp + 10dp puts the daytime weather text baseline at about 66dp.
     */
    private int weatherTopStartY = timeStartY + timeHeight + DisplayUtil.dp2px(JIANGE);
    private int weatherHeight = DisplayUtil.sp2px(13.79f);
    /**
     * The icon starts right under the weather text; weatherHeight is in sp, so this row and
     * everything below it shift with the font scale.
     */
    private int topICONStartY = weatherTopStartY + weatherHeight;
    private int topICONHeight = DisplayUtil.dp2px(24);
    /**
     * About 79.8 + 24 + 14 = 117.8dp when sp equals dp, ignoring rounding.
     */
    private int tempTopStartY = topICONStartY + topICONHeight + DisplayUtil.dp2px(JIANGE + 4);
    private int tempHeight = DisplayUtil.sp2px(14.01f);
    public int shaderHeight = DisplayUtil.dp2px(20f);
    /**
     * Y that getPointF gives to the maximum temperature (about 117.8 + 14 + 5 = 136.8dp); it is
     * computed once at construction and never moves with the view height.
     */
    public float topLine = tempTopStartY + tempHeight + DisplayUtil.dp2px(5f);
    /**
     * Set by setData to half the temperature span, for example (25 - 8) / 2 = 8.5.
     */
    public float center;
    /**
     * Y that getPointF gives to the minimum temperature; it is recomputed at the start of every
     * onDraw, so points taken before the first draw use 0.
     */
    public float bottomLine;
    /**
     * 温度图表
     */

    public Paint topChartPaint, bottomChartPaint;
    /**
     * 星期文案
     */
    public Paint whichDayPaint;
    /**
     * 时间
     */
    public Paint timePaint;
    /**
     * 天气文字
     */
    public Paint weatherPaint;
    /**
     * 下面天气文字
     */
    public Paint weatherBottomPaint;
    /**
     * 温度文案
     */
    public Paint tempPaint;
    /**
     * 最高温度点
     */
    public Paint cicleTopPaint;
    /**
     * 最低温度点
     */
    public Paint cicleBottomPaint;
    public Paint backPaint;
    /**
     * Its color and antialiasing are set again on each drawSelectBg call.
     */
    public Paint bgpaint = new Paint();
    /**
     * 底部文案
     */
    private int tempBottomStartY;
    /**
     * Everything from here to the wind paints, other than the fixed heights and gaps, is filled in
     * by onDraw, bottom row first, from mHeight.
     */
    private int tempBottomHeight = DisplayUtil.sp2px(14.01f);

    private int airBaseLine = 0;
    private int airIconStartY;
    private int airIconHeight = DisplayUtil.dp2px(18.33f);
    private int windLevelStartY;
    private int windLevelHeight = DisplayUtil.dp2px(12);
    private int windStartY;
    private int windHeight = DisplayUtil.dp2px(12);
    private int weatherBottomStartY;
    private int weatherBottomHeight = DisplayUtil.dp2px(13.79f);
    private int weatherBottomICONStartY;
    private int weatherBottomICONHeight = DisplayUtil.dp2px(24);
    public Paint linePaint;
    public Paint airPaint;

    public Paint windPaint;
    public Paint windLevelPaint;

    /**
     * Vertical gaps consumed by onDraw's bottom-up layout; the icon-to-text gap is multiplied by
     * 2.7 there.
     */
    private int tempBottom_weatherICon_JIANGE = DisplayUtil.dp2px(7);
    private int weatherICon_weatherBottom_JIANGE = DisplayUtil.dp2px(10.5f);
    private int weatherBottom_wind_JIANGE = DisplayUtil.dp2px(9.33f);
    private int wind_windLevel_JIANGE = DisplayUtil.dp2px(2.33f);
    private int windLevel_airQuaICON_JIANGE = DisplayUtil.dp2px(5.67f);
    private int airQuaICON_BOTTOM_JIANGE = DisplayUtil.dp2px(7.67f);

    /**
     * 图片
     */
    private HashMap<String, Drawable> drawableHashMap = new HashMap();
    /**
     * Overwritten on every drawTodayBg call with DateFUtils.getToday().
     */
    public String today;

    /**
     * Today's column background, loaded once on the first drawTodayBg and reused afterwards.
     */
    public Drawable drawable;

    /**
     * setData replaces this reference with the caller's list; the empty default lets onMeasure and
     * onDraw run before any data arrives.
     */
    public List<Weather15DayBean> hourlyList = new ArrayList<>();

    /**
     * Starting sentinels; setData replaces both, and getPointF maps min to bottomLine and max to
     * topLine.
     */
    public float max = -1000;
    public float min = 1000;

    /**
     * Every constructor calls initPaint, so all paints exist before the first draw.
     */
    public Chart15DaySimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public Chart15DaySimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Chart15DaySimpleView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Builds the starting paints; many draw methods overwrite text size, color, style or typeface
     * on every call, so these values are only defaults.
     */
    private void initPaint() {
        topChartPaint = new Paint();
        topChartPaint.setAntiAlias(true);
        topChartPaint.setColor(Color.parseColor(chartRed));
        topChartPaint.setStyle(Paint.Style.STROKE);
        topChartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));

        bottomChartPaint = new Paint();
        bottomChartPaint.setAntiAlias(true);
        bottomChartPaint.setColor(Color.parseColor(chartBlue));
        bottomChartPaint.setStyle(Paint.Style.STROKE);
        bottomChartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));


        whichDayPaint = new Paint();
        whichDayPaint.setStyle(Paint.Style.FILL);
        whichDayPaint.setAntiAlias(true);
        whichDayPaint.setColor(Color.parseColor(whichDayColor));
        whichDayPaint.setTextSize(whichDayHeight);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(1f));

        airPaint = new Paint();
        airPaint.setStyle(Paint.Style.FILL);
        airPaint.setAntiAlias(true);
        airPaint.setColor(Color.RED);
        airPaint.setStrokeWidth(DisplayUtil.dp2px(1f));

        timePaint = new Paint();
        timePaint.setColor(Color.parseColor(timeColor));
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setTextSize(timeHeight);

        weatherPaint = new Paint();
        weatherPaint.setColor(Color.parseColor(weatherBlue));
        weatherPaint.setAntiAlias(true);
        weatherPaint.setStyle(Paint.Style.FILL);
        weatherPaint.setTextSize(weatherHeight);
        weatherPaint.setTypeface(Typefaces.get(getContext(), "chuti.ttf"));


        weatherBottomPaint = new Paint();
        weatherBottomPaint.setColor(Color.parseColor(weatherBlue));
        weatherBottomPaint.setAntiAlias(true);
        weatherBottomPaint.setStyle(Paint.Style.FILL);
        weatherBottomPaint.setTextSize(weatherBottomHeight);
        weatherBottomPaint.setTypeface(Typefaces.get(getContext(), "chuti.ttf"));


        tempPaint = new Paint();
        tempPaint.setColor(Color.parseColor(tempColor));
        tempPaint.setAntiAlias(true);
        // STROKE here; the temperature label methods switch to FILL with zero stroke before
        // drawing text.
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setTextSize(tempHeight);
        tempPaint.setTypeface(Typefaces.get(getContext(), "chuti.ttf"));

        cicleTopPaint = new Paint();
        cicleTopPaint.setColor(Color.parseColor(chartRed));
        cicleTopPaint.setAntiAlias(true);
        cicleTopPaint.setStyle(Paint.Style.FILL);
        // drawCicleColor uses half of this paint's stroke width as the dot radius, for both dots.
        cicleTopPaint.setStrokeWidth(DisplayUtil.dp2px(4));

        cicleBottomPaint = new Paint();
        cicleBottomPaint.setColor(Color.parseColor(chartBlue));
        cicleBottomPaint.setAntiAlias(true);
        cicleBottomPaint.setStyle(Paint.Style.FILL);
        cicleBottomPaint.setStrokeWidth(DisplayUtil.dp2px(4));

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(DisplayUtil.dp2px(8));


        windPaint = new Paint();
        windPaint.setAntiAlias(true);
        windPaint.setStyle(Paint.Style.FILL);
        windPaint.setTextSize(windHeight);
        windPaint.setColor(Color.parseColor("#575757"));
        windPaint.setStrokeWidth(0f);

        windLevelPaint = new Paint();
        windLevelPaint.setAntiAlias(true);
        windLevelPaint.setStyle(Paint.Style.FILL);
        windLevelPaint.setTextSize(windLevelHeight);
        windLevelPaint.setColor(Color.BLACK);
        windLevelPaint.setStrokeWidth(0f);


    }

    /**
     * Without layout params (view not yet attached to a parent) it requests WRAP_CONTENT by 350dp;
     * otherwise width becomes days × itemWidth, for example 15 × 68dp = 1020dp. setLayoutParams
     * then requests a new layout.
     */
    private void initWidth() {

        ViewGroup.LayoutParams p = getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(350f));
            setLayoutParams(p);
        } else {
            p.width = itemWidth * hourlyList.size();

            setLayoutParams(p);
        }
    }

    /**
     * Emptying the cache makes the next draw fetch every icon again from IconUtils.
     */
    @Override
    public void applySkin() {

        drawableHashMap.clear();

    }

    /** Unit of the temperature labels: TEMP_UNIT_C (10) or TEMP_UNIT_F (11); the curves stay. */
    public static final int TEMP_UNIT_C = 10;
    public static final int TEMP_UNIT_F = 11;
    /**
     * Default label unit is Celsius.
     */
    private int tempUnit = TEMP_UNIT_C;

    /**
     * Only TEMP_UNIT_F changes the output; any other value shows Celsius. Just the labels change,
     * because getPointF and max/min keep working in Celsius.
     */
    public void setTempUnit(int unit) {
        tempUnit = unit;
        invalidate();
    }

    /** A Celsius value as the label unit shows it. */
    private String unitText(String celsius) {
        // The result is fed to new BigDecimal by the label methods, so it must be a plain numeric
        // string.
        return tempUnit == TEMP_UNIT_F ? String.valueOf(WeatherUtil.getF(celsius)) : celsius;
    }

    /**
     * Left empty; the scroll position does not affect this view.
     */
    @Override
    public void update(int offset) {

    }

    @Override
    public void setScrollOffset(int scrollOffset, int maxScrollOffset) {


    }

    /**
     * Background layers (selection, today) are drawn first so text and curves land on top; the
     * curves come before their temperature labels.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lower rows are laid out before the empty-list check so the fields hold values even
        // when nothing is drawn.
        airBaseLine = mHeight - windHeight;
        airIconStartY = mHeight - DisplayUtil.dp2px(20f) - airIconHeight;
        // Subtracting (mHeight - airIconStartY) from mHeight leaves airIconStartY itself. At
        // mHeight 350dp: air icon top ≈ 350 - 20 - 18.33 = 311.67dp, wind level ≈ 311.67 - 5.67 -
        // 12 = 294dp.
        windLevelStartY = mHeight - (mHeight - airIconStartY) - windLevel_airQuaICON_JIANGE - windLevelHeight;
        windStartY = mHeight - (mHeight - windLevelStartY) - windHeight - wind_windLevel_JIANGE;
        weatherBottomStartY = mHeight - (mHeight - windStartY) - weatherBottomHeight - weatherBottom_wind_JIANGE;
        // Continuing the 350dp example: wind ≈ 279.67dp, night text ≈ 256.55dp, night icon ≈
        // 256.55 - 24 - 28.35 = 204.2dp.
        weatherBottomICONStartY = (int) (mHeight - (mHeight - weatherBottomStartY) - weatherBottomICONHeight - weatherICon_weatherBottom_JIANGE * 2.7);
        tempBottomStartY = mHeight - (mHeight - weatherBottomICONStartY) + DisplayUtil.dp2px(3f);
        // Night-icon row + 3dp - 30dp gives bottomLine ≈ 177.2dp, so the curves occupy roughly
        // 136.8dp to 177.2dp at 350dp height.
        bottomLine = mHeight - (mHeight - tempBottomStartY) - DisplayUtil.dp2px(30f);

        // Null or empty data stops here, after the layout fields are set.
        if (hourlyList == null || hourlyList.size() == 0) {
            return;
        }

        //绘制点击列背景色
        drawSelectBg(canvas);

        //今日背景
        drawTodayBg(canvas);

        //绘制星期
        drawWhichDay(canvas);
        //绘制日期
        drawTime(canvas);
        //绘制白天天气图标
        drawWeatherTopICON(canvas);
        //绘制白天天气文案
        drawWeather(canvas);
        //绘制走势线
        drawChart(canvas);
        drawChart2(canvas);

        //绘制最高、最低温度
        drawTempMAX2(canvas);
        drawTempMin2(canvas);


        //绘制夜间天气图标
        drawWeatherBottomICON(canvas);

        //绘制夜间天气文案
        drawWeatherBottom(canvas);

        //绘制风向
        drawWind(canvas);

        //绘制风力等级
        drawWindLevel(canvas);


        //绘制空气质量图标
        drawAirICON(canvas);

    }

    /**
     * Width always ignores the spec and equals days × itemWidth (0 when empty); height is whatever
     * size the spec carries.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measure 测量模式 measureSpec一个包含size和mode的值。size表示测量出来的View的大小；mode表示UNSPECIFIED
        // ,AT_MOST,EXACTLY 3个值，分别适用于不同情况

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int w_size = hourlyList.size();
        mWidth = w_size * itemWidth;
        mHeight = heightSize;
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 根据滚动条位置计算对应的index
     * 在[i*w-w/2,i*w+w/2)范围内则为第i个index  i 为index w为item宽
     */
    private int calculateItemIndex() {
        int scrollBarX = getScrollBarX();// 滚动条所在的位置
        int start = -itemWidth / 2;
        for (int i = 0; i < ITEM_SIZE - 1; i++) {
            start += itemWidth;
            if (scrollBarX < start) {
                return i;
            }
        }
        return ITEM_SIZE - 1 < 0 ? 0 : ITEM_SIZE - 1;
    }

    /**
     * Raw type; setDayClick fixes the element type, and click receives the tapped day's bean.
     */
    public DayClick dayClick;

    public void setDayClick(DayClick<Weather15DayBean> dayClick) {
        this.dayClick = dayClick;
    }

    //滚动条所在的x值
    private int getScrollBarX() {
        // Maps scrollOffset from 0..maxScrollOffset linearly onto 0..w·(N-1), then shifts 3dp
        // left. Multiplying before dividing keeps integer precision: at scrollOffset = max/2 with
        // N = 15 the result is 7·w minus 3dp.
        return itemWidth * (ITEM_SIZE - 1) * scrollOffset / maxScrollOffset - DisplayUtil.dp2px(3f);
    }

    /**
     * 画选中区域
     *
     * @param canvas
     */
    private void drawSelectBg(Canvas canvas) {

        bgpaint.setColor(Color.argb(20, 0, 0, 0));

        bgpaint.setAntiAlias(true);

        for (int i = 0; i < hourlyList.size(); i++) {
            if (i == currentItemIndex) {
                Weather15DayBean bean = hourlyList.get(i);
                if (bean.date.startsWith(DateFUtils.getToday())) {
                    return;
                }

                float r = i * this.itemWidth;
                int start = DisplayUtil.dp2px(1);
                int end = getHeight();
                canvas.drawRoundRect(r, start, r + itemWidth, end, DisplayUtil.dp2px(5f), DisplayUtil.dp2px(5f), bgpaint);

            }
        }
    }

    /**
     * 1 once onScrollVerticalChanged has run in the current gesture; ACTION_DOWN resets it to -1.
     */
    public int lastState = -1;

    /**
     * Cancels the pending press redraw and clears the highlight only once per gesture, so repeated
     * scroll callbacks do not keep invalidating.
     */
    public void onScrollVerticalChanged() {
        if (disposable != null) {
            disposable.dispose();
        }
        // 1 为拖动状态
        if (lastState == 1) {
            return;
        }

        currentItemIndex = -1;
        invalidate();
        lastState = 1;

    }

    /**
     * 背景分割线
     *
     * @param canvas
     */
    private void drawSplitLine(Canvas canvas) {

        DashPathEffect effect = new DashPathEffect(new float[]{20, 10}, 0);
        linePaint.setPathEffect(effect);
        for (int i = 0; i < hourlyList.size(); i++) {
            float r = (int) ((i + 1) * this.itemWidth - linePaint.getStrokeWidth() / 2);
            canvas.drawLine(r, DisplayUtil.dp2px(1f), r, mHeight, linePaint);

        }
    }


    /**
     * Touch-down position, compared on move and up to tell taps from drags.
     */
    public float downX, downY;
    /**
     * Tap slop: both axes must stay within 10dp for ACTION_UP to count as a click.
     */
    public float distance = DisplayUtil.dp2px(10f);

    /**
     * Pending 300 ms redraw from timer(); it is disposed on ACTION_UP, in onScrollVerticalChanged
     * and whenever timer() restarts it.
     */
    public Disposable disposable;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true claims the gesture so the later move and up events come here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            this.downX = event.getX();
            this.downY = event.getY();

            // No invalidate at this point, so the highlight for this column is painted when the
            // 300 ms timer fires, unless something else redraws first.
            currentItemIndex = getCurrentIndex(event.getX());

            lastState = -1;
            timer();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float curX = event.getX();
            float curY = event.getY();

            // Vertical when the vertical travel exceeds the horizontal, for example dx 5 and dy
            // 12.
            boolean isVertaul = Math.abs(curX - downX) < Math.abs(curY - downY);
            if (isVertaul) {
                // Lets the parent intercept again so it can take over the vertical movement.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            LogUtil.e("onTouchEvent     isVertaul=" + isVertaul + "   ");
            if (isVertaul) {

                currentItemIndex = -1;
                invalidate();
                // Clears the highlight and reports the move as not handled.
                return false;
            }
            return true;

        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (disposable != null) {
                disposable.dispose();
            }

            // A tap: it re-picks the column at the release point, reports it, redraws, then clears
            // the highlight 200 ms later on the UI thread.
            if (Math.abs(event.getX() - downX) <= distance &&
                    Math.abs(event.getY() - downY) <= distance) {
                currentItemIndex = getCurrentIndex(event.getX());
                // The index can still be -1 when the touch missed every column and no column was
                // picked earlier, so the callback is guarded.
                if (dayClick != null && currentItemIndex >= 0) {
                    dayClick.click(hourlyList.get(currentItemIndex));
                }
                invalidate();
                UI.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        currentItemIndex = -1;
                        invalidate();
                    }
                }, 200);
            } else {
                currentItemIndex = -1;
                invalidate();
            }
        }

        // Up events fall through to View's own handling after the tap logic.
        return super.onTouchEvent(event);
    }

    /**
     * 获取index
     *
     * @return
     */
    private int getCurrentIndex(float x) {

        for (int i = 0; i < ITEM_SIZE; i++) {
            float currntRt = i * itemWidth;
            if (x >= currntRt && x < itemWidth + currntRt) {
                currentItemIndex = i;
                return i;
            }
        }

        return currentItemIndex;
    }

    /**
     * 文本天气
     *
     * @param canvas
     */
    private void drawWeather(Canvas canvas) {

        // Resets the size on every call, overriding initPaint's sp-based size with 14.79dp.
        weatherPaint.setTextSize(DisplayUtil.dp2px(14.79f));
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            String str = WeatherUtil.convertToText(bean.skycon_08h_20h.getValue()).
                    replace("中度", "").replace("重度", "").replace("轻度", "");
            float start = (itemWidth - weatherPaint.measureText(str)) / 2;
            if (i == 0) {
                weatherPaint.setColor(Color.parseColor("#969696"));
            } else {
                weatherPaint.setColor(Color.parseColor("#1A1A1A"));
            }
            canvas.drawText(str, i * itemWidth + start, weatherTopStartY, weatherPaint);

        }

    }

    /**
     * 绘制下面的文字天气
     *
     * @param canvas
     */
    private void drawWeatherBottom(Canvas canvas) {

        weatherBottomPaint.setTextSize(DisplayUtil.dp2px(14.79f));
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            String str = WeatherUtil.convertToText(bean.skycon_20h_32h.getValue()).
                    replace("中度", "").replace("重度", "").replace("轻度", "");
            float start = (itemWidth - weatherPaint.measureText(str)) / 2;
            if (i == 0) {
                weatherBottomPaint.setColor(Color.parseColor("#969696"));
            } else {
                weatherBottomPaint.setColor(Color.parseColor("#1A1A1A"));
            }

            canvas.drawText(str, i * itemWidth + start, weatherBottomStartY, weatherBottomPaint);

        }

    }

    /**
     * 绘制温度圆点
     *
     * @param canvas
     */
    private void drawCicle(Canvas canvas) {

        cicleTopPaint.setStrokeWidth(DisplayUtil.dp2px(4.57f));
        cicleBottomPaint.setStrokeWidth(DisplayUtil.dp2px(4.57f));

        cicleTopPaint.setStyle(Paint.Style.FILL);
        cicleTopPaint.setColor(Color.parseColor(chartRed));
        cicleBottomPaint.setStyle(Paint.Style.FILL);
        cicleBottomPaint.setColor(Color.parseColor(chartBlue));

        //绘制圆点
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            PointF pointTop = this.getPointF(bean.temperature.getMax(), i);

            drawCicleColor(pointTop, canvas, cicleTopPaint);

            PointF pointBottom = this.getPointF(bean.temperature.getMin(), i);

            drawCicleColor(pointBottom, canvas, cicleBottomPaint);

        }

    }

    /**
     * The radius always comes from cicleTopPaint's stroke width, whichever paint is passed for the
     * color.
     */
    private void drawCicleColor(PointF point, Canvas canvas, Paint paint) {
        float r = cicleTopPaint.getStrokeWidth() / 2;
        canvas.drawCircle(point.x, point.y, r, paint);

    }


    /**
     * 绘制日期
     *
     * @param canvas
     */
    private void drawTime(Canvas canvas) {

        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);

            String[] date = bean.date.split("T");
            String[] items = date[0].split("-");
            String str = items[1].concat("/").concat(items[2]);


            float start = (itemWidth - timePaint.measureText(str)) / 2;

            if (i == 0) {
                timePaint.setColor(Color.parseColor("#CDCDCD"));
            } else {
                timePaint.setColor(Color.parseColor("#96959B"));
            }

            timePaint.setTextSize(DisplayUtil.dp2px(14.6f));

            canvas.drawText(str, i * itemWidth + start, timeStartY, timePaint);

        }

    }

    /**
     * The level text is WeatherUtil.windLevel of the day's average speed plus the level suffix 级;
     * entries with the same date share one cache entry.
     */
    private void drawWindLevel(Canvas canvas) {
        windLevelPaint.setTextSize(DisplayUtil.dp2px(13));
        for (int i = 0; i < hourlyList.size(); i++) {

            // Wind text is cached per day, keyed by date plus a suffix. setData clears the cache.
            String windLevel = hourlyList.get(i).date.concat("windLevel");
            String str;
            if (!windHashMap.containsKey(windLevel)) {
                str = WeatherUtil.windLevel(hourlyList.get(i).wind.getAvg().getSpeed()) + "级";
                windHashMap.put(windLevel, str);
            } else {
                str = windHashMap.get(windLevel);
            }

            float start = (itemWidth - windLevelPaint.measureText(str)) / 2;
            if (i != 0) {
                windLevelPaint.setColor(Color.parseColor(windLevelColor));
            } else {
                windLevelPaint.setColor(Color.parseColor(windLevelYesterDayCOlor));
            }
            canvas.drawText(str, i * itemWidth + start, windLevelStartY, windLevelPaint);
        }
    }


    /**
     * 风向
     *
     * @param canvas
     */
    private void drawWind(Canvas canvas) {
        windPaint.setTextSize(DisplayUtil.dp2px(13));
        for (int i = 0; i < hourlyList.size(); i++) {
            String str;
            // A different suffix from the wind-level key, so both kinds of text share windHashMap
            // without clashing.
            String windDie = hourlyList.get(i).date.concat("windDie");
            if (!windHashMap.containsKey(windDie)) {
                str = WeatherUtil.windDirection(hourlyList.get(i).wind.getAvg().getDirection()) + "风";
                windHashMap.put(windDie, str);
            } else {
                str = windHashMap.get(windDie);
            }

            float start = (itemWidth - windPaint.measureText(str)) / 2;
            if (i == 0) {
                windPaint.setColor(Color.parseColor("#989898"));
            } else {
                windPaint.setColor(Color.parseColor("#575757"));
            }
            canvas.drawText(str, i * itemWidth + start, windStartY, windPaint);

        }
    }

    /**
     * Keyed by date plus a suffix; setData clears it so a new list never shows stale text.
     */
    public HashMap<String, String> windHashMap = new HashMap<>();


    /**
     * 绘制底部最低温度
     *
     * @param canvas
     */
    private void drawTempMin(Canvas canvas) {

        //绘制文案
        DecimalFormat df = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            PointF point = this.getPointF(bean.temperature.getMin(), i);
            tempPaint.setTextSize(DisplayUtil.sp2px(16.01f));
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            String tip = df.format(new BigDecimal(unitText(bean.temperature.getMin())));
            String replace = tip.replace(".0", "");
            String str = replace + "°";

            float start = (itemWidth - tempPaint.measureText(str)) / 2;

            if (i == 0) {
                tempPaint.setColor(Color.argb(150, 30, 29, 35));

            } else {
                tempPaint.setColor(Color.argb(255, 30, 29, 35));
            }


            canvas.drawText(str, i * itemWidth + start, tempBottomStartY, tempPaint);

        }

    }

    /**
     * 绘制最低温度文案
     *
     * @param canvas
     */
    private void drawTempMin2(Canvas canvas) {

        //绘制文案
        DecimalFormat df = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            PointF point = this.getPointF(bean.temperature.getMin(), i);
            tempPaint.setTextSize(DisplayUtil.sp2px(16.01f));
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            String tip = df.format(new BigDecimal(unitText(bean.temperature.getMin())));
            String replace = tip.replace(".0", "");
            String str = replace + "°";

            float start = (itemWidth - tempPaint.measureText(str)) / 2;

            float y = point.y + DisplayUtil.dp2px(18f);
            if (i == 0) {
                tempPaint.setColor(Color.parseColor("#646464"));
            } else {
                tempPaint.setColor(Color.parseColor("#171B15"));
            }
            tempPaint.setFakeBoldText(true);
            canvas.drawText(str, i * itemWidth + start, y, tempPaint);

        }

    }

    /**
     * 绘制最高温度文案
     *
     * @param canvas
     */
    private void drawTempMAX(Canvas canvas) {
        //绘制文案
        DecimalFormat df = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);

            PointF point = this.getPointF(bean.temperature.getMax(), i);

            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);

            String tip = df.format(new BigDecimal(unitText(bean.temperature.getMax())));
            String replace = tip.replace(".0", "");

            String str = replace + "°";
            float start = (itemWidth - tempPaint.measureText(str)) / 2;

            if (i == 0) {
                tempPaint.setColor(Color.parseColor("#A3A3A3"));
            } else {
                tempPaint.setColor(Color.parseColor("#1E1D23"));
            }

            canvas.drawText(str, i * itemWidth + start, tempTopStartY, tempPaint);

        }

    }

    /**
     * 绘制最高温度文案
     *
     * @param canvas
     */
    private void drawTempMAX2(Canvas canvas) {
        //绘制文案
        DecimalFormat df = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);

            PointF point = this.getPointF(bean.temperature.getMax(), i);

            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);

            String tip = df.format(new BigDecimal(unitText(bean.temperature.getMax())));
            String replace = tip.replace(".0", "");

            String str = replace + "°";
            float start = (itemWidth - tempPaint.measureText(str)) / 2;

            float y = point.y - DisplayUtil.dp2px(10f);

            if (i == 0) {
                tempPaint.setColor(Color.parseColor("#646464"));
            } else {
                tempPaint.setColor(Color.parseColor("#171B15"));
            }

            tempPaint.setFakeBoldText(true);
            canvas.drawText(str, i * itemWidth + start, y, tempPaint);

        }

    }

    /**
     * 画最低温度走势
     *
     * @param canvas
     */
    private void drawChart2(Canvas canvas) {
        Path path = new Path();

        List<PointF> pointFSList = new ArrayList<>();

        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            PointF pointF = this.getPointF(bean.temperature.getMin(), i);
            if (i == 1) {
                path.moveTo(pointF.x, pointF.y);
            }

            path.lineTo(pointF.x, pointF.y);
            pointFSList.add(pointF);
        }

        // Soft 2px shadow shifted 2px right in the curve's own color.
        bottomChartPaint.setShadowLayer(2f, 2f, 0f, Color.parseColor(chartBlue));

        path.reset();
        drawpa(path, pointFSList);


        canvas.drawPath(path, bottomChartPaint);

    }

    /**
     * 画最高温度走势
     *
     * @param canvas
     */
    private void drawChart(Canvas canvas) {

        topChartPaint.setPathEffect(null);
        List<PointF> pointFSList = new ArrayList<>();

        Path path = new Path();
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            PointF pointF = this.getPointF(bean.temperature.getMax(), i);
            if (i == 1) {
                path.moveTo(pointF.x, pointF.y);
            }
            path.lineTo(pointF.x, pointF.y);
            pointFSList.add(pointF);

        }

        topChartPaint.setShadowLayer(2f, 2f, 0f, Color.parseColor(chartRed));

        path.reset();

        drawpa(path, pointFSList);
        canvas.drawPath(path, topChartPaint);

    }


    /**
     * Builds a smooth curve through the points. Each segment from pre to cur uses the control
     * points pre + 0.2·(cur - prePre) and cur - 0.2·(next - pre), with the end points repeated at
     * the ends. For (34,100), (102,60), (170,80) the first segment gets (47.6,92) and (74.8,64).
     */
    private void drawpa(Path pathAnim, List<PointF> pointFS) {
        float pre_value = Float.NaN;
        float cur_value = Float.NaN;
        float next_value = Float.NaN;
        float pre_x = Float.NaN;
        float cur_x = Float.NaN;
        float next_x = Float.NaN;
        float pre_pre_x = Float.NaN;
        float pre_pre_value = Float.NaN;

        float scale = 0.2f;
        int i = 0;
        // NaN marks values not yet read; only the first pass loads them from the list, and later
        // passes shift next into cur, cur into pre and pre into prePre.
        int size = pointFS.size();
        while (i < size) {
            // 当前点的x,y坐标值
            if (Float.isNaN(cur_x)) {
                PointF point = pointFS.get(i);
                cur_x = point.x;
                cur_value = point.y;
            }

            // 上一个点的x,y坐标值
            if (Float.isNaN(pre_x)) {
                if (i > 0) {
                    PointF point = pointFS.get(i - 1);
                    pre_x = point.x;
                    pre_value = point.y;
                } else {
                    pre_x = cur_x;
                    pre_value = cur_value;
                }
            }

            // 上上个点的x,y坐标值
            if (Float.isNaN(pre_pre_x)) {
                if (i > 1) {
                    PointF point = pointFS.get(i - 2);
                    pre_pre_x = point.x;
                    pre_pre_value = point.y;
                } else {
                    pre_pre_x = pre_x;
                    pre_pre_value = pre_value;
                }
            }

            // 下面一个点的x,y坐标
            if (i < size - 1) {
                PointF point = pointFS.get(i + 1);
                next_x = point.x;
                next_value = point.y;
            } else {
                next_x = cur_x;
                next_value = cur_value;
            }

            // The first point only moves the pen; an empty list leaves the path empty.
            if (i == 0) {

                pathAnim.moveTo(cur_x, cur_value);
            } else {
                pathAnim.cubicTo(pre_x + scale * (cur_x - pre_pre_x), pre_value + scale * (cur_value - pre_pre_value), cur_x - scale * (next_x - pre_x), cur_value - scale * (next_value - pre_value), cur_x, cur_value);
            }

            pre_pre_x = pre_x;
            pre_pre_value = pre_value;
            pre_x = cur_x;
            pre_value = cur_value;
            cur_x = next_x;
            cur_value = next_value;
            i++;

        }
    }

    /**
     * Linear map: with bottomLine 177, topLine 137, min 10 and max 30 the ratio is 2 per degree,
     * so 20 maps to 157. x is the column center, (position + 0.5)·w. When max equals min the ratio
     * is infinite and y is not finite.
     */
    private PointF getPointF(String value, int position) {
        float v = Float.parseFloat(value);

        float v1 = bottomLine - topLine;
        float v2 = max - min;
        float ratio = v1 / v2;
        float linetop = bottomLine - (v - min) * ratio;

        PointF pointF = new PointF();
        pointF.x = (position + 0.5f) * itemWidth;
        pointF.y = linetop;

        return pointF;


    }

    /**
     * Keeps the caller's list by reference and clears the wind cache. The range is seeded from the
     * first day so an earlier list's range cannot leak in; maxes 20, 25, 22 and mins 10, 8, 12
     * give max 25 and min 8.
     */
    public void setData(List<Weather15DayBean> hourlyList) {

        this.hourlyList = hourlyList;
        windHashMap.clear();

        // Only an empty list makes the catch matter; max and min then keep their previous values
        // and the loop below does nothing.
        try {
            max = Float.parseFloat(hourlyList.get(0).temperature.getMax());
            min = Float.parseFloat(this.hourlyList.get(0).temperature.getMin());
        } catch (Exception e) {
        }


        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = this.hourlyList.get(i);

            // Every entry is parsed, so a non-numeric temperature throws out of setData after the
            // list has already been replaced.
            max = Math.max(Float.parseFloat(bean.temperature.getMax()), max);
            min = Math.min(Float.parseFloat(bean.temperature.getMin()), min);
        }
        ITEM_SIZE = hourlyList.size();
        float r = max - min;
        center = r / 2;

        // Widens the layout to the new day count before the redraw.
        initWidth();

        invalidate();
    }

    /**
     * The caller fixes the range, for example so several charts share one scale; a null max throws
     * on unboxing, and days outside the range map beyond topLine or bottomLine.
     */
    public void setData(List<Weather15DayBean> hourlyList, Float max, float min) {

        this.hourlyList = hourlyList;
        windHashMap.clear();

        ITEM_SIZE = hourlyList.size();
        float r = max - min;
        center = r / 2;

        this.max = max;
        this.min = min;

        initWidth();
        invalidate();
    }


    /**
     * 绘制今日背景
     */
    private void drawTodayBg(Canvas canvas) {

        if (drawable == null) {
            drawable = getResources().getDrawable(R.drawable.bg_15days_detail_card_top);
        }

        today = DateFUtils.getToday();
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean data = hourlyList.get(i);

            if (data != null && data.date.startsWith(today)) {

                drawable.setBounds((int) (i * itemWidth), DisplayUtil.dp2px(3f), (int) (i * itemWidth + itemWidth - DisplayUtil.dp2px(2)), getHeight());
                drawable.draw(canvas);

            }

        }

    }


    /**
     * 绘制星期几
     *
     * @param canvas
     */
    private void drawWhichDay(Canvas canvas) {
        whichDayPaint.setTypeface(Typefaces.get(getContext(), "55-浅粗-内容.ttf"));
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            String str = bean.whichDay.replace("星期", "周");

            if (i == 0) {
                whichDayPaint.setTextSize(DisplayUtil.dp2px(16.6f));
                whichDayPaint.setTypeface(null);
            } else {
                whichDayPaint.setTextSize(DisplayUtil.dp2px(16.6f));
                whichDayPaint.setTypeface(null);
            }

            float start = (itemWidth - whichDayPaint.measureText(str)) / 2;

            if (i != 0) {
                whichDayPaint.setColor(Color.parseColor("#1C1C1C"));
            } else {
                whichDayPaint.setColor(Color.parseColor("#9D9D9D"));
            }
            canvas.drawText(str, i * itemWidth + start, whichdayStartY, whichDayPaint);

        }

    }

    /**
     * A 1dp rule across the full width; clearing the path effect undoes the dashes left by
     * drawSplitLine.
     */
    private void drawTopline(Canvas canvas) {
        linePaint.setPathEffect(null);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(1));

        canvas.drawLine(0, DisplayUtil.dp2px(1f), mWidth, DisplayUtil.dp2px(1f), linePaint);
    }

    /**
     * Disposing first keeps at most one pending redraw; the invalidate runs on the main thread.
     */
    private void timer() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                invalidate();

            }
        });
    }


    /**
     * Icons are 31.5dp wide and scaled to keep their aspect ratio; a 96×96 intrinsic icon comes
     * out 31.5dp square. They are cached by resource key in the map shared with the daytime and
     * air icons.
     */
    private void drawWeatherBottomICON(Canvas canvas) {

        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            float width = DisplayUtil.dp2px(31.5f);
            String key = bean.skycon_20h_32h.getRes();
            if (!drawableHashMap.containsKey(key)) {
                Drawable icon = IconUtils.getDayIcon(getContext(), key);
                drawableHashMap.put(key, icon);
            }
            Drawable drawable = drawableHashMap.get(key);

            float scale = width * 1.0f / drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight() * scale;
            float curx = i * itemWidth + (itemWidth - width) / 2;
            drawable.setBounds((int) curx, weatherBottomICONStartY, (int) (curx + width), (int) (weatherBottomICONStartY + height));
            drawable.draw(canvas);


        }

    }

    /**
     * Same as the night icons but for the daytime condition, drawn at topICONStartY; here top is
     * the column's left x.
     */
    private void drawWeatherTopICON(Canvas canvas) {

        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean bean = hourlyList.get(i);
            float top = i * itemWidth;
            float width = DisplayUtil.dp2px(31.5f);
            String key = bean.skycon_08h_20h.getRes();
            if (!drawableHashMap.containsKey(key)) {
                Drawable icon = IconUtils.getDayIcon(getContext(), key);
                drawableHashMap.put(key, icon);
            }
            Drawable drawable = drawableHashMap.get(key);

            float scale = width * 1.0f / drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight() * scale;
            float curx = top + (itemWidth - width) / 2;
            drawable.setBounds((int) curx, topICONStartY, (int) (curx + width), (int) (topICONStartY + height));
            drawable.draw(canvas);


        }

    }

    /**
     * Parses the day's average aqi as a double (a non-numeric value throws) and picks the icon key
     * with airResText; icons are drawn 2.16 times as wide as high, about 39.6dp by 18.33dp.
     */
    private void drawAirICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String aqi = hourlyList.get(i).aqi.getAvg().getChn();
            String key = WeatherUtil.airResText(Double.parseDouble(aqi));
            if (!drawableHashMap.containsKey(key)) {
                Drawable icon = IconUtils.getIcon(getContext(), key);
                drawableHashMap.put(key, icon);
            }
            Drawable drawable = drawableHashMap.get(key);
            float width = this.airIconHeight * 2.16f;
            float height = this.airIconHeight;
            float x = i * itemWidth + (itemWidth - width) / 2;
            float y = airIconStartY;

            drawable.setBounds((int) x, (int) y, (int) (x + width), (int) (y + height));
            drawable.draw(canvas);
        }

    }

}
