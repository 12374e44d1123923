/*
 * Draws a horizontally laid-out hourly forecast: one fixed-width column per Hourly entry, with a
 * smooth temperature curve, dots and labels, dashed guide lines, weather icons and text, wind rows
 * and air-quality icons. setData stores the list and the temperature range, sizes the layout to
 * the column count and requests a redraw. onMeasure and initWidth both make the width the column
 * count times itemWidth. onDraw first derives the lower rows' y positions upward from the view
 * height, then calls the draw helpers, which all read hourlyList and place points through
 * getPointF using the shared max, min, topLine and bottomLine. Icons are cached by key in
 * drawableHashMap until applySkin clears it.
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
import android.view.View;
import android.view.ViewGroup;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.lib.utils.WeatherUtil;
import com.fennolio.plugin_lib.SkinViewSupport;
import com.fennolio.weather.bean.Hourly;
import com.fennolio.weather.bean.Weather15DayBean;
import com.quavifen.commonlib.utils.DisplayUtil;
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
 * Column i spans x from i * itemWidth to (i + 1) * itemWidth, and every row centers its content in
 * that span.
 */
public class Chart24HourSimpleView extends View implements ScrollWatcher, SkinViewSupport {

    /**
     * Column count, set by both setData overloads; getCurrentIndex and calculateItemIndex iterate
     * over it.
     */
    private int ITEM_SIZE = 0;//数据个数
    public Paint topChartPaint;//上面请曲线画笔
    public Paint bottomChartPaint;//下面曲线画笔
    public Paint whichDayPaint;//小时画笔

    public String whichDayColor = "#222222";
    public String whichDayYesterdayColor = "#9D9D9D";

    public String chartRed = "#51A6FF";
    public String chartBlue = "#51A6FF";
    public String weatherBlue = "#228FFD";


    public String weatherBottomColor = "#1A1A1A";
    public String weatherBottomYesterdayColor = "#969696";

    public String windLevelYesterDayCOlor = "#BCBCBC";
    public String windLevelColor = "#7E7E7E";

    public String airSelectColor = "#FDB93B";
    public String airUnSelectColor = "#FBD275";


    public String tempColor = "#1E1D23";
    public String tempYesterdayColor = "#A3A3A3";

    public String timeColor = "#525252";
    public String timeYesterdayColor = "#B8B8B8";
    public String timeSelectColor = "#1E1D23";
    public String cicle = "#7E6AC7";
    public String cicleBottom = "#7E6AC7";


    public Paint linePaint;//分割线
    public Paint timePaint;//时间显示画笔
    public Paint tempPaint;//对应的温度画笔
    public Paint windPaint;//风应的画笔
    public Paint windLevelPaint;//风力的画笔
    public Paint airPaint;//空气
    public Paint bgpaint = new Paint();
    public Paint cicleTopPaint;
    public Paint cicleBottomPaint;

    public Paint weatherPaint;//
    public Paint weatherBottomPaint;//

    public int lineColor = Color.argb(255, 231, 231, 231);//线的颜色
    public int windColor = Color.argb(245, 150, 150, 150);//风的颜色
    /**
     * Width of one column. All horizontal positions and the measured width derive from it, so
     * changing it rescales the whole chart.
     */
    public int itemWidth = DisplayUtil.dp2px(59);
    public Drawable drawable;

    private int mHeight;
    private int mWidth;

    /**
     * Denominator in getScrollBarX that maps scrollOffset onto the full scroll range; it must stay
     * non-zero.
     */
    private int maxScrollOffset = DisplayUtil.dp2px(10);//最大滚动距离
    private int scrollOffset = 0;//滚动距离
    /**
     * -1 means no column is selected; getCurrentIndex sets it and onScrollVerticalChanged resets
     * it.
     */
    private int currentItemIndex = -1;//当前点击到的item下标 左边第一个的为0

    /**
     * Held by reference: setData keeps the caller's list rather than copying it, so later changes
     * to that list show on the next draw.
     */
    public List<Hourly> hourlyList = new ArrayList<>();

    private int whichdayStartY = DisplayUtil.dp2px(20);//时间的字体 文字
    private int whichDayHeight = DisplayUtil.dp2px(14);

    private int JIANGE = 10;

    /**
     * These top-row positions are chained field initializers. Java runs them in declaration order
     * and rejects forward references, so each must stay declared after the fields it reads. For
     * example, timeStartY works out to 20 + 14 + 10 = 44dp.
     */
    private int timeStartY = whichdayStartY + whichDayHeight + DisplayUtil.dp2px(10);
    private int timeHeight = DisplayUtil.dp2px(12);

    private int weatherTopStartY = timeStartY + timeHeight + DisplayUtil.dp2px(JIANGE);//
    private int weatherHeight =  DisplayUtil.sp2px(13.79f);

    private int topICONStartY = weatherTopStartY + weatherHeight;
    private int topICONHeight = DisplayUtil.dp2px(24);

    private int tempTopStartY = topICONStartY + topICONHeight + DisplayUtil.dp2px(JIANGE + 4);//温度的头的距离
    private int tempHeight = DisplayUtil.sp2px(14.01f);

    public int shaderHeight = DisplayUtil.dp2px(20);
    /**
     * Upper bound of the temperature chart; getPointF puts the maximum temperature here. With
     * timeStartY at 44dp this is 62dp from the top.
     */
    public float topLine = (timeStartY + DisplayUtil.dp2px(18));

    public float downX;
    public float downY;
    /**
     * Sentinels that the first scanned temperature replaces, as long as readings lie between -1000
     * and 1000. An empty list leaves them unchanged.
     */
    public float max = -1000f;
    public float min = 1000;
    public float center;

    private int tempBottomStartY ;//温度的头的距离
    /**
     * Lower bound of the temperature chart where the minimum temperature sits. It is computed only
     * in onDraw, so getPointF gives meaningful y values only after that layout step has run.
     */
    public float bottomLine ;
    public float distance = DisplayUtil.dp2px(10);
    private int tempBottomHeight = DisplayUtil.sp2px(14.01f);

    public Disposable disposable;
    public String today;

    private int airBaseLine = 0;
    private int airIconStartY;
    private int airIconHeight = DisplayUtil.dp2px(16.33f);

    //风力
    private int windLevelStartY;
    private int windLevelHeight = DisplayUtil.dp2px(12);

    //风向
    private int windStartY;
    private int windHeight = DisplayUtil.dp2px(12);


    private int weatherBottomStartY;
    private int weatherBottomHeight = DisplayUtil.dp2px(13.79f);

    private int weatherBottomICONStartY;
    private int weatherBottomICONHeight = DisplayUtil.dp2px(24);

    private int chartBottomLine;


    private int tempBottom_weatherICon_JIANGE = DisplayUtil.dp2px(7);
    private int weatherICon_weatherBottom_JIANGE = DisplayUtil.dp2px(10.5f);
    private int weatherBottom_wind_JIANGE = DisplayUtil.dp2px(9.33f);
    private int wind_windLevel_JIANGE = DisplayUtil.dp2px(2.33f);
    private int windLevel_airQuaICON_JIANGE = DisplayUtil.dp2px(5.67f);//风力与空气质量图的间隔
    private int airQuaICON_BOTTOM_JIANGE = DisplayUtil.dp2px(7.67f);

    /**
     * Cache shared by the weather and air icons, keyed by the icon string, so each drawable is
     * looked up once per key rather than once per column per frame.
     */
    private HashMap<String,Drawable> drawableHashMap = new HashMap<>();

    public Chart24HourSimpleView(Context context) {
        super(context);
        initPaint();
    }

    public Chart24HourSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Chart24HourSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    /**
     * Builds the paints once per view. The draw helpers later change color, size, style and path
     * effect on these shared objects for each item, so each helper sets every property it depends
     * on before drawing.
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
        linePaint.setStrokeWidth(DisplayUtil.dp2px(1));


        airPaint = new Paint();
        airPaint.setStyle(Paint.Style.FILL);
        airPaint.setAntiAlias(true);
        airPaint.setColor(Color.RED);
        airPaint.setStrokeWidth(DisplayUtil.dp2px(1));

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
        // STROKE is the starting style only; each temperature helper switches tempPaint to FILL
        // with zero stroke width before drawing text.
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setTextSize(tempHeight);
        tempPaint.setTypeface(Typefaces.get(getContext(), "chuti.ttf"));



        cicleTopPaint = new Paint();
        cicleTopPaint.setColor(Color.parseColor(chartRed));
        cicleTopPaint.setAntiAlias(true);
        cicleTopPaint.setStyle(Paint.Style.FILL);
        // Not used for stroking here: drawCicleColor halves this width to get the radius of the
        // white inner dot.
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
        windPaint.setStrokeWidth(0);

        windLevelPaint = new Paint();
        windLevelPaint.setAntiAlias(true);
        windLevelPaint.setStyle(Paint.Style.FILL);
        windLevelPaint.setTextSize(windLevelHeight);
        windLevelPaint.setColor(Color.BLACK);
        windLevelPaint.setStrokeWidth(0);

    }



    public Paint backPaint;




    private void drawTopline(Canvas canvas) {
        // The path effect is cleared because drawSplitLine leaves a dash effect on the shared
        // linePaint.
        linePaint.setPathEffect(null);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(1));
        canvas.drawLine(0, DisplayUtil.dp2px(1), mWidth, DisplayUtil.dp2px(1), linePaint);
    }

    private void drawSplitLine(Canvas canvas) {
        // Dashes 5px long with 5px gaps. Both the effect and the color stay on linePaint for later
        // users.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5}, 0);
        linePaint.setPathEffect(pathEffect);
        linePaint.setColor(Color.parseColor("#DFDBDA"));
        for (int i = 0; i < hourlyList.size(); i++) {
            PointF pointF = getPointF(hourlyList.get(i).getTemp(), i);
            // The dashed guide runs from 6dp below each temperature point down to 10dp above the
            // lower icon row, so it spans the gap between the curve and the icons.
            canvas.drawLine(pointF.x, (int) pointF.y + DisplayUtil.dp2px(6), pointF.x, weatherBottomICONStartY - DisplayUtil.dp2px(10), linePaint);
        }
    }

    private void drawTime(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String text = hourlyList.get(i).getFxTimeStr();
            float textWidth = timePaint.measureText(text);
            // Centers the text in its column. For example, with itemWidth 59, a text width of 30
            // and i = 2, left = 118 + 14.5 = 132.5.
            float left = i * itemWidth + (itemWidth - textWidth) / 2;
            if (i == 0) {
                timePaint.setColor(Color.parseColor("#CDCDCD"));
            } else {
                timePaint.setColor(Color.parseColor("#96959B"));
            }
            timePaint.setTextSize(DisplayUtil.dp2px(13.6f));
            canvas.drawText(text, left, timeStartY, timePaint);
        }
    }





    private void drawTempMAX(Canvas canvas) {
        DecimalFormat tempFormat = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly wea = hourlyList.get(i);
            PointF pointF = getPointF(wea.getTemp(), i);
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            // Rounds to one decimal (DecimalFormat's default HALF_EVEN), then strips ".0" so whole
            // values lose the decimal part: "21.0" becomes "21°" while "21.5" stays "21.5°".
            String text = tempFormat.format(new BigDecimal(wea.getTemp())).replace(".0", "") + "°";

            float tempWidth = tempPaint.measureText(text);
            float left = pointF.x - tempWidth / 2;

            if (i == 0) {
                tempPaint.setColor(Color.parseColor("#A3A3A3"));
            } else {
                tempPaint.setColor(Color.parseColor("#1E1D23"));
            }
            canvas.drawText(text, left, tempTopStartY, tempPaint);
        }
    }

    private void drawTempMAX2(Canvas canvas) {
        DecimalFormat tempFormat = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly wea = hourlyList.get(i);
            PointF pointF = getPointF(wea.getTemp(), i);
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            String text = tempFormat.format(new BigDecimal(wea.getTemp())).replace(".0", "") + "°";

            float tempWidth = tempPaint.measureText(text);
            float left = pointF.x - tempWidth / 2;

            if (i == 0) {
                tempPaint.setColor(Color.parseColor("#646464"));
            } else {
                tempPaint.setColor(Color.parseColor("#171B15"));
            }
            // Places the label 10dp above its point on the curve instead of on a fixed row.
            canvas.drawText(text, left, pointF.y - DisplayUtil.dp2px(10), tempPaint);
        }
    }

    private void drawTempMin(Canvas canvas) {
        DecimalFormat tempFormat = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly wea = hourlyList.get(i);
            PointF pointF = getPointF(wea.getTemp(), i);
            tempPaint.setTextSize(DisplayUtil.sp2px(16.01f));
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            String text = tempFormat.format(new BigDecimal(wea.getTemp())).replace(".0", "") + "°";

            float tempWidth = tempPaint.measureText(text);
            float left = pointF.x - tempWidth / 2;

            if (i == 0) {
                tempPaint.setColor(Color.argb(150, 30, 29, 35));
            } else {
                tempPaint.setColor(Color.argb(255, 30, 29, 35));
            }
            canvas.drawText(text, left, tempBottomStartY, tempPaint);
        }
    }


    private void drawTempMin2(Canvas canvas) {
        DecimalFormat tempFormat = new DecimalFormat("0.0");
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly wea = hourlyList.get(i);
            PointF pointF = getPointF(wea.getTemp(), i);
            tempPaint.setTextSize(DisplayUtil.sp2px(17.01f));
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            String text = tempFormat.format(new BigDecimal(wea.getTemp())).replace(".0", "") + "°";

            float tempWidth = tempPaint.measureText(text);
            float left = pointF.x - tempWidth / 2;

            if (i == 0) {
                tempPaint.setColor(Color.parseColor("#000000"));
            } else {
                tempPaint.setColor(Color.parseColor("#000000"));
            }
            // The label's baseline sits 13dp above its curve point, so the number floats just over
            // the dot drawn by drawCicle.
            canvas.drawText(text, left,pointF.y - DisplayUtil.dp2px(13), tempPaint);
        }
    }

    /**
     * Returns the column that contains x. For example, with itemWidth 59, x = 130 gives 2 because
     * 118 <= 130 < 177. If x lies in no column, it returns the previous currentItemIndex
     * unchanged.
     */
    private int getCurrentIndex(float x) {
        for (int i = 0; i < ITEM_SIZE; i++) {
            float business_top = i * itemWidth;
            float business_down = i * itemWidth + itemWidth;
            if (x >= business_top && x < business_down) {
                currentItemIndex = i;
                return currentItemIndex;
            }
        }
        return currentItemIndex;
    }

    /**
     * Converts a temperature string and column index into chart coordinates. Float.parseFloat
     * throws if the string is not numeric. x is the column center, (i + 0.5) * itemWidth.
     */
    private PointF getPointF(String tempFormat, int i) {
        float temp = Float.parseFloat(tempFormat);
        float chartHeight = bottomLine - topLine;
        float tempChazhi = max - min;
        float x = (float) (i + 0.5) * itemWidth;
        if (tempChazhi == 0) {
            return new PointF(x, (topLine + bottomLine) / 2);
        }
        // Temperatures map linearly from min at bottomLine up to max at topLine; equal max and
        // min put every point on the middle line. For example, topLine 100, bottomLine 300, min 10, max 30 and temp 20
        // give y = 300 - 10 * (200 / 20) = 200.
        float y = bottomLine - (temp - min) * (chartHeight / tempChazhi);
        return new PointF(x, y);
    }

    private void drawCicle(Canvas canvas) {
        cicleBottomPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly wea = hourlyList.get(i);
            cicleBottomPaint.setColor(Color.parseColor(chartBlue));
            cicleBottomPaint.setStrokeWidth(DisplayUtil.dp2px(18.57f));

            // Draws a filled circle of radius 12px in the chart color at each point, after the
            // curve, so the dot covers the line beneath it.
            canvas.drawCircle(getPointF(wea.getTemp(), i).x, getPointF(wea.getTemp(), i).y, 12, cicleBottomPaint);

            cicleBottomPaint.setStrokeWidth(DisplayUtil.dp2px(4.57f));
            cicleBottomPaint.setColor(Color.WHITE);
            // Paints a white center over the colored circle. Its radius is half of cicleTopPaint's
            // 4dp stroke width, i.e. 2dp, which gives a ring look.
            drawCicleColor(getPointF(wea.getTemp(), i), canvas, cicleBottomPaint);
        }
    }

    /**
     * 绘制点上的小圆点
     */
    private void drawCicleColor(PointF point, Canvas canvas, Paint cicleBottomPainst) {
        // The radius comes from cicleTopPaint, but the color and style come from the paint passed
        // in.
        canvas.drawCircle(point.x, point.y, cicleTopPaint.getStrokeWidth() / 2, cicleBottomPainst);
    }


    private void drawWind(Canvas canvas) {
        String wind = "";
        for (int i = 0; i < hourlyList.size(); i++) {
            wind = hourlyList.get(i).getWind360();
            float gueji = windPaint.measureText(wind);
            // Same centering as the other text rows: the measured text width is split evenly on
            // both sides within the column.
            float textLeft = i * itemWidth + (itemWidth - gueji) / 2;
            if (i == 0) {
                windPaint.setColor(Color.parseColor("#989898"));
            } else {
                windPaint.setColor(Color.parseColor("#575757"));
            }
            canvas.drawText(wind, textLeft, windStartY, windPaint);
        }
    }


    private void drawAirICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly wea = hourlyList.get(i);
            float textLeft = i * itemWidth;
            // getChn is parsed as a double and mapped by WeatherUtil.airResText to an icon key, so
            // a non-numeric value throws here.
            String icon = WeatherUtil.airResText(Double.parseDouble(wea.getChn()));
            if (!drawableHashMap.containsKey(icon)) {
                Drawable airDraw = IconUtils.getIcon(getContext(), icon);
                drawableHashMap.put(icon, airDraw);
            }
            Drawable airDraw = drawableHashMap.get(icon);
            // The icon is drawn 2.16 times as wide as it is tall. With a 16.33dp height that is
            // about 35.3dp, centered in the column.
            float airQuaIconWidth = airIconHeight * 2.16f;
            float tempQuality_JIANGE = 0;
            airDraw.setBounds((int) (textLeft + (itemWidth - airQuaIconWidth) / 2 + tempQuality_JIANGE), airIconStartY, (int) (textLeft + (itemWidth - airQuaIconWidth) / 2 + airQuaIconWidth + tempQuality_JIANGE), (int) (airIconStartY + airIconHeight));
            airDraw.draw(canvas);
        }
    }

    private void drawWindLevel(Canvas canvas) {
        windLevelColor = "#888888";
        windLevelYesterDayCOlor = "#888888";
        String windLevel = "";
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly hourly = hourlyList.get(i);
            // The wind-speed string is drawn as it comes; only its measured width is used for
            // centering.
            windLevel = hourly.getWindSpeed();
            float gueji = windLevelPaint.measureText(windLevel);
            float textLeft = i * itemWidth + (itemWidth - gueji) / 2;
            if (i != 0) {
                windLevelPaint.setColor(Color.parseColor(windLevelColor));
            } else {
                windLevelPaint.setColor(Color.parseColor(windLevelYesterDayCOlor));
            }
            canvas.drawText(windLevel, textLeft, windLevelStartY, windLevelPaint);
        }
    }

    private void drawSelectBg(Canvas canvas) {
    }


    private void drawWhichDay(Canvas canvas) {
        whichDayPaint.setTextSize(DisplayUtil.dp2px(14));
        whichDayPaint.setTypeface(Typefaces.get(getContext(), "55-浅粗-内容.ttf"));

        for (int i = 0; i < hourlyList.size(); i++) {
            // Each "时" in the time label becomes ":00", so a label like "8时" is drawn as "8:00".
            String text = hourlyList.get(i).getFxTimeStr().replace("时",":00");
            float textWidth = whichDayPaint.measureText(text);
            float left = i * itemWidth + (itemWidth - textWidth) / 2;
            // Index 0 gets its own color, the same way the other rows set their first column
            // apart.
            if (i != 0) {
                whichDayPaint.setColor(Color.parseColor("#4D4D4D"));
            } else {
                whichDayPaint.setColor(Color.parseColor("#222222"));
            }
            if (i == 0) {
                whichDayPaint.setTextSize(DisplayUtil.dp2px(15.6f));
                whichDayPaint.setTypeface(null);
            } else {
                whichDayPaint.setTextSize(DisplayUtil.dp2px(15.6f));
                whichDayPaint.setTypeface(null);
            }
            canvas.drawText(text, left, whichdayStartY, whichDayPaint);
        }
    }


    private void drawWeather(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String text = hourlyList.get(i).getCloud();
            float textWidth = weatherPaint.measureText(text);
            float left = i * itemWidth + (itemWidth - textWidth) / 2;
            if (i == 0) {
                weatherPaint.setColor(Color.parseColor("#969696"));
            } else {
                weatherPaint.setColor(Color.parseColor("#1A1A1A"));
            }
            canvas.drawText(text, left, weatherTopStartY, weatherPaint);
        }
    }




    private void drawWeatherTopICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly wea = hourlyList.get(i);

            float textLeft = i * itemWidth;
            // The icon key from the hourly entry is both the cache key and the lookup key passed
            // to IconUtils.getDayIcon.
            String icon = wea.getIcon();
            if (!drawableHashMap.containsKey(icon)) {
                Drawable weatherTopICon = IconUtils.getDayIcon(getContext(), icon);
                drawableHashMap.put(icon, weatherTopICon);
            }
            Drawable weatherTopICon = drawableHashMap.get(icon);
            float weatherTopICONWidth = DisplayUtil.dp2px(31.5f);
            // Fixes the drawn width at 31.5dp and scales the height by the drawable's intrinsic
            // aspect ratio. For example, an intrinsic 64x48 icon gives a scale of 31.5 / 64 and a
            // height of about 23.6dp.
            float realWidth = weatherTopICONWidth * 1f / weatherTopICon.getIntrinsicWidth();
            float realHeight = weatherTopICon.getIntrinsicHeight() * realWidth;

            float tempQuality_JIANGE = 0;
            weatherTopICon.setBounds((int) (textLeft + (itemWidth - weatherTopICONWidth) / 2 + tempQuality_JIANGE), topICONStartY, (int) (textLeft + (itemWidth - weatherTopICONWidth) / 2 + weatherTopICONWidth + tempQuality_JIANGE), (int) (topICONStartY + realHeight));
            weatherTopICon.draw(canvas);
        }
    }

    private void drawWeatherBottom(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String text = hourlyList.get(i).getCloud();
            float textWidth = weatherPaint.measureText(text);
            float left = i * itemWidth + (itemWidth - textWidth) / 2;

            if (i == 0) {
                weatherBottomPaint.setColor(Color.parseColor("#969696"));
            } else {
                weatherBottomPaint.setColor(Color.parseColor("#1A1A1A"));
            }
            canvas.drawText(text, left, weatherBottomStartY, weatherBottomPaint);
        }
    }

    private void drawWeatherBottomICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String icon = hourlyList.get(i).getIcon();
            if (!drawableHashMap.containsKey(icon)) {
                Drawable weatherTopICon = IconUtils.getDayIcon(getContext(), icon);
                drawableHashMap.put(icon, weatherTopICon);
            }
            Drawable weatherTopICon = drawableHashMap.get(icon);
            float weatherTopICONWidth = DisplayUtil.dp2px(31.5f);

            float realWidth = weatherTopICONWidth * 1f / weatherTopICon.getIntrinsicWidth();
            float realHeight = weatherTopICon.getIntrinsicHeight() * realWidth;
            float textLeft = i * itemWidth;

            // The bounds center the fixed-width icon in its column and start it at the row
            // position that onDraw computed, so the icon's height follows its own aspect ratio.
            weatherTopICon.setBounds((int) (textLeft + (itemWidth - weatherTopICONWidth) / 2), weatherBottomICONStartY, (int) (textLeft + (itemWidth - weatherTopICONWidth) / 2 + weatherTopICONWidth), (int) (weatherBottomICONStartY + realHeight));
            weatherTopICon.draw(canvas);
        }
    }

    /**
     * 用三次贝塞尔曲线把各点连成平滑曲线
     */
    private void drawpa(Path mPath, List<PointF> points) {
        // Builds a cubic Bezier through every point with tension 0.2. mid/future is the current
        // point, pre/preMid the previous one, prePre/prePreMid the one before that, and
        // last/lastMid the next one. The first and last points stand in for their missing
        // neighbors.
        int size = points.size();

        float pre = Float.NaN;
        float prePre = Float.NaN;
        float mid = Float.NaN;
        float preMid = Float.NaN;
        float prePreMid = Float.NaN;
        float future = Float.NaN;

        for (int i = 0; i < size; i++) {
            // The NaN checks only fire on the first pass and seed the window from point 0. Every
            // later pass gets its values from the shift at the bottom of the loop.
            if (Float.isNaN(mid)) {
                mid = points.get(i).x;
                future = points.get(i).y;
            }
            if (Float.isNaN(pre)) {
                if (i > 0) {
                    pre = points.get(i - 1).x;
                    preMid = points.get(i - 1).y;
                } else {
                    pre = mid;
                    preMid = future;
                }
            }
            if (Float.isNaN(prePre)) {
                if (i > 1) {
                    prePre = points.get(i - 2).x;
                    prePreMid = points.get(i - 2).y;
                } else {
                    prePre = pre;
                    prePreMid = preMid;
                }
            }

            float last;
            float lastMid;
            if (i < size - 1) {
                last = points.get(i + 1).x;
                lastMid = points.get(i + 1).y;
            } else {
                last = mid;
                lastMid = future;
            }

            // Example with points (0,0), (10,10), (20,0): the path moves to (0,0), and at i = 1
            // the control points are (2,2) and (6,10), ending at (10,10). The second control point
            // has the same y as the peak, so the curve tops out smoothly there.
            if (i == 0) {
                //将Path移动到开始点
                mPath.moveTo(mid, future);
            } else {
                mPath.cubicTo((mid - prePre) * 0.2f + pre, (future - prePreMid) * 0.2f + preMid,
                        mid - (last - pre) * 0.2f, future - 0.2f * (lastMid - preMid), mid,
                        future);
            }
            // Slides the four-point window one step forward. The next point becomes current, so
            // the next segment starts where this one ended.
            prePre = pre;
            prePreMid = preMid;
            pre = mid;
            preMid = future;
            mid = last;
            future = lastMid;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the parent's width spec and always equals the column count times
        // itemWidth, which is zero with no data. The height takes the spec's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = hourlyList.size() * itemWidth;
        mHeight = height;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void applySkin() {
        // Dropping the cache makes every icon be looked up again on the next draw, so drawables
        // that depend on the skin are reloaded. Nothing is invalidated here.
        drawableHashMap.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        airBaseLine = mHeight - windHeight;

        // The lower rows are laid out upward from the bottom edge. Each expression of the form
        // mHeight - (mHeight - y) reduces to y, so each row starts at the previous row's position
        // minus a gap and its own height.
        airIconStartY = mHeight - DisplayUtil.dp2px(20) - airIconHeight;

        windLevelStartY = mHeight -  (mHeight - airIconStartY) - windLevel_airQuaICON_JIANGE - windLevelHeight;

        windStartY = mHeight - (mHeight - windLevelStartY) - windHeight - wind_windLevel_JIANGE;

        weatherBottomStartY = mHeight - (mHeight - windStartY) - weatherBottomHeight - weatherBottom_wind_JIANGE;

        // Example in dp, ignoring pixel rounding, at the 350dp default height from initWidth: the
        // air icons start at 313.67, the wind-speed row at 296, the wind row at 281.67, the
        // weather text at 258.55 and the icons at about 206.2.
        weatherBottomICONStartY = (int) (mHeight - (mHeight - weatherBottomStartY) - weatherBottomICONHeight - weatherICon_weatherBottom_JIANGE * 2.7 );

        // Continuing that example, this gives 209.2dp, and bottomLine ends 30dp higher at 179.2dp.
        // The chart therefore spans 62dp to 179.2dp.
        tempBottomStartY =  (int) (mHeight - (mHeight - weatherBottomICONStartY) + DisplayUtil.dp2px(3));

        bottomLine = mHeight - (mHeight - tempBottomStartY)  - DisplayUtil.dp2px(30);

        // The layout fields are still updated for an empty list; only the drawing is skipped.
        if (hourlyList == null || hourlyList.size() == 0) return;
        drawSelectBg(canvas);
        drawWhichDay(canvas);
        // The order sets the layering: the curve first, then the dots over it, then the labels
        // above the dots, then the guides and the lower rows.
        drawChart(canvas);
        drawCicle(canvas);
        drawTempMin2(canvas);
        drawSplitLine(canvas);

        drawWeatherBottomICON(canvas);
        drawWeatherBottom(canvas);

        drawWind(canvas);
        drawWindLevel(canvas);
        drawAirICON(canvas);

    }


    private void drawChart(Canvas canvas) {

        bottomChartPaint.setPathEffect(null);
        // Each temperature point is collected once here; drawpa later turns the list into the
        // smoothed curve.
        List<PointF> bottomPointsList = new ArrayList<>();
        Path bottomPath = new Path();
        for (int i = 0; i < hourlyList.size(); i++) {
            PointF pointMin = getPointF(hourlyList.get(i).getTemp(), i);
            if (i == 1) {
                bottomPath.moveTo(pointMin.x, pointMin.y);
            }
            bottomPath.lineTo(pointMin.x, pointMin.y);
            bottomPointsList.add(pointMin);
        }
        // Adds a 2px blur shadow offset 2px to the right in the curve's own color.
        bottomChartPaint.setShadowLayer(2, 2, 0, Color.parseColor(chartBlue));


        // Clearing the path leaves only the curve that drawpa builds from the collected points, so
        // the stroke is smooth rather than made of straight segments.
        bottomPath.reset();
        drawpa(bottomPath, bottomPointsList);
        canvas.drawPath(bottomPath, bottomChartPaint);
    }

    @Override
    public void setScrollOffset(int left, int right) {

    }

    @Override
    public void update(int position) {

    }

    public int lastState = -1;

    public void onScrollVerticalChanged() {
        // Any pending delayed redraw from timer is cancelled first.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // Returns early after the first call, so only the first of repeated calls clears the
        // selection and redraws, until something sets lastState to another value.
        if (lastState == 1) return;
        currentItemIndex = -1;
        invalidate();
        lastState = 1;

    }

    private void initWidth() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // With no layout params yet, the view gets WRAP_CONTENT width and a 350dp height.
        // Otherwise the width is set to one itemWidth per entry.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(350));
            int size = this.hourlyList.size();
        } else {
            int items = this.hourlyList.size();
            layoutParams.width = this.itemWidth * items;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Returns the first column i where the scroll position is below the midpoint of column i + 1,
     * (i + 0.5) * itemWidth. Otherwise it returns the last index, or 0 when there are no items.
     */
    private int calculateItemIndex() {
        int scrollX = getScrollBarX();
        int temp = -itemWidth / 2;
        for (int i = 0; i < ITEM_SIZE - 1; i++) {
            temp += itemWidth;
            if (scrollX < temp) {
                return i;
            }
        }
        return ITEM_SIZE - 1 >= 0 ? ITEM_SIZE - 1 : 0;
    }

    private int getScrollBarX() {
        // Scales scrollOffset from 0..maxScrollOffset onto 0..(ITEM_SIZE - 1) * itemWidth, then
        // shifts it left by 3dp. With 5 items, itemWidth 100, scrollOffset 10 and a maximum of 20,
        // this is 200 minus 3dp, which calculateItemIndex maps to 2.
        return (ITEM_SIZE - 1) * itemWidth * scrollOffset / maxScrollOffset - DisplayUtil.dp2px(3);
    }

    /**
     * Computes the temperature range from the list itself, so the chart always fills the space
     * between topLine and bottomLine. A null list throws on size(), and any non-numeric
     * temperature throws during the scan.
     */
    public void setData(List<Hourly> weatherBean) {
        this.hourlyList = weatherBean;
        max = -1000f;
        min = 1000;
        for (int i = 0; i < weatherBean.size(); i++) {
            Hourly wea = hourlyList.get(i);
            max = Math.max(Float.parseFloat(wea.getTemp()), max);
            min = Math.min(Float.parseFloat(wea.getTemp()), min);
        }
        ITEM_SIZE = weatherBean.size();
        center = (max - min) / 2;
        initWidth();
        invalidate();
    }

    public DayClick<Weather15DayBean> dayClick;
    public void setDayClick(DayClick<Weather15DayBean> click) {
        dayClick = click;
    }


    /**
     * Uses the range supplied by the caller instead of scanning the list. Temperatures outside it
     * map above topLine or below bottomLine, and a null max throws when it is unboxed.
     */
    public void setData(List<Hourly> data, Float max, float min) {
        this.hourlyList = data;
        ITEM_SIZE = data.size();
        center = (max - min) / 2;
        this.max = max;
        this.min = min;
        initWidth();
        invalidate();
    }

    /**
     * Waits 300ms and then redraws on the main thread. Any earlier pending timer is disposed
     * first, so only the latest request fires.
     */
    private void timer() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        this.disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        invalidate();
                    }
                });
    }

}
