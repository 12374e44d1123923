/*
 * Draws a horizontal 15-day air-quality strip in which each entry of hourlyList gets one column
 * itemWidth wide. Each column holds a weekday label, a month.day date, the aqi average value, a
 * point on a coloured line chart and an air-quality icon. setData stores the list and the vertical
 * scale (max, min), resizes the layout and invalidates. onMeasure then sizes the width from the
 * list, and onDraw lays out the lower rows from the view height before drawing. getPointF turns
 * each value into a point that the text, line and circle passes share, while colorRes and
 * drawableHashMap cache colours and icons per air-quality text.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.lib.utils.WeatherUtil;
import com.fennolio.plugin_lib.SkinViewSupport;
import com.fennolio.weather.R;
import com.fennolio.weather.bean.Weather15DayBean;
import com.jy.utils.utils.UI;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ScrollWatcher so that a scrolling parent can report its offset through
 * setScrollOffset, which turns it into currentItemIndex.
 */
public class ChartAir15DayView extends View implements ScrollWatcher, SkinViewSupport {
    public Paint topChartPaint; //折线图画笔
    public Paint bottomChartPaint; //折线图画笔
    public Paint linePaint; //画线
    public Paint whichDayPaint;
    public Paint timePaint;
    public Paint tempPaint;
    public Paint weatherPaint;
    public Paint weatherBottomPaint;
    public Paint cicleTopPaint;
    public Paint cicleBottomPaint;
    public Paint backPaint;
    /**
     * One entry per column, in drawing order; each element's aqi.getAvg().getChn() must parse as a
     * number, because getPointF, drawTemp, drawChart, drawCicle and drawAirICON all parse it.
     */
    public List<Weather15DayBean> hourlyList = new ArrayList<>();
    public String whichDayColor = "#1C1C1C";
    public String whichDayYesterdayColor = "#9D9D9D";
    /**
     * Colour of the shadow under the solid chart segments, and the starting colour of
     * topChartPaint and cicleTopPaint.
     */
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
     * Column i spans itemWidth*i to itemWidth*(i+1), and its point sits at the centre; 15 entries
     * give a 780dp wide view.
     */
    public int itemWidth = DisplayUtil.dp2px(52);
    /**
     * Scale for getPointF: a value equal to max lands on bottomLine and one equal to min on
     * topLine.
     */
    public float max, center, min;
    public float bottomLine;
    public Paint airPaint;
    public Paint windPaint;
    public Paint windLevelPaint;
    public Paint bgpaint = new Paint();
    private int airBaseLine;
    /**
     * Column count used by the scroll maths; both setData overloads set it and setScrollOffset
     * refreshes it.
     */
    private int ITEM_SIZE = 0;
    private int whichdayStartY = DisplayUtil.dp2px(20);
    private int whichDayHeight = DisplayUtil.dp2px(12.51f);
    private int JIANGE = 10;
    /**
     * Field initialisers run in declaration order, so each Y offset built from earlier fields must
     * stay below its inputs; moved above them, it would read 0.
     */
    private int timeStartY = whichdayStartY + whichDayHeight + DisplayUtil.dp2px(10);
    private int timeHeight = DisplayUtil.dp2px(9.97f);
    private int weatherTopStartY = timeStartY + timeHeight + DisplayUtil.dp2px(JIANGE);
    private int weatherHeight = DisplayUtil.sp2px(12.79f);
    private int topICONStartY = weatherHeight + weatherTopStartY + DisplayUtil.dp2px(0f);
    private int topICONHeight = DisplayUtil.dp2px(24);
    private int tempTopStartY = weatherTopStartY + DisplayUtil.dp2px(JIANGE);
    private int tempHeight = DisplayUtil.sp2px(14.01f);
    /**
     * Upper clamp for chart points in getPointF; declared after weatherTopStartY and tempHeight so
     * that both are already set.
     */
    public float topLine = weatherTopStartY + tempHeight;
    /**
     * Fields here without initialisers are filled in onDraw from mHeight, building the lower rows
     * upward from the bottom edge.
     */
    private int tempBottomStartY;
    private int tempBottomHeight = DisplayUtil.sp2px(14.01f);
    private int windLevelStartY;
    private int windStartY;
    private int windLevelHeight = DisplayUtil.dp2px(9.51f);
    private int tempBottom_weatherICon_JIANGE = DisplayUtil.dp2px(7);
    private int weatherBottomStartY;
    private int weatherBottomHeight = DisplayUtil.dp2px(12.79f);
    private int weatherBottomICONHeight = DisplayUtil.dp2px(24);
    private int weatherICon_weatherBottom_JIANGE = DisplayUtil.dp2px(10.5f);
    private int airIconStartY;
    private int chartBottomLine;
    private int airIconHeight = DisplayUtil.dp2px(18.33f);
    private int weatherBottomICONStartY;
    private int airQuaICON_BOTTOM_JIANGE = DisplayUtil.dp2px(7.67f);
    private int windLevel_airQuaICON_JIANGE = DisplayUtil.dp2px(5.67f);
    private int wind_windLevel_JIANGE = DisplayUtil.dp2px(2.33f);
    private int weatherBottom_wind_JIANGE = DisplayUtil.dp2px(9.33f);
    private int windHeight = DisplayUtil.dp2px(11.22f);
    private int mWidth;
    private int mHeight;
    public int shaderHeight = DisplayUtil.dp2px(20);
    /**
     * Icon cache keyed by airResText output; drawAirICON checks it with containsKey, so a key is
     * looked up through IconUtils only once.
     */
    private HashMap<String, Drawable> drawableHashMap = new HashMap<>();
    /**
     * Non-zero default keeps the division in getScrollBarX defined before the first
     * setScrollOffset call.
     */
    private int maxScrollOffset = DisplayUtil.dp2px(10);
    private int scrollOffset = 0;
    private int currentItemIndex = 0;

    /**
     * Every constructor calls initPaint, so all paints exist before the first draw.
     */
    public ChartAir15DayView(Context context) {
        super(context);
        initPaint();
    }

    public ChartAir15DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ChartAir15DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is ignored: the width is the entry count times itemWidth, 0 for an empty
        // list, and the height is the spec size as given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = hourlyList.size() * itemWidth;
        mHeight = height;
        setMeasuredDimension(mWidth, height);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // End point of the vertical gradient in drawSplitLine.
        airBaseLine = mHeight - windHeight;

        // Layout rows from the bottom of the view upwards
        airIconStartY = mHeight - airQuaICON_BOTTOM_JIANGE - airIconHeight;
        // Each row's top is the row below it minus its own height and the gap between them, so
        // changing one height shifts every row above it.
        windLevelStartY = airIconStartY - windLevel_airQuaICON_JIANGE - windLevelHeight;
        windStartY = windLevelStartY - windHeight - wind_windLevel_JIANGE;
        weatherBottomStartY = windStartY - weatherBottomHeight - weatherBottom_wind_JIANGE;
        // The gap between the icon and the text below is counted twice here.
        weatherBottomICONStartY = weatherBottomStartY - weatherBottomICONHeight - weatherICon_weatherBottom_JIANGE * 2;
        tempBottomStartY = weatherBottomICONStartY - tempBottomHeight + DisplayUtil.dp2px(3);

        // Simplifies to airIconStartY - 30dp; with the 350dp default height, airIconStartY = 350 -
        // 7.67 - 18.33 = 324dp, so bottomLine is 294dp.
        bottomLine = mHeight - (mHeight - airIconStartY) - DisplayUtil.dp2px(30);

        // drawCicle reads colours from colorRes, filling any entry that drawChart has not stored
        // yet.
        if (hourlyList != null && hourlyList.size() != 0) {
            // Order sets the layering: labels and values first, then line segments, then circles
            // over the segment ends, then icons.
            drawWhichDay(canvas);
            drawTime(canvas);
            drawTemp(canvas);
            drawChart(canvas);
            drawCicle(canvas);
            drawAirICON(canvas);
        }

    }

    /**
     * Draws a one-pixel line at each column's right edge with a white-grey-white gradient from 0
     * to airBaseLine; CLAMP keeps the end colour below that.
     */
    private void drawSplitLine(Canvas canvas) {
        Shader lgs1 = new LinearGradient(0, 0, 0, airBaseLine, new int[]{Color.WHITE, Color.argb(220, 211, 211, 211), Color.WHITE}, null, Shader.TileMode.CLAMP);
        Matrix sm = new Matrix();
        sm.setTranslate(0, 0);
        lgs1.setLocalMatrix(sm);
        linePaint.setShader(lgs1);
        linePaint.setStrokeWidth(1f);
        for (int i = 0; i < hourlyList.size(); i++) {
            // The cast drops the fraction, for example 156 - 0.5 = 155.5 becomes 155.
            float x = (int) (itemWidth * (i + 1) - linePaint.getStrokeWidth() / 2);
            canvas.drawLine(x, 0, x, mHeight, linePaint);
        }
    }

    private void drawWhichDay(Canvas canvas) {
        whichDayPaint.setTextSize(UI.dip2px(14));
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean hourlyBean = hourlyList.get(i);
            // Shortens the weekday prefix; the text size and colour set on these lines override
            // those from initPaint on every frame.
            String showTime = hourlyBean.whichDay.replace("星期", "周");
            float textWidth = whichDayPaint.measureText(showTime);

            // Centres text in its column: itemWidth 156px and text 40px give left = 156*i + 58.
            float left = itemWidth * i + (itemWidth - textWidth) / 2f;
            // Column index 1 is emphasised in bold, as in drawTime and drawTemp.
            whichDayPaint.setFakeBoldText(i == 1);
            whichDayPaint.setColor(Color.parseColor("#101010"));
            canvas.drawText(showTime, left, whichdayStartY, whichDayPaint);
        }
    }


    private void drawTime(Canvas canvas) {
        timePaint.setTextSize(DisplayUtil.dp2px(13.6f));
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean hourlyBean = hourlyList.get(i);
            String time = hourlyBean.date;
            // Expects year-month-day, optionally followed by 'T' and a time; the second and third
            // dash fields become month.day, and fewer than three fields throw
            // ArrayIndexOutOfBoundsException.
            String[] split = time.split("T");
            String date = split[0];
            String[] split1 = date.split("-");

            String showTime = split1[1].concat(".").concat(split1[2]);
            float textWidth = timePaint.measureText(showTime);

            float left = itemWidth * i + (itemWidth - textWidth) / 2f;
            float top = timeStartY;

            timePaint.setColor(Color.parseColor("#494949"));
            timePaint.setFakeBoldText(i == 1);
            canvas.drawText(showTime, left, top, timePaint);
        }
    }

    private void drawWeather(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            // Converts the daytime sky code to text and removes the three listed qualifier words
            // so that the label fits a column.
            String formatValue = WeatherUtil.convertToText(hourlyList.get(i).skycon_08h_20h.getValue()).replace("中度", "")
                    .replace("重度", "")
                    .replace("轻度", "");
            float textWidth = weatherPaint.measureText(formatValue);
            float left = itemWidth * i;
            float top = weatherTopStartY;
            float x = left + (itemWidth - textWidth) / 2f;
            // Column 0 gets the grey colour, every other column the dark one.
            if (i == 0) {
                weatherPaint.setColor(Color.parseColor("#969696"));
            } else {
                weatherPaint.setColor(Color.parseColor("#1A1A1A"));
            }
            canvas.drawText(formatValue, x, top, weatherPaint);
        }
    }

    /**
     * Draws each value 15dp above its chart point so that it moves with the line.
     */
    private void drawTemp(Canvas canvas) {
        DecimalFormat df = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean hourlyBean = hourlyList.get(i);
            String value = hourlyBean.aqi.getAvg().getChn();
            PointF pointF = getPointF(value, i);
            BigDecimal displayValue = new BigDecimal(value);
            // Formats to one decimal (half-even), then removes ".0": "45.0" becomes "45", "12.34"
            // becomes "12.3"; a value that is not numeric throws NumberFormatException in
            // BigDecimal.
            String formatValue = df.format(displayValue).replace(".0", "");
            float textWidth = tempPaint.measureText(formatValue);
            float left = pointF.x - textWidth / 2;
            float top = pointF.y - DisplayUtil.dp2px(15f);
            tempPaint.setFakeBoldText(i == 1);
            canvas.drawText(formatValue, left, top, tempPaint);
        }
    }

    /**
     * Same values as drawTemp but on the fixed row tempTopStartY; the FILL style set here stays on
     * the shared tempPaint for later draws.
     */
    private void drawTempMAX(Canvas canvas) {
        DecimalFormat df = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean hourlyBean = hourlyList.get(i);
            String value = hourlyBean.aqi.getAvg().getChn();
            PointF pointF = getPointF(value, i);
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            BigDecimal displayValue = new BigDecimal(value);
            String formatValue = df.format(displayValue).replace(".0", "");
            float textWidth = tempPaint.measureText(formatValue);
            float left = pointF.x - textWidth / 2;
            float top = tempTopStartY;
            tempPaint.setColor(Color.parseColor("#111017"));
            canvas.drawText(formatValue, left, top, tempPaint);
        }
    }


    /**
     * Draws one segment per pair of adjacent entries, so the loop stops at size-1 to keep i+1
     * valid, and a single entry draws no line.
     */
    private void drawChart(Canvas canvas) {
        for (int i = 0; i < hourlyList.size() - 1; i++) {
            Weather15DayBean hourlyBean = hourlyList.get(i);
            String value = hourlyBean.aqi.getAvg().getChn();
            PointF pointF = getPointF(value, i);
            // The next point is computed with index i+1, so the segment ends at the next column's
            // centre.
            PointF nextpointFF = getPointF(hourlyList.get(i + 1).aqi.getAvg().getChn(), i + 1);

            // Dash of 4px on and 4px off, phase 4; used only for the first segment.
            DashPathEffect pathEffect = new DashPathEffect(new float[]{4, 4}, 4);
            Path bottomPath = new Path();
            bottomPath.moveTo(pointF.x, pointF.y);
            bottomPath.lineTo(nextpointFF.x, nextpointFF.y);

            String currentAirQuality = WeatherUtil.airResText(Double.parseDouble(hourlyBean.aqi.getAvg().getChn()));
            String nextAirQuality = WeatherUtil.airResText(Double.parseDouble(hourlyList.get(i + 1).aqi.getAvg().getChn()));

            Integer res = colorRes.get(currentAirQuality);
            // A cached 0 is treated as missing and looked up again; the lookup passes
            // R.color.best_air as its default and stores the result for drawCicle.
            if (res == null || res == 0) {
                res = IconUtils.INSTANCE.getRes(getContext(), "color", currentAirQuality, R.color.best_air);
                colorRes.put(currentAirQuality, res);
            }
            Integer nextres = colorRes.get(nextAirQuality);
            if (nextres == null || nextres == 0) {
                nextres = IconUtils.INSTANCE.getRes(getContext(), "color", nextAirQuality, R.color.best_air);
                colorRes.put(nextAirQuality, nextres);
            }

            // The first segment is drawn dashed and without shadow
            if (i == 0) {
                int color = getContext().getResources().getColor(res);
                int nextcolor = getContext().getResources().getColor(nextres);
                // Horizontal gradient from this point's category colour to the next one's,
                // spanning exactly the segment's x range.
                Shader shader = new LinearGradient(pointF.x, 0, nextpointFF.x, 0, new int[]{color, nextcolor}, null, Shader.TileMode.MIRROR);
                topChartPaint.setShader(shader);
                topChartPaint.setPathEffect(pathEffect);
                // A radius of 0 removes the shadow layer, so this segment has no shadow.
                topChartPaint.setShadowLayer(0f, 0f, 0f, 0);
                canvas.drawPath(bottomPath, topChartPaint);
                // Cleared so that later segments are drawn solid.
                topChartPaint.setPathEffect(null);
                continue;
            }
            int color = getContext().getResources().getColor(res);
            int nextcolor = getContext().getResources().getColor(nextres);
            Shader shader = new LinearGradient(pointF.x, 0, nextpointFF.x, 0, new int[]{color, nextcolor}, null, Shader.TileMode.MIRROR);
            topChartPaint.setShader(shader);
            Path topPath = new Path();
            topPath.moveTo(pointF.x, pointF.y);
            topPath.lineTo(nextpointFF.x, nextpointFF.y);
            // Set on every solid segment: radius 32, offset (2, 32), coloured chartRed.
            topChartPaint.setShadowLayer(32, 2, 32, Color.parseColor(chartRed));
            canvas.drawPath(topPath, topChartPaint);

        }

    }

    /**
     * Fills each point with its category colour; cicleTopPaint only supplies the radius through
     * its stroke width.
     */
    private void drawCicle(Canvas canvas) {
        cicleTopPaint.setStrokeWidth(DisplayUtil.dp2px(4.57f));
        cicleBottomPaint.setStrokeWidth(DisplayUtil.dp2px(4.57f));
        cicleTopPaint.setStyle(Paint.Style.FILL);
        cicleTopPaint.setColor(Color.parseColor(chartRed));
        cicleBottomPaint.setStyle(Paint.Style.FILL);
        cicleBottomPaint.setColor(Color.parseColor(chartBlue));
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean hourlyBean = hourlyList.get(i);
            // Shares colorRes with drawChart, so a category met there is not looked up again.
            String airQuality = WeatherUtil.airResText(Double.parseDouble(hourlyBean.aqi.getAvg().getChn()));
            Integer res = colorRes.get(airQuality);
            if (res == null || res == 0) {
                res = IconUtils.INSTANCE.getRes(getContext(), "color", airQuality, R.color.best_air);
                colorRes.put(airQuality, res);
            }
            int t = getContext().getResources().getColor(res);
            cicleBottomPaint.setColor(t);
            drawCicleColor(getPointF(hourlyBean.aqi.getAvg().getChn(), i), canvas, cicleBottomPaint);
        }
    }


    /**
     * The radius always comes from cicleTopPaint's stroke width, 4.57dp set in drawCicle, giving
     * about 2.3dp, whichever paint fills it.
     */
    private void drawCicleColor(PointF pointF, Canvas canvas, Paint paint) {
        canvas.drawCircle(pointF.x, pointF.y, cicleTopPaint.getStrokeWidth() / 2, paint);
    }


    private PointF getPointF(String value, int index) {
        float v = Float.parseFloat(value);
        // Linear map: with bottomLine 300, topLine 100, max 200 and min 0, v = 50 gives 300 -
        // 150*(200/200) = 150, v = 200 gives 300 and v = 0 gives 100.
        float startY = bottomLine - (max - v) * ((bottomLine - topLine) / (max - min));
        float startX = itemWidth * index + itemWidth * 0.5f;
        // Values outside [min, max] are pinned to bottomLine or topLine, for example entry 0,
        // which setData leaves out of its scan.
        if (bottomLine < startY) {
            startY = bottomLine;
        }
        if (startY < topLine) {
            startY = topLine;
        }

        return new PointF(startX, startY);
    }

    /**
     * Maps the scroll fraction onto the distance between the first and last column centres, less
     * 3dp: 15 items, 156px columns and offset 500 of 1000 give 14*156*500/1000 = 1092. It
     * multiplies before dividing, so truncation happens only once.
     */
    private int getScrollBarX() {
        int i = (ITEM_SIZE - 1) * itemWidth * scrollOffset / maxScrollOffset;
        return i - DisplayUtil.dp2px(3);
    }

    /**
     * Paints a translucent rounded rectangle, 5dp corners and full height, behind column
     * currentItemIndex only.
     */
    private void drawSelectBg(Canvas canvas) {
        bgpaint.setColor(Color.parseColor("#80D8EBFF"));
        bgpaint.setAntiAlias(true);
        for (int i = 0; i < hourlyList.size(); i++) {
            if (i == currentItemIndex) {
                float x = itemWidth * i;
                canvas.drawRoundRect(x, 0, x + itemWidth, getHeight(), DisplayUtil.dp2px(5), DisplayUtil.dp2px(5), bgpaint);
            }
        }

    }

    /**
     * Boundaries lie half a column apart: the result is i when x falls in [(i-0.5)w, (i+0.5)w).
     * With w = 156, x = 200 fails 200 < 78 and passes 200 < 234, giving 1. Past the last boundary
     * it returns ITEM_SIZE-1, or 0 when ITEM_SIZE is at most 1.
     */
    private int calculateItemIndex() {
        int scrollBarX = getScrollBarX();
        int start = -(itemWidth / 2);
        for (int i = 0; i < ITEM_SIZE - 1; i++) {
            start += itemWidth;
            if (scrollBarX < start) {
                return i;
            }
        }
        return (ITEM_SIZE - 1) > 0 ? ITEM_SIZE - 1 : 0;
    }

    /**
     * Sets base styles once; several draw methods override text size, colour, bold and style on
     * these shared paints every frame.
     */
    private void initPaint() {
        //折线的画笔
        topChartPaint = new Paint();
        topChartPaint.setAntiAlias(true);
        topChartPaint.setColor(Color.parseColor(chartRed));
        topChartPaint.setStyle(Paint.Style.STROKE);//设置是实心还是空心
        topChartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));//设置画笔宽度

        bottomChartPaint = new Paint();
        bottomChartPaint.setAntiAlias(true);
        bottomChartPaint.setColor(Color.parseColor(chartBlue));
        bottomChartPaint.setStyle(Paint.Style.STROKE);//设置是实心还是空心
        bottomChartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));//设置画笔宽度

        whichDayPaint = new Paint();
        whichDayPaint.setStyle(Paint.Style.FILL);
        whichDayPaint.setAntiAlias(true);
        whichDayPaint.setColor(Color.parseColor(whichDayColor));
        whichDayPaint.setTextSize(whichDayHeight);
        whichDayPaint.setFakeBoldText(true);
        //线条画笔
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(1f));

        airPaint = new Paint();
        airPaint.setStyle(Paint.Style.FILL);
        airPaint.setAntiAlias(true);
        airPaint.setColor(Color.RED);
        airPaint.setStrokeWidth(DisplayUtil.dp2px(1f));
        //time 画笔
        timePaint = new Paint();
        timePaint.setColor(Color.parseColor(timeColor));
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setTextSize(timeHeight);
        timePaint.setFakeBoldText(false);

        weatherPaint = new Paint();
        weatherPaint.setColor(Color.parseColor(weatherBlue));
        weatherPaint.setAntiAlias(true);
        weatherPaint.setStyle(Paint.Style.FILL);
        weatherPaint.setTextSize(weatherHeight);

        weatherBottomPaint = new Paint();
        weatherBottomPaint.setColor(Color.parseColor(weatherBlue));
        weatherBottomPaint.setAntiAlias(true);
        weatherBottomPaint.setStyle(Paint.Style.FILL);
        weatherBottomPaint.setTextSize(weatherBottomHeight);
        //温度的画笔
        tempPaint = new Paint();
        tempPaint.setColor(Color.parseColor(tempColor));
        tempPaint.setAntiAlias(true);
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setTextSize(tempHeight);
        tempPaint.setFakeBoldText(true);
        //折线转折点画笔
        cicleTopPaint = new Paint();
        cicleTopPaint.setColor(Color.parseColor(chartRed));
        cicleTopPaint.setAntiAlias(true);
        cicleTopPaint.setStyle(Paint.Style.FILL);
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
        //Wind speed 画笔
        windPaint = new Paint();
        windPaint.setAntiAlias(true);
        windPaint.setStyle(Paint.Style.FILL);
        windPaint.setTextSize(windHeight);
        windPaint.setColor(Color.BLACK);
        windPaint.setStrokeWidth(0f);
        windLevelPaint = new Paint();
        windLevelPaint.setAntiAlias(true);
        windLevelPaint.setStyle(Paint.Style.FILL);
        windLevelPaint.setTextSize(windLevelHeight);
        windLevelPaint.setColor(Color.BLACK);
        windLevelPaint.setStrokeWidth(0f);
    }

    public void setData(List<Weather15DayBean> hourlyList) {
        this.hourlyList = hourlyList;
        // The scan starts at index 1, so entry 0 does not affect the scale. max and min fold into
        // their current values, 0 on a fresh view: values 30, 80 and 55 give max 80, min 0 and
        // center 40.
        for (int i = 1; i < hourlyList.size(); i++) {
            Weather15DayBean hourlyBean = this.hourlyList.get(i);
            String temp = hourlyBean.aqi.getAvg().getChn();
            max = Math.max(Float.parseFloat(temp), max);
            min = Math.min(Float.parseFloat(temp), min);
        }
        ITEM_SIZE = this.hourlyList.size();
        center = (float) (max - min) / 2;
        initWidth();
        invalidate();
    }

    /**
     * max is a boxed Float unboxed in the arithmetic, so passing null throws NullPointerException.
     */
    public void setData(List<Weather15DayBean> hourlyList, Float max, float min) {
        this.hourlyList = hourlyList;
        ITEM_SIZE = hourlyList.size();
        this.center = (float) (max - min) / 2;
        this.max = max;
        this.min = min;
        initWidth();
        invalidate();

    }


    private void initWidth() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Without layout params, the view gets WRAP_CONTENT width and 350dp height; otherwise only
        // the width changes, to itemWidth times the entry count, and setLayoutParams requests a
        // new layout.
        if (layoutParams == null) {
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(350));

            setLayoutParams(param);
        } else {
            layoutParams.width = itemWidth * hourlyList.size();
            setLayoutParams(layoutParams);
        }
    }

    /**
     * @param scrollOffset    滑动的偏移量
     * @param maxScrollOffset 最大的偏移量
     */
    @Override
    public void setScrollOffset(int scrollOffset, int maxScrollOffset) {
        this.maxScrollOffset = maxScrollOffset;
        this.scrollOffset = scrollOffset;
        // A null list counts as zero items, so calculateItemIndex returns 0.
        ITEM_SIZE = hourlyList == null ? 0 : hourlyList.size();
        currentItemIndex = calculateItemIndex();
        String message = "xxxxx====currentItemIndex " + currentItemIndex;
        // An index of 0 becomes 1, so the first column is never the selected one.
        if (currentItemIndex == 0) {
            currentItemIndex = 1;
        }
        invalidate();
    }

    @Override
    public void update(int selectPosition) {

    }

    @Override
    public void applySkin() {

    }

    /**
     * Maps airResText output to a colour resource id. drawChart and drawCicle fill and read it.
     */
    public HashMap<String, Integer> colorRes = new HashMap<String, Integer>();

    private void drawAirICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            Weather15DayBean hourlyBean = hourlyList.get(i);
            String airQuality = WeatherUtil.airResText(Double.parseDouble(hourlyBean.aqi.getAvg().getChn()));
            Drawable sunriseDrawable = null;
            // containsKey, not a null check, decides whether a key is cached, so IconUtils is
            // asked once per quality text.
            if (!drawableHashMap.containsKey(airQuality)) {
                sunriseDrawable = IconUtils.getIcon(getContext(), airQuality);
                drawableHashMap.put(airQuality, sunriseDrawable);
            } else {
                sunriseDrawable = drawableHashMap.get(airQuality);
            }
            // Icons are 2.16 times as wide as tall: 18.33dp high gives about 39.6dp wide, centred
            // in a 52dp column with about 6.2dp on each side.
            float left = itemWidth * i + (itemWidth - 2.16f * airIconHeight) / 2f;
            sunriseDrawable.setBounds((int) (left), (int) (airIconStartY), (int) (left + (float) (2.16f * airIconHeight)), (int) (airIconStartY + (float) (airIconHeight)));
            sunriseDrawable.draw(canvas);
        }
    }
}
