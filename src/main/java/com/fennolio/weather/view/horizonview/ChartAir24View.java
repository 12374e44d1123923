/*
 * Draws a horizontally scrolling 24-hour air quality strip, one column of itemWidth per
 * Hour24Bean, with gradient divider lines, an hour label at the top, the AQI value below it and a
 * level icon near the bottom. setData stores the list, sets the layout width to itemWidth times
 * the item count and invalidates. onMeasure reports that same width, and onDraw derives every
 * vertical position from the measured height before painting. Scroll positions arrive through
 * ScrollWatcher.setScrollOffset, which maps them to a column and redraws. Icons are cached in
 * drawableHashMap by level text, so each distinct level is loaded once.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.lib.utils.WeatherUtil;
import com.fennolio.weather.bean.Hour24Bean;
import com.fennolio.weather.bean.Hourly;
import com.quavifen.commonlib.utils.DisplayUtil;
import com.quavifen.commonlib.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChartAir24View extends View implements ScrollWatcher {
    /**
     * Item count copied from the list in setData; the scroll-to-column math reads it instead of
     * the list.
     */
    private int ITEM_SIZE = 0;
    public String chartBlue = "#2581DB";
    public String weatherBlue = "#228FFD";
    public String airSelectColor = "#111017";
    public String airUnSelectColor = "#111017";
    public String tempColor = "#1E1D23";
    public String timeColor = "#737373";
    public String timeSelectColor = "#1D1D1D";
    public String cicle = "#1A94FE";
    public String cicle_Wai = "#2581DB";
    public float max;
    public float min;
    public float center;
    public float topLine = DisplayUtil.dp2px(60f);
    public float bottomLine;
    /**
     * Vertical layout unit: onDraw puts bottomLine five units above airBaseLine and the icon top
     * two units plus 3dp above the view's bottom.
     */
    public float itemHeight = DisplayUtil.dp2px(8.67f);
    /** chart. */
    public Paint chartPaint;
    /** air. */
    public Paint airPaint;
    /** Temperature. */
    public Paint tempPaint;
    public Paint ciclePaint;
    public Paint backPaint;
    /** line. */
    public Paint linePaint;
    /** time. */
    public Paint timePaint;
    /** weather. */
    public Paint weatherPaint;
    /** wind. */
    public Paint windPaint;
    /**
     * setData replaces this with the caller's list, and both measuring and drawing read its
     * current size.
     */
    public List<Hour24Bean> hourlyList = new ArrayList<>();
    /**
     * Bottom of the area above the wind band, mHeight minus windHeight; also the end of the
     * divider gradient.
     */
    private int airBaseLine;
    /**
     * Icon height in px; the icon's width is 2.16 times this value.
     */
    private int airIconHeight = DisplayUtil.dp2px(18.33f);
    private int airIconStartY = 0;
    private int mHeight;
    private int mWidth;
    public int itemWidth = DisplayUtil.dp2px(50f);
    private int windHeight = DisplayUtil.dp2px(30f);
    /**
     * Divisor in getScrollBarX; holds 10dp until setScrollOffset supplies the container's real
     * maximum.
     */
    private int maxScrollOffset = DisplayUtil.dp2px(10f);
    private int scrollOffset = 0;
    /**
     * Column that drawTime and drawWeather paint in the selected style; -1 matches no column.
     */
    private int currentItemIndex = 0;
    /**
     * First holds the half-column slot from calculateItemIndex2, then only its parity, 0 for even
     * and 1 for odd.
     */
    private int currentItemIndex_index = 0;
    /** Cache of air quality icons by level text. */
    public HashMap<String, Drawable> drawableHashMap = new HashMap<>();

    @SuppressWarnings("unused")
    public ChartAir24View(Context context) {
        super(context);
        // All constructors create the paints here, so onDraw never meets a null Paint.
        initPaint();
    }

    @SuppressWarnings("unused")
    public ChartAir24View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ChartAir24View(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These positions are recomputed on every draw from mHeight, set in onMeasure, so a height
        // change takes effect on the next draw.
        airBaseLine = mHeight - windHeight;
        bottomLine = airBaseLine - itemHeight * 5;
        // Example: with mHeight 300, itemHeight 26 and 3dp = 9px, the icon top is 300 - 52 - 9 =
        // 239.
        airIconStartY = (int) (mHeight - itemHeight * 2 - DisplayUtil.dp2px(3f));
        if (hourlyList == null || hourlyList.size() == 0) {
            return;
        }
        // Divider lines go first so the labels and icons are painted over them.
        drawSplitLine(canvas);
        drawTime(canvas);
        drawWeather(canvas);
        drawAirICON(canvas);
    }

    private void drawAirICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            // The AQI value string is parsed as a number, so a non-numeric value throws
            // NumberFormatException during drawing.
            String text =
                    WeatherUtil.airResText(Double.parseDouble(hourlyList.get(i).aqi.getValue().getChn()));
            if (!drawableHashMap.containsKey(text)) {
                Drawable icon = IconUtils.getIcon(getContext(), text);
                drawableHashMap.put(text, icon);
            }
            Drawable drawable = drawableHashMap.get(text);
            // The icon is centred in its column. Example: itemWidth 150 and airIconHeight 55 give
            // a width of 118.8 and a left margin of 15.6, so column 2 spans 315 to 433.
            drawable.setBounds(
                    (int) ((int) i * itemWidth + (itemWidth - airIconHeight * 2.16f) / 2),
                    airIconStartY,
                    (int) ((int) i * itemWidth + (itemWidth - airIconHeight * 2.16f) / 2 + airIconHeight * 2.16f),
                    (int) (airIconStartY + airIconHeight));
            drawable.draw(canvas);
        }
    }

    private void drawTime(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            // Keeps the part after 'T'. Removing "+08:00" before ":00" keeps that offset's own
            // ":00" from being cut and leaving "+08", so "13:00+08:00" becomes "13" and then
            // "13时"; any minutes other than 00 stay in the text.
            String strTime =
                    hourlyList
                            .get(i)
                            .aqi
                            .getDatetime()
                            .split("T")[1]
                            .replace("+08:00", "")
                            .replace(":00", "")
                            + "时";
            // The first column is always labelled "现在" (now), whatever its timestamp.
            if (i == 0) {
                strTime = "现在";
            }
            float strTimeWidth = timePaint.measureText(strTime);
            // A fixed baseline of 40px, not scaled by density.
            float strTimeHeight = 40;
            int x = (int) i * itemWidth;
            // timePaint is shared by all columns, so its colour and boldness must be set again for
            // each one.
            if (currentItemIndex == i) {
                timePaint.setColor(Color.parseColor(timeSelectColor));
                timePaint.setFakeBoldText(true);
            } else {
                timePaint.setColor(Color.parseColor(timeColor));
                timePaint.setFakeBoldText(false);
            }
            canvas.drawText(strTime, x + (itemWidth - strTimeWidth) / 2, strTimeHeight, timePaint);
        }
    }

    private void drawWeather(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String strTime = hourlyList.get(i).aqi.getValue().getChn();
            final float strTimeWidth = timePaint.measureText(strTime);
            int x = (int) i * itemWidth;
            // The baseline sits one timePaint text size plus 30dp below the top, placing the value
            // under the hour label.
            final float y = timePaint.getTextSize() + DisplayUtil.dp2px(30);
            if (currentItemIndex == i) {
                weatherPaint.setFakeBoldText(true);
            } else {
                weatherPaint.setFakeBoldText(false);
            }
            canvas.drawText(strTime, x + (itemWidth - strTimeWidth) / 2, y, weatherPaint);
        }
    }

    private void drawSplitLine(Canvas canvas) {
        // Vertical white-grey-white gradient from the top to airBaseLine. CLAMP keeps the end
        // colour below airBaseLine, so each line stays white down to mHeight.
        final LinearGradient linearGradient = new LinearGradient(0, 0, 0, airBaseLine,
                new int[]{0xFFFFFFFF, Color.argb(220, 211, 211, 211), 0xFFFFFFFF}, null,
                Shader.TileMode.CLAMP);
        final Matrix matrix = new Matrix();
        linearGradient.setLocalMatrix(matrix);
        linePaint.setShader(linearGradient);
        // A 1px stroke here replaces the 1dp width set in initPaint.
        linePaint.setStrokeWidth(1);
        for (int i = 0; i < hourlyList.size(); i++) {
            // Each line sits on its column's right edge, moved half a stroke left; the last one
            // lies just inside mWidth.
            int x = (int) ((i + 1) * itemWidth - linePaint.getStrokeWidth() / 2);
            canvas.drawLine(x, 0, x, mHeight, linePaint);
        }
    }

    private int calculateItemIndex() {
        int scrollBarX = getScrollBarX();
        int x = -itemWidth / 2;
        for (int i = 0; i < ITEM_SIZE - 1; i++) {
            x += itemWidth;
            if (scrollBarX < x) {
                return i;
            }
        }
        return ITEM_SIZE - 1 >= 0 ? ITEM_SIZE - 1 : 0;
    }

    private int calculateItemIndex2() {
        // 根据滚动偏移量计算当前选中的View索引
        int scrollBarX = getScrollBarX();
        // Splits the track into half-column slots whose boundaries start at itemWidth/4 and step
        // by itemWidth/2. Example: with itemWidth 150 the boundaries are 38, 113, 188…, so a
        // scrollBarX of 100 gives slot 1.
        int x = -itemWidth / 4;
        for (int i = 0; i < 2 * ITEM_SIZE; i++) {
            x += itemWidth / 2;
            if (scrollBarX < x) {
                return i;
            }
        }
        // A position past every boundary falls back to slot 0.
        return 0;
    }

    private void changeItemIndex(int x, int sum, int maxItem) {
        LogUtil.e(
                "changeItemIndex "
                        + " sum+itemWidth "
                        + (sum + itemWidth / 2)
                        + "       x="
                        + x
                        + "  "
                        + maxItem);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height comes from the spec; the width always follows the item count, whatever
        // the parent offers.
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = hourlyList.size() * itemWidth;
        mHeight = heightSize;
        setMeasuredDimension(mWidth, heightSize);
    }

    private PointF getPointF(Hourly view, int index) {
        float temper = Float.parseFloat(view.getTemp());
        float inTemper = bottomLine - temper * ((bottomLine - topLine) / (max - min));
        return new PointF((index + 0.5f) * itemWidth, inTemper);
    }

    /** initpaint. */
    private void initPaint() {
        // bluePaint
        chartPaint = new Paint();
        chartPaint.setAntiAlias(true);
        chartPaint.setColor(Color.parseColor(chartBlue));
        chartPaint.setStyle(Paint.Style.STROKE);
        chartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(1f));
        // AIR
        airPaint = new Paint();
        airPaint.setStyle(Paint.Style.FILL);
        airPaint.setAntiAlias(true);
        airPaint.setColor(Color.RED);
        airPaint.setStrokeWidth(DisplayUtil.dp2px(1f));
        timePaint = new Paint();
        timePaint.setColor(Color.parseColor(timeColor));
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setTextSize(DisplayUtil.sp2px(14f));
        timePaint.setFakeBoldText(true);
        weatherPaint = new Paint();
        weatherPaint.setColor(Color.parseColor(airSelectColor));
        weatherPaint.setAntiAlias(true);
        weatherPaint.setStyle(Paint.Style.FILL);
        weatherPaint.setTextSize(DisplayUtil.sp2px(13.08f));
        tempPaint = new Paint();
        tempPaint.setColor(Color.parseColor(tempColor));
        tempPaint.setAntiAlias(true);
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setTextSize(10f);
        ciclePaint = new Paint();
        ciclePaint.setColor(Color.BLUE);
        ciclePaint.setAntiAlias(true);
        ciclePaint.setStyle(Paint.Style.FILL);
        ciclePaint.setStrokeWidth(DisplayUtil.dp2px(4f));
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(DisplayUtil.dp2px(8f));
        // 风Paint
        windPaint = new Paint();
        windPaint.setAntiAlias(true);
        windPaint.setStyle(Paint.Style.FILL);
        windPaint.setTextSize(DisplayUtil.dp2px(13f));
        windPaint.setColor(Color.BLACK);
        windPaint.setStrokeWidth(DisplayUtil.dp2px(8f));
    }

    /** setData. */
    public void setData(List<Hour24Bean> hourlyList) {
        this.hourlyList = hourlyList;
        ITEM_SIZE = hourlyList.size();
        center = (max - min) / 2;
        // setLayoutParams triggers a new layout, so onMeasure recomputes mWidth for the new list
        // before the redraw.
        initWidth();
        invalidate();
    }

    @Override
    public void setScrollOffset(int scrollOffset, int maxScrollOffset) {
        this.maxScrollOffset = maxScrollOffset;
        this.scrollOffset = scrollOffset;
        // Maps the slot to column slot/2, rounded down. Example: slot 4 gives half 2 + 1 = 3, so
        // column 2; slot 3 gives half 2, so column 1.
        currentItemIndex_index = calculateItemIndex2();
        boolean isSingle = currentItemIndex_index % 2 == 0;
        int half = (currentItemIndex_index + 1) / 2;
        if (isSingle) {
            half += 1;
        }
        currentItemIndex = half - 1;
        currentItemIndex_index = isSingle ? 0 : 1;
        LogUtil.e("currentItemIndex_index="+currentItemIndex_index+"   currentItemIndex="+currentItemIndex);
        // No item is drawn as selected.
        currentItemIndex = -1;
        invalidate();
    }

    @Override
    public void update(int i) {

    }

    private int getScrollBarX() {
        // Maps the scroll fraction onto a track of ITEM_SIZE - 0.5 columns, then subtracts 3dp.
        // Example: 24 items, itemWidth 150 and half scrolled give 23.5 × 150 × 0.5 = 1762, and
        // with 3dp = 9px that becomes 1753.
        return (int) ((ITEM_SIZE - 0.5f) * itemWidth * scrollOffset / maxScrollOffset) - DisplayUtil.dp2px(3f);
    }

    private int getScrollBarX2() {
        return (ITEM_SIZE * 2 - 1) * itemWidth / 2 * scrollOffset / maxScrollOffset - DisplayUtil.dp2px(1.5f);
    }

    private void initWidth() {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A view without a parent yet may have no layout params, so new ones are created that
        // match the parent's height.
        if (layoutParams == null) {
            setLayoutParams(new ViewGroup.LayoutParams(itemWidth * hourlyList.size(), ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            layoutParams.width = itemWidth * hourlyList.size();
            setLayoutParams(layoutParams);
        }
    }

}
