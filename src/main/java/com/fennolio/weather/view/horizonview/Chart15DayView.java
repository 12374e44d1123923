/*
 * Draws a horizontally scrolling chart of daily forecasts, one fixed-width column per
 * Weather15DayBean, with weekday and date labels, weather text and icons, high and low temperature
 * lines with dots, wind text and an air-quality icon. setData fills the list, sets the temperature
 * bounds, resizes the view to itemWidth times the entry count and invalidates; onMeasure then
 * fixes that width and records the height. onDraw first derives the bottom-anchored row positions
 * from that height, and only then do the draw helpers run, since getPointF depends on those
 * positions and on max and min. setScrollOffset (scroll callbacks) and onTouchEvent (taps) both
 * move currentItemIndex, which drawSelectBg highlights.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.lib.utils.WeatherUtil;
import com.fennolio.plugin_lib.SkinViewSupport;
import com.fennolio.weather.bean.Weather15DayBean;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Icon drawables and wind texts are cached in two maps; applySkin clears the icon map and each
 * setData clears the wind map.
 */
public class Chart15DayView extends View implements ScrollWatcher, SkinViewSupport {
    /**
     * Touch-down coordinates are kept until the matching up event, so onTouchEvent can tell a tap
     * from a drag.
     */
    public float downX, downY;
    public DayClick dayClick;

    /**
     * Tap tolerance: an up event counts as a tap only if it moved at most this far from the down
     * point on both axes.
     */
    public float distance = DisplayUtil.dp2px(10);

    /**
     * Half of the temperature range, (max - min) / 2, set by both setData overloads; with max 30
     * and min 12 it is 9.
     */
    public float center;
    /**
     * Bounds used by getPointF: max plots at topLine and min at bottomLine. The first setData
     * starts them at -1000 and 1000, so the first entry always replaces both.
     */
    public float max, min;
    /**
     * Column count, kept equal to the list size by setData and setScrollOffset; calculateItemIndex
     * and getCurrentIndex loop over it.
     */
    private int ITEM_SIZE = 0;

    /**
     * Icon cache keyed by the resource string passed to IconUtils and shared by weather and
     * air-quality icons, so each drawable is fetched once until applySkin clears the map.
     */
    private HashMap<String, Drawable> drawableHashMap = new HashMap<>();
    public Paint whichDayPaint;
    public Paint timePaint;
    public Paint weatherPaint;
    public Paint weatherBottomPaint;
    public Paint backPaint;
    public Paint windPaint, windLevelPaint;

    public Paint tempPaint;
    public Paint airPaint;
    public Paint linePaint;
    public Paint topChartPaint, bottomChartPaint;
    public Paint cicleTopPaint, cicleBottomPaint;

    /**
     * One entry per column, drawn left to right; entry 0 is always drawn in muted colours.
     */
    public List<Weather15DayBean> hourlyList = new ArrayList<>();

    public String whichDayColor = "#1C1C1C";

    public String whichDayYesterdayColor = "#9D9D9D";
    public String chartRed = "#FF8E8D";
    public String chartBlue = "#7E6AC7";

    public String weatherBlue = "#228FFD";

    public String weatherBottomColor = "#1A1A1A";
    public String weatherBottomYesterdayColor = "#969696";


    public String windLevelYesterDayCOlor = "#BCBCBC";
    public String windLevelColor = "#555555";

    public String airSelectColor = "#FDB93B";
    public String airUnSelectColor = "#FBD275";

    public String tempColor = "#1E1D23";
    public String tempYesterdayColor = "#A3A3A3";
    public String timeColor = "#525252";
    public String timeYesterdayColor = "#B8B8B8";
    public String timeSelectColor = "#1E1D23";
    public String cicle = "#7E6AC7";
    public String cicleBottom = "#7E6AC7";

    /**
     * Width of one column in pixels. Every x position is i * itemWidth plus a centring offset, and
     * the view width is this value times the entry count.
     */
    public int itemWidth = DisplayUtil.dp2px(60.3f);
    private int mWidth;
    private int mHeight;

    /**
     * The top rows stack down from a fixed margin: each start is the previous start plus its
     * height plus a JIANGE gap, so changing one height shifts every row below it.
     */
    private int whichdayStartY = DisplayUtil.dp2px(20);
    private int whichDayHeight = DisplayUtil.dp2px(12.51f);
    /**
     * Gap between top rows, in dp before conversion.
     */
    private int JIANGE = 10;
    /**
     * Worked example: 20 + 12.51 + 10 dp, each converted separately, puts the time baseline about
     * 42.5 dp from the top.
     */
    private int timeStartY = whichdayStartY + whichDayHeight + DisplayUtil.dp2px(JIANGE);
    private int timeHeight = DisplayUtil.dp2px(9.97f);
    private int weatherTopStartY = timeStartY + timeHeight + DisplayUtil.dp2px(JIANGE);
    private int weatherHeight = DisplayUtil.sp2px(12.79f);
    /**
     * The gap term is dp2px(0), so the top icon starts right at the weather text start plus its
     * height.
     */
    private int topICONStartY = weatherTopStartY + weatherHeight + DisplayUtil.dp2px(0*JIANGE);
    private int topICONHeight = DisplayUtil.dp2px(24);
    //上面温度
    private int tempTopStartY = topICONStartY + topICONHeight + DisplayUtil.dp2px(JIANGE + 4);
    /**
     * Text size shared by both temperature rows; it is also added into topLine.
     */
    private int tempHeight = DisplayUtil.sp2px(14.01f);
    public int shaderHeight = DisplayUtil.dp2px(20);
    /**
     * The y where the highest temperature plots: the top temperature label baseline plus one text
     * height, so the line starts just below the labels.
     */
    public float topLine = (tempTopStartY + tempHeight);


    //下面温度
    private int tempBottomStartY;
    /**
     * Bottom rows are anchored to the view's lower edge, so their start positions are filled in by
     * onDraw from mHeight rather than here.
     */
    private int tempBottomHeight = DisplayUtil.sp2px(14.01f);
    /**
     * Set in onDraw to mHeight - windHeight; drawSplitLine uses it as the end of the divider
     * gradient.
     */
    private int airBaseLine = 0;
    private int airIconHeight = DisplayUtil.dp2px(14.33f);
    private int airIconStartY;
    private int airQuaICON_BOTTOM_JIANGE = DisplayUtil.dp2px(7.67f);
    private int windLevelHeight = DisplayUtil.dp2px(9.51f);
    private int windLevelStartY;
    private int windHeight = DisplayUtil.dp2px(11.22f);
    private int windStartY;
    private int weatherBottomHeight = DisplayUtil.dp2px(12.79f);
    private int weatherBottomStartY;
    private int weatherBottomICONHeight = DisplayUtil.dp2px(24);
    private int weatherBottomICONStartY;


    private int tempBottom_weatherICon_JIANGE = DisplayUtil.dp2px(7);
    private int weatherICon_weatherBottom_JIANGE = DisplayUtil.dp2px(10.5f);
    private int weatherBottom_wind_JIANGE = DisplayUtil.dp2px(9.33f);
    private int wind_windLevel_JIANGE = DisplayUtil.dp2px(2.33f);
    private int windLevel_airQuaICON_JIANGE = DisplayUtil.dp2px(5.67f);

    /**
     * Scroll range reported by the scroll watcher. It starts at 10 dp, so getScrollBarX has a
     * non-zero divisor before the first setScrollOffset.
     */
    private int maxScrollOffset = DisplayUtil.dp2px(10);
    private int scrollOffset = 0;
    /**
     * Highlighted column, set from the scroll position or from a tap.
     */
    private int currentItemIndex = 0;
    //下面的温度线

    public float bottomLine;

    /**
     * Every constructor ends with initPaint, so all paints exist before any draw helper reads
     * them.
     */
    public Chart15DayView(Context context) {
        super(context);
        initPaint();
    }

    public Chart15DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Chart15DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Compute the selected item position.
     */
    private int calculateItemIndex() {
        // Returns the column whose threshold the scroll x has not yet reached. The thresholds sit
        // at half a column, then one and a half columns, and so on. With itemWidth 180 they are
        // 90, 270, 450 and so on. A scroll x of 1251 is first below 90 + 7 * 180 = 1350, so the
        // result is 7.
        int mScrollX = getScrollBarX();
        int sum = -itemWidth / 2;
        for (int i = 0; i < ITEM_SIZE - 1; i++) {
            sum = sum + itemWidth;
            if (mScrollX < sum) {
                return i;
            }
        }
        // Past the last threshold the result is the last index. With no items it is clamped to 0.
        return ITEM_SIZE - 1 >= 0 ? ITEM_SIZE - 1 : 0;
    }

    /**
     * 空气质量图标
     * @param canvas
     */
    private void drawAirICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            // The value from aqi.getAvg().getChn() is parsed as a double and
            // WeatherUtil.airResText turns it into the icon name. A non-numeric value throws
            // NumberFormatException.
            String airResText = WeatherUtil.airResText(Double.parseDouble(hourlyList.get(i).aqi.getAvg().getChn()));
            Drawable drawable = null;
            if (!drawableHashMap.containsKey(airResText)) {
                drawable = IconUtils.getIcon(getContext(), airResText);
                drawableHashMap.put(airResText, drawable);
            } else {
                drawable = drawableHashMap.get(airResText);
            }
            int airBox = airIconHeight;
            // The icon is 2.756 times as wide as it is high and is centred in the column. At a 43
            // px height it is about 118.5 px wide, so in a 180 px column it starts 30.75 px in.
            float airXBOx = (2.756f * airBox);
            float startX = i * itemWidth + (itemWidth-airXBOx)/2;
            int airX = (int) (startX);
            int startY = airIconStartY;
            int endX = (int) (startX + airXBOx);
            drawable.setBounds(airX, startY, endX, (int) (startY + airBox));
            drawable.draw(canvas);
        }
    }

    /**
     * 折线：最高气温线
     * @param canvas
     */
    private void drawChart(Canvas canvas) {
            // Draws the high-temperature line in two passes: a dashed segment from day 0 to day 1,
            // then a solid line from day 1 to the last day. It reads entries 0 and 1, so it needs
            // at least two days.
            Path topPath = new Path();
            PointF topPointF = null;
            PointF topPointF2 = null;
            topPointF = getPointF(hourlyList.get(0).temperature.getMax(), 0);
            topPointF2 = getPointF(hourlyList.get(1).temperature.getMax(), 1);


            // The dash pattern is 4 px on, 4 px off, with phase 4.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{4, 4},
                    4);
            //先画第一个
            topPath.moveTo(topPointF.x, topPointF.y);
            topPath.lineTo(topPointF2.x, topPointF2.y);
            topChartPaint.setPathEffect(dashPathEffect);
            // The paint still carries the shadow set at the end of the previous frame, so the
            // shadow is cleared before the dashed segment is drawn.
            topChartPaint.setShadowLayer(0, 0, 0, 0);
            canvas.drawPath(topPath, topChartPaint);
            // Removing the path effect keeps the solid line that follows from being dashed.
            topChartPaint.setPathEffect(null);
            Path path = new Path();
            List<PointF> topSpotPoint = new ArrayList<>();
            for (int j = 1; j < hourlyList.size(); j++) {
                //取出当前点的数据
                PointF pointF = getPointF(hourlyList.get(j).temperature.getMax(), j);
                // The solid path begins at day 1, where the dashed segment ends.
                if (j == 1) {
                    path.moveTo(pointF.x, pointF.y);
                }
                path.lineTo(pointF.x, pointF.y);
                topSpotPoint.add(pointF);
            }

            // A shadow in the line's own colour, radius 32 and offset (2, 32), is applied to the
            // solid part only.
            topChartPaint.setShadowLayer(32, 2, 32, Color.parseColor(chartRed));
            canvas.drawPath(path, topChartPaint);

    }

    /**
     * Mirrors drawChart for the daily lows with bottomChartPaint and chartBlue: dashed from day 0
     * to day 1, then solid with a shadow from day 1 on. It also needs at least two entries.
     */
    private void drawChart2(Canvas canvas) {
        Path bottomPath = new Path();
            PointF bottomPointF = null;
            PointF bottomPointF2 = null;
            bottomPointF = getPointF(hourlyList.get(0).temperature.getMin(), 0);
            bottomPointF2 = getPointF(hourlyList.get(1).temperature.getMin(), 1);


            DashPathEffect dashPathEffect2 = new DashPathEffect(new float[]{4, 4},
                    4);
            bottomPath.moveTo(bottomPointF.x, bottomPointF.y);
            bottomPath.lineTo(bottomPointF2.x, bottomPointF2.y);
            bottomChartPaint.setPathEffect(dashPathEffect2);
            bottomChartPaint.setShadowLayer(0, 0, 0, 0);
            canvas.drawPath(bottomPath, bottomChartPaint);
            bottomChartPaint.setPathEffect(null);
            Path path2 = new Path();
            List<PointF> topSpotPoint2 = new ArrayList<>();
            for (int j = 1; j < hourlyList.size(); j++) {
                PointF pointF2 = getPointF(hourlyList.get(j).temperature.getMin(), j);
                if (j == 1) {
                    path2.moveTo(pointF2.x, pointF2.y);
                }
                path2.lineTo(pointF2.x, pointF2.y);
                topSpotPoint2.add(pointF2);
            }
            bottomChartPaint.setShadowLayer(32, 2, 32, Color.parseColor(chartBlue));
            canvas.drawPath(path2, bottomChartPaint);

    }

    /**
     * 画点
     * @param canvas
     */
    private void drawCicle(Canvas canvas) {
        // These stroke widths only size the dots: drawCicleColor uses half of the top paint's
        // width as the radius, about 2.3 dp. They are reset every frame, overriding the 4 dp set
        // in initPaint.
        cicleTopPaint.setStrokeWidth(DisplayUtil.dp2px(4.57f));
        cicleBottomPaint.setStrokeWidth(DisplayUtil.dp2px(4.57f));

        cicleTopPaint.setStyle(Style.FILL);
        cicleTopPaint.setColor(Color.parseColor(chartRed));

        cicleBottomPaint.setStyle(Style.FILL);
        cicleBottomPaint.setColor(Color.parseColor(chartBlue));
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean mHourlyWeatherBox = hourlyList.get(i);
            // Each day gets two dots at the same getPointF points the lines use, so the dots sit
            // on the line vertices.
            drawCicleColor(getPointF(mHourlyWeatherBox.temperature.getMax(), i), canvas, cicleTopPaint);
            drawCicleColor(getPointF(mHourlyWeatherBox.temperature.getMin(), i), canvas, cicleBottomPaint);

        }
    }

    private void drawCicleColor(PointF pointF, Canvas canvas, Paint paint) {
        // The radius always comes from cicleTopPaint, so both dot colours share its size.
        canvas.drawCircle(pointF.x, pointF.y, cicleTopPaint.getStrokeWidth() / 2, paint);
    }

    /**
     * 背景色
     */
    public Paint bgpaint = new Paint();
    /**
     * Only the column at currentItemIndex gets a full-height rounded rectangle with 5 dp corners.
     * onDraw draws it before the labels so they stay on top.
     */
    private void drawSelectBg(Canvas canvas) {
        bgpaint.setColor(Color.parseColor("#D8EBFF"));
        bgpaint.setAntiAlias(true);
        for (int i = 0; i < hourlyList.size(); i++) {
            if (i == currentItemIndex) {
                float startX = i * itemWidth;
                canvas.drawRoundRect(startX, 0, startX + itemWidth, getHeight(), DisplayUtil.dp2px(5), DisplayUtil.dp2px(5), bgpaint);
            }
        }

    }

    /**
     * 画分割线
     * @param canvas
     */
    private void drawSplitLine(Canvas canvas) {
        // The gradient runs from white at the top through grey to white at airBaseLine. CLAMP
        // keeps the line pure white below that, so the dividers fade out at both ends.
        int[] colorsBackGround = {Color.WHITE, Color.argb(220, 211, 211, 211),Color.WHITE};
        Shader mShaderFpanle = new LinearGradient(0, 0, 0, airBaseLine, colorsBackGround,
                null, Shader.TileMode.CLAMP);
        Matrix matrixpanle = new Matrix();
        mShaderFpanle.setLocalMatrix(matrixpanle);
        linePaint.setShader(mShaderFpanle);
        // A 1 px stroke replaces the 1 dp width set in initPaint.
        linePaint.setStrokeWidth(1);

        for (int j = 0; j < hourlyList.size(); j++) {
            //画线占的宽度，减去笔的宽度的一半就是最左侧的位置了；
            float startY = (int) ((j + 1) * itemWidth - linePaint.getStrokeWidth() / 2);
            // startY holds the divider's x at each column's right edge, moved half a stroke left
            // and truncated to int. With itemWidth 180 and a 1 px stroke, the first divider is at
            // 179.
            canvas.drawLine(startY, 0, startY, mHeight, linePaint);
        }
    }

    /**
     * 上面温度
     * @param canvas
     */
    private void drawTempMAX(Canvas canvas) {
        // "0.0" rounds to one decimal, then every ".0" is removed so whole values lose their
        // decimal: 25 becomes "25.0" and then "25", while 25.5 stays "25.5".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean mHourlyWeatherBox = hourlyList.get(i);
            PointF pointF = getPointF(mHourlyWeatherBox.temperature.getMax(), i);
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Style.FILL);
            String value = decimalFormat.format(new BigDecimal(mHourlyWeatherBox.temperature.getMax())).replace(".0", "");
            value = value + "°";
            float measureText = tempPaint.measureText(value);
            // The text is centred horizontally on the day's point. Its baseline is the fixed
            // tempTopStartY, not the point's y, so the labels form a straight row above the line.
            float min = pointF.x - (measureText / 2);
            if (i == 0) {
                tempPaint.setColor(Color.parseColor("#A3A3A3"));
            } else {
                tempPaint.setColor(Color.parseColor("#1E1D23"));
            }
            canvas.drawText(value, min, tempTopStartY, tempPaint);

        }
    }

    /**
     * 下面温度
     * @param canvas
     */
    private void drawTempMin(Canvas canvas) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean mHourlyWeatherBox = hourlyList.get(i);
            PointF pointF = getPointF(mHourlyWeatherBox.temperature.getMin(), i);
            // The text size is set every pass to the value initPaint already used, so this row
            // does not depend on earlier changes to the shared paint.
            tempPaint.setTextSize(DisplayUtil.sp2px(14.01f));
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Style.FILL);
            String value = decimalFormat.format(new BigDecimal(mHourlyWeatherBox.temperature.getMin())).replace(".0", "");
            value = value + "°";
            float measureText = tempPaint.measureText(value);
            float min = pointF.x - (measureText / 2);
            if (i == 0) {
                // Day 0 uses the same colour at alpha 150 of 255.
                tempPaint.setColor(Color.argb(150,30,29,35));
            } else {
                tempPaint.setColor(Color.argb(255,30,29,35));

            }
            // The baseline tempBottomStartY is computed in onDraw from the view height.
            canvas.drawText(value, min, tempBottomStartY, tempPaint);

        }
    }

    /**
     * 时间
     * @param canvas
     */
    private void drawTime(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String date = hourlyList.get(i).date;
            // Keeps the part before "T", splits it on "-" and joins the second and third parts
            // with a dot, so a year-month-day value becomes month.day. A value without two dashes
            // throws ArrayIndexOutOfBoundsException.
            String[] split = date.split("T")[0].split("-");
            String value = split[1].concat(".").concat(split[2]);
            float measureText = timePaint.measureText(value);
            float startX = i * itemWidth;
            // Centring offset: half of what remains of the column after the text width.
            float minX = startX + (itemWidth - measureText) / 2;
            if (i == 0) {
                timePaint.setColor(Color.parseColor("#B8B8B8"));
            } else {
                timePaint.setColor(Color.parseColor("#525252"));
            }
            canvas.drawText(value, minX, timeStartY, timePaint);
        }
    }

    private void drawWeather(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String weather = hourlyList.get(i).skycon_08h_20h.getValue();
            // Converts the skycon_08h_20h value to text and removes three intensity words, which
            // shortens the label to fit the column.
            String convertToText = WeatherUtil.convertToText(weather).replace("中度","").replace("重度","").replace("轻度","");
            float measureText = weatherPaint.measureText(convertToText);
            float startX = i * itemWidth;
            float minX = startX + (itemWidth - measureText) / 2;
            if (i == 0) {
                weatherPaint.setColor(Color.parseColor("#969696"));
            } else {
                weatherPaint.setColor(Color.parseColor("#1A1A1A"));
            }
            canvas.drawText(convertToText, minX, weatherTopStartY, weatherPaint);
        }
    }

    /**
     * 下面天气
     * @param canvas
     */
    private void drawWeatherBottom(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            // Same as drawWeather, but reads skycon_20h_32h and draws at weatherBottomStartY.
            String weather = hourlyList.get(i).skycon_20h_32h.getValue();
            String convertToText = WeatherUtil.convertToText(weather)
                    .replace("中度","").replace("重度","").replace("轻度","");
            float measureText = weatherPaint.measureText(convertToText);
            float startX = i * itemWidth;
            float minX = startX + (itemWidth - measureText) / 2;
            if (i == 0) {
                weatherBottomPaint.setColor(Color.parseColor("#969696"));
            } else {
                weatherBottomPaint.setColor(Color.parseColor("#1A1A1A"));
            }
            canvas.drawText(convertToText, minX, weatherBottomStartY, weatherBottomPaint);
        }
    }

    /**
     * 上面天气图标
     * @param canvas
     */
    private void drawWeatherTopICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean mHourlyWeatherBox = hourlyList.get(i);
            float startX = i * itemWidth;
            String skycon_08h_20h = mHourlyWeatherBox.skycon_08h_20h.getRes();
            //绘制图片
            Drawable drawable = null;
            // A cache miss fetches the drawable through IconUtils.getDayIcon and stores it under
            // the resource string.
            if (!drawableHashMap.containsKey(skycon_08h_20h)) {
                drawable = com.fennolio.lib.utils.IconUtils.getDayIcon(getContext(), skycon_08h_20h);
                drawableHashMap.put(skycon_08h_20h, drawable);
            } else {
                drawable = drawableHashMap.get(skycon_08h_20h);
            }

            int itemIconWidth = DisplayUtil.dp2px(25);

            // The icon width is fixed at 25 dp and the height follows the intrinsic aspect ratio.
            // An intrinsic size of 100 by 80 drawn 75 px wide gives rate 0.75 and height 60.
            float rate = (float) itemIconWidth / drawable.getIntrinsicWidth();
            float itemIconHeight = rate * drawable.getIntrinsicHeight();
            float minX = startX + (itemWidth - itemIconWidth) / 2.0f;
            drawable.setBounds((int) minX, topICONStartY, (int) (minX + itemIconWidth), (int) (topICONStartY + itemIconHeight));
            drawable.draw(canvas);
        }
    }

    /**
     * 下面天气图标
     * @param canvas
     */
    private void drawWeatherBottomICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean mHourlyWeatherBox = hourlyList.get(i);
            // The local named skycon_08h_20h holds the skycon_20h_32h resource here.
            String skycon_08h_20h = mHourlyWeatherBox.skycon_20h_32h.getRes();
            //绘制图片
            Drawable drawable = null;
            if (!drawableHashMap.containsKey(skycon_08h_20h)) {
                drawable = IconUtils.getDayIcon(getContext(), skycon_08h_20h);
                drawableHashMap.put(skycon_08h_20h, drawable);
            } else {
                drawable = drawableHashMap.get(skycon_08h_20h);
            }

            int itemIconWidth = DisplayUtil.dp2px(25);

            float rate = (float) itemIconWidth / drawable.getIntrinsicWidth();
            float itemIconHeight = rate * drawable.getIntrinsicHeight();

            float startX = i * itemWidth;

            float minX = startX + (itemWidth - itemIconWidth) / 2.0f;
            // Sized like the top icon but placed at weatherBottomICONStartY, which onDraw
            // computes.
            drawable.setBounds((int) minX, weatherBottomICONStartY, (int) (minX + itemIconWidth), (int) (weatherBottomICONStartY + itemIconHeight));
            drawable.draw(canvas);
        }
    }

    /**
     * 风向
     * @param canvas
     */
    private void drawWind(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String time = hourlyList.get(i).date;
            String text;
            // The wind text is cached per date under the date plus "windDie". setData clears the
            // map, so new data for the same date is recomputed.
            if (!windHashMap.containsKey(time.concat("windDie"))) {
                // Direction text from the average wind direction, with one character appended.
                text = WeatherUtil.windDirection(hourlyList.get(i).wind.getAvg().getDirection()) + "风";
                windHashMap.put(time.concat("windDie"), text);
            } else {
                text = windHashMap.get(time.concat("windDie"));
            }

            float measureText = windPaint.measureText(text);
            float minX = (i * itemWidth) + (itemWidth - measureText) / 2;
            if (i == 0) {
                windPaint.setColor(Color.parseColor("#989898"));
            } else {
                windPaint.setColor(Color.parseColor("#000000"));
            }
            canvas.drawText(text, minX, windStartY, windPaint);
        }
    }

    /**
     * 风向、风级文本缓存
     */
    public HashMap<String, String> windHashMap = new HashMap<>();

    private void drawWindLevel(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String time = hourlyList.get(i).date;
            String text ;
            // Same shared cache as drawWind. The "windLevel" suffix keeps the two texts for one
            // date apart.
            if(!windHashMap.containsKey(time.concat("windLevel"))){
                text = WeatherUtil.windLevel(hourlyList.get(i).wind.getAvg().getSpeed()) + "级";
                windHashMap.put(time.concat("windLevel"),text);
            }else{
                text = windHashMap.get(time.concat("windLevel"));
            }
            float measureText = windLevelPaint.measureText(text);
            float minX = (i * itemWidth) + (itemWidth - measureText) / 2;
            if (i == 0) {
                windLevelPaint.setColor(Color.parseColor(windLevelYesterDayCOlor));
            } else {
                windLevelPaint.setColor(Color.parseColor(windLevelColor));
            }
            canvas.drawText(text, minX, windLevelStartY, windLevelPaint);
        }
    }

    /**
     * Returns the column whose [start, end) x range contains downX and stores it in
     * currentItemIndex. An x outside every column returns the previous index unchanged.
     */
    private int getCurrentIndex(float downX) {
        for (int i = 0; i < ITEM_SIZE; i++) {
            float start = itemWidth * i;
            float end = start + itemWidth;
            if (downX >= start && downX < end) {
                currentItemIndex = i;
                return i;
            }
        }
        return currentItemIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bottom rows are laid out upward from mHeight on every frame, so they follow the height
        // recorded in onMeasure. The chain runs air icon, wind level, wind, bottom weather text,
        // bottom icon.
        airBaseLine = mHeight - windHeight;
        // The air icon ends 7.67 dp above the bottom edge.
        airIconStartY = mHeight - airQuaICON_BOTTOM_JIANGE - airIconHeight;
        //风等级
        windLevelStartY = mHeight - airIconHeight - airQuaICON_BOTTOM_JIANGE - windLevel_airQuaICON_JIANGE - windLevelHeight;
        windStartY = windLevelStartY - windHeight - wind_windLevel_JIANGE;
        weatherBottomStartY = windStartY - weatherBottomHeight - weatherBottom_wind_JIANGE;
        // The bottom icon leaves twice the icon-to-text gap above the bottom weather text.
        weatherBottomICONStartY = weatherBottomStartY - weatherBottomICONHeight - 2 * weatherICon_weatherBottom_JIANGE;

        // The bottom temperature baseline sits one text height, less 3 dp, above the bottom icon's
        // top.
        tempBottomStartY = weatherBottomICONStartY - tempBottomHeight + DisplayUtil.dp2px(3);
        // bottomLine, 30 dp above that baseline, is where the minimum temperature plots, so
        // getPointF must not run before these assignments.
        bottomLine = tempBottomStartY - DisplayUtil.dp2px(30);

        // Positions are computed before this check; an empty list draws nothing more.
        if (hourlyList == null || hourlyList.size() == 0) {
            return;
        }
        // Dividers and the highlight go first as background. Then come the top rows, the
        // temperature labels and lines, and the dots over the line joints, then the bottom rows.
        drawSplitLine(canvas);
        drawSelectBg(canvas);
        drawWhichDay(canvas);
        drawTime(canvas);
        drawWeather(canvas);
        drawWeatherTopICON(canvas);

        //温度线
        drawTempMAX(canvas);
        drawChart(canvas);
        drawChart2(canvas);
        drawCicle(canvas);
        drawTempMin(canvas);

        drawWeatherBottomICON(canvas);
        drawWeatherBottom(canvas);
        drawWind(canvas);
        drawWindLevel(canvas);
        drawAirICON(canvas);


    }

    /**
     * 星期
     * @param canvas
     */
    private void drawWhichDay(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String whichDay = hourlyList.get(i).whichDay;
            // Shortens the weekday label by replacing the prefix 星期 with 周.
            whichDay = whichDay.replace("星期", "周");
            float measureText = whichDayPaint.measureText(whichDay);
            float minX = (i * itemWidth) + (itemWidth - measureText) / 2;
            if (i != 0) {
                whichDayPaint.setColor(Color.parseColor("#1C1C1C"));
            } else {
                whichDayPaint.setColor(Color.parseColor("#9D9D9D"));
            }
            canvas.drawText(whichDay, minX, whichdayStartY, whichDayPaint);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Creates every paint once. Several draw helpers change colour, style, stroke width or
        // shadow on these shared paints each frame, so these values are only starting values.
        topChartPaint = new Paint();
        topChartPaint.setAntiAlias(true);
        topChartPaint.setColor(Color.parseColor(chartRed));
        topChartPaint.setStyle(Style.STROKE);
        topChartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));

        bottomChartPaint = new Paint();
        bottomChartPaint.setAntiAlias(true);
        bottomChartPaint.setColor(Color.parseColor(chartBlue));
        bottomChartPaint.setStyle(Style.STROKE);
        bottomChartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));

        whichDayPaint = new Paint();
        whichDayPaint.setStyle(Style.FILL);
        whichDayPaint.setAntiAlias(true);
        whichDayPaint.setColor(Color.parseColor(whichDayColor));
        whichDayPaint.setTextSize(whichDayHeight);

        linePaint = new Paint();
        linePaint.setStyle(Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(1));

        airPaint = new Paint();
        airPaint.setStyle(Style.FILL);
        airPaint.setAntiAlias(true);
        airPaint.setColor(Color.RED);
        airPaint.setStrokeWidth(DisplayUtil.dp2px(1));

        timePaint = new Paint();
        timePaint.setColor(Color.parseColor(timeColor));
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Style.FILL);
        timePaint.setTextSize(timeHeight);
        timePaint.setFakeBoldText(true);//加粗


        weatherPaint = new Paint();
        weatherPaint.setColor(Color.parseColor(weatherBlue));
        weatherPaint.setAntiAlias(true);
        weatherPaint.setStyle(Style.FILL);
        weatherPaint.setTextSize(weatherHeight);

        weatherBottomPaint = new Paint();
        weatherBottomPaint.setColor(Color.parseColor(weatherBlue));
        weatherBottomPaint.setAntiAlias(true);
        weatherBottomPaint.setStyle(Style.FILL);
        weatherBottomPaint.setTextSize(weatherBottomHeight);

        tempPaint = new Paint();
        tempPaint.setColor(Color.parseColor(tempColor));
        tempPaint.setAntiAlias(true);
        // Starts as STROKE; the temperature helpers switch it to FILL with stroke 0 before drawing
        // text.
        tempPaint.setStyle(Style.STROKE);
        tempPaint.setTextSize(tempHeight);

        cicleTopPaint = new Paint();
        cicleTopPaint.setColor(Color.parseColor(chartRed));
        cicleTopPaint.setAntiAlias(true);
        cicleTopPaint.setStyle(Style.FILL);
        cicleTopPaint.setStrokeWidth(DisplayUtil.dp2px(4f));

        cicleBottomPaint = new Paint();
        cicleBottomPaint.setColor(Color.parseColor(chartBlue));
        cicleBottomPaint.setAntiAlias(true);
        cicleBottomPaint.setStyle(Style.FILL);
        cicleBottomPaint.setStrokeWidth(DisplayUtil.dp2px(4f));

        backPaint = new Paint();//背景矩形条
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Style.FILL);
        backPaint.setStrokeWidth(DisplayUtil.dp2px(8f));
        //风向
        windPaint = new Paint();
        windPaint.setAntiAlias(true);
        windPaint.setStyle(Style.FILL);
        windPaint.setTextSize(windHeight);
        windPaint.setColor(Color.BLACK);
        windPaint.setStrokeWidth(0);
        //风级别
        windLevelPaint = new Paint();
        windLevelPaint.setAntiAlias(true);
        windLevelPaint.setStyle(Style.FILL);
        windLevelPaint.setTextSize(windLevelHeight);
        windLevelPaint.setColor(Color.BLACK);
        windLevelPaint.setStrokeWidth(0);
    }

    /**
     * 设置view的宽度
     */
    private void initWidth() {
        // Without layout params yet, the view gets a wrap_content width and a 350 dp height.
        // Otherwise only the width changes, to itemWidth times the entry count, e.g. 15 × 180 =
        // 2700 px. setLayoutParams then requests a new layout.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            int size = hourlyList.size();
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(350));
            setLayoutParams(layoutParams);
        } else {
            layoutParams.width = itemWidth * hourlyList.size();
            setLayoutParams(layoutParams);

        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the spec and always equals entry count × itemWidth, so every column is
        // laid out. The height is the spec's size whatever its mode, and mHeight feeds the
        // positions in onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = hourlyList.size() * itemWidth;
        mHeight = heightSize;
        setMeasuredDimension(mWidth, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true on ACTION_DOWN keeps this view as the gesture's target, so the matching
        // ACTION_UP arrives here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            downX = motionEvent.getX();
            downY = motionEvent.getY();
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A tap needs both axes within distance. A longer move is treated as a drag and
            // selects nothing.
            if (Math.abs(motionEvent.getX() - downX) <= distance && Math.abs(motionEvent.getY() - downY) <= distance) {
                // The tapped column becomes highlighted, its bean goes to dayClick, and invalidate
                // redraws the highlight. setDayClick must have been called before the first tap.
                currentItemIndex = getCurrentIndex(motionEvent.getX());
                Weather15DayBean hourlyWeatherBox = hourlyList.get(currentItemIndex);
                dayClick.click(hourlyWeatherBox);
                invalidate();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * max and min start over and bound this list alone. Each temperature string must parse as a
     * float.
     */
    public void setData(List<Weather15DayBean> hourlyList) {
        // Example: highs 25, 30, 28 and lows 15, 12, 18 give max 30, min 12 and center 9. An empty
        // list leaves max -1000 and min 1000, and onDraw then draws nothing.
        this.hourlyList = hourlyList;
        // Wind texts are cached by date, so they are dropped before the new entries are drawn.
        windHashMap.clear();
        max = -1000f;
        min = 1000;
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean minutelyWeatherBox = this.hourlyList.get(i);
            float onetTemperture = Float.parseFloat(minutelyWeatherBox.temperature.getMax());//气温
            max = Math.max(onetTemperture, max);
            float onetTemperture2 = Float.parseFloat(minutelyWeatherBox.temperature.getMin());//气温
            min = Math.min(onetTemperture2, min);
        }
        ITEM_SIZE = hourlyList.size();
        center = (max - min) / 2;
        // Resizes the view for the new count, then redraws.
        initWidth();
        invalidate();
    }

    private PointF getPointF(String temperature, int i) {
        // x is the column centre, (i + 0.5) × itemWidth. y maps temperature linearly so min lands
        // on bottomLine and max on topLine. With min 12, max 30, topLine 200 and bottomLine 380,
        // each degree is 10 px, so 21° plots at 380 − 9 × 10 = 290.
        float onetTemperture = Float.parseFloat(temperature);//气温
        float dividerTemp = bottomLine - topLine;
        float diffTemp = max - min;
        float xPoint = (i + 0.5f) * itemWidth;
        float yPoint = bottomLine - (onetTemperture - min) * (dividerTemp / diffTemp);
        PointF pointF = new PointF(xPoint, yPoint);
        return pointF;
    }

    private int getScrollBarX() {
        // Maps scrollOffset within maxScrollOffset onto (ITEM_SIZE − 1) × itemWidth, the span
        // between the first and last column starts, then subtracts 3 dp. The integer math
        // multiplies before dividing: offset 500 of 1000 with 15 items of 180 px gives 500 × 14 ×
        // 180 / 1000 = 1260.
        return scrollOffset * (ITEM_SIZE - 1) * itemWidth / maxScrollOffset - DisplayUtil.dp2px(3);
    }

    @Override
    public void setScrollOffset(int offset, int width) {
        // Stores the range and position, refreshes the item count, recomputes the highlighted
        // column and redraws.
        this.maxScrollOffset = width;
        this.scrollOffset = offset;
        ITEM_SIZE = hourlyList != null ? this.hourlyList.size() : 0;

        currentItemIndex = calculateItemIndex();
        // Index 0 is replaced by 1, so scrolling alone never highlights column 0; only a tap can
        // select it.
        if (currentItemIndex == 0) {
            currentItemIndex = 1;
        }

        invalidate();
    }

    @Override
    public void update(int status) {

    }

    /**
     * Takes max and min from the caller instead of scanning the list, so temperatures outside them
     * plot beyond topLine or bottomLine. The boxed Float max is unboxed in the subtraction.
     */
    public void setData(List<Weather15DayBean> hourlyList, Float max, float min) {
        this.hourlyList = hourlyList;
        windHashMap.clear();
        ITEM_SIZE = hourlyList.size();
        center = (max - min) / 2;
        this.max = max;
        this.min = min;
        initWidth();
        invalidate();
    }

    @Override
    public void applySkin() {
        // Drops cached icons so the next draw fetches them again through IconUtils after a skin
        // change.
        drawableHashMap.clear();
    }

    /**
     * onTouchEvent hands the tapped day's bean to this listener on every tap.
     */
    public void setDayClick(DayClick<Weather15DayBean> dayClick) {
        this.dayClick = dayClick;
    }
}
