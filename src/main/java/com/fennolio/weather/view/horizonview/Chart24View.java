/*
 * Draws a horizontally scrolling 24-hour weather strip, one itemWidth-wide column per Hourly
 * entry, showing time, cloud text, temperature as a point on a line chart with a gradient fill,
 * two air-quality bars and wind speed. setData stores the list, finds the temperature bounds and
 * sets the layout width to itemWidth times the entry count, and onMeasure reports that same width.
 * onDraw derives the vertical baselines from the measured height, then calls the draw helpers in a
 * fixed order so later layers paint over earlier ones. A scroll container calls setScrollOffset
 * through ScrollWatcher; the offset is mapped to a half-column index that picks the highlighted
 * column and half, then triggers a redraw.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fennolio.weather.bean.Hourly;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class Chart24View extends View implements ScrollWatcher {

    /**
     * Entry count copied in setData; the scroll-to-index math uses this instead of
     * hourlyList.size(), and it stays 0 until setData runs.
     */
    private int ITEM_SIZE = 0;

    private int mWidth;


    private int mHeight;
    public Paint chartPaint;
    public Paint linePaint;
    public Paint airPaint;
    public Paint timePaint;
    public Paint weatherPaint;
    public Paint tempPaint;
    public Paint ciclePaint;
    public Paint backPaint;
    public Paint windPaint;
    public String chartBlue = "#2581DB";
    public String weatherBlue = "#228FFD";
    public String airSelectColor = "#FDB93B";
    public String airUnSelectColor = "#FBD275";

    public String tempColor = "#1E1D23";
    public String timeColor = "#8B8B8B";
    public String timeSelectColor = "#1E1D23";

    public String cicle = "#1A94FE";
    public String cicle_Wai = "#2581DB";
    /**
     * Temperature bounds set by setData; getPointF maps min to bottomLine and max to topLine.
     */
    public float max, min, center;

    public List<Hourly> hourlyList = new ArrayList<>();


    /**
     * Width of one hourly column; every x coordinate in the draw helpers and the scroll mapping is
     * a multiple or fraction of it.
     */
    public int itemWidth = DisplayUtil.dp2px(50);

    //veiwG高度
    public float topLine;
    /**
     * Recomputed on every onDraw as five itemHeights above airBaseLine, so the chart's lowest
     * point moves with the measured height.
     */
    public float bottomLine;
    public float itemHeight;

    private int windHeight =  DisplayUtil.dp2px(30);;

    //滚动条的最大值
    private int maxScrollOffset = DisplayUtil.dp2px(10);

    //滚动条的当前值
    private int scrollOffset = 0;

    //选中的itemView 的position
    private int currentItemIndex = 0;
    //选中的itemView 的 内部位置，0 左半部  1右半部
    private int currentItemIndex_index = 0;

    /**
     * Bottom edge of the air-quality bars, windHeight above the view's bottom so the wind text
     * fits below; reset on each onDraw.
     */
    private int airBaseLine;

    //初始化画布
    public Chart24View(Context context) {
        super(context);
        // All three constructors set topLine and itemHeight the same way before building the
        // paints.
        topLine = DisplayUtil.dp2px(66);
        itemHeight = DisplayUtil.dp2px(8.67f);
        initPaint();

    }

    public Chart24View(Context context, AttributeSet attrs) {
        super(context, attrs);
        topLine = DisplayUtil.dp2px(66);
        itemHeight = DisplayUtil.dp2px(8.67f);
        initPaint();

    }

    public Chart24View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topLine = DisplayUtil.dp2px(66);
        itemHeight = DisplayUtil.dp2px(8.67f);
        initPaint();

    }

    /**
     * Gives the view a fixed width so a scrolling parent can scroll across every column; for
     * example 24 entries at 50dp give 1200dp. With no layout params yet, new ones are created with
     * match-parent height.
     */
    private void initWidth() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            int i = itemWidth * hourlyList.size();
            setLayoutParams(new ViewGroup.LayoutParams(i, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            layoutParams.width = itemWidth * hourlyList.size();
            setLayoutParams(layoutParams);
        }
    }

    /**
     * The paints are shared across items, and the draw helpers change color, bold, stroke and
     * typeface per item, so each helper sets what it needs before drawing instead of relying on
     * these starting values.
     */
    private void initPaint() {
        chartPaint = new Paint();
        chartPaint.setAntiAlias(true);
        chartPaint.setColor(Color.parseColor(chartBlue));
        chartPaint.setStyle(Paint.Style.STROKE);
        chartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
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
        timePaint.setTextSize(DisplayUtil.sp2px(12.51f));
        timePaint.setFakeBoldText(true);

        weatherPaint = new Paint();
        weatherPaint.setColor(Color.parseColor(weatherBlue));
        weatherPaint.setAntiAlias(true);
        weatherPaint.setStyle(Paint.Style.FILL);
        weatherPaint.setTextSize(DisplayUtil.sp2px(12.08f));

        tempPaint = new Paint();
        tempPaint.setColor(Color.parseColor(tempColor));
        tempPaint.setAntiAlias(true);
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setTextSize(10);


        ciclePaint = new Paint();
        ciclePaint.setColor(Color.BLUE);
        ciclePaint.setAntiAlias(true);
        ciclePaint.setStyle(Paint.Style.FILL);
        ciclePaint.setStrokeWidth(DisplayUtil.dp2px(4));

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(DisplayUtil.dp2px(8));

        windPaint = new Paint();
        windPaint.setAntiAlias(true);
        windPaint.setStyle(Paint.Style.FILL);
        windPaint.setTextSize(DisplayUtil.dp2px(13));
        windPaint.setColor(Color.BLACK);
        windPaint.setStrokeWidth(DisplayUtil.dp2px(8));
    }

    /**
     * The width spec is ignored: width comes from the entry count, and height is the spec size
     * taken as is.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int resultHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = hourlyList.size() * itemWidth;
        mHeight = resultHeight;
        setMeasuredDimension(mWidth, resultHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Baselines depend on mHeight from onMeasure, so they are recomputed here rather than in
        // the constructor. For example, with windHeight 30dp, airBaseLine sits 30dp above the
        // bottom and bottomLine 5 × 8.67dp above that.
        airBaseLine = mHeight-windHeight;
        bottomLine = airBaseLine - itemHeight*5;

        if (hourlyList == null || hourlyList.size() == 0) {
            return;
        }
        // Order sets the layering: divider lines and wind first, then the chart line and its fill,
        // the air bars and their label, then the circles over the line, and the temperature, time
        // and weather text on top.
        drawSplitLine(canvas);
        drawWind(canvas);
        //画折线 以及背影
        drawChart2(canvas);
        drawAir2(canvas);
        drawAirTxt(canvas);

        drawCicle(canvas);
        drawTemp(canvas);
        drawTime(canvas);
        drawWeather(canvas);
    }
    /**
     * Draws the label only for the selected column, inside the selected half. The three severity
     * words are stripped from the air-quality text so the remaining word fits in a half column.
     */
    private void drawAirTxt(Canvas canvas) {
        airPaint.setTextSize(DisplayUtil.sp2px(8.93f));
        airPaint.setStrokeWidth(0);
        airPaint.setFakeBoldText(true);
        for (int i = 0; i < hourlyList.size(); i++) {
            if(currentItemIndex==i){
                float v = itemHeight / 2;
                // v + 2v puts the text baseline 1.5 itemHeight above airBaseLine, which is half an
                // itemHeight above the bar top drawn by drawAir2.
                float airQuaTop = airBaseLine - v-v*2;

                Hourly hourly = hourlyList.get(i);
                String txt = hourly.getAirQuaStr().replace("中度","").replace("重度","").replace("轻度","");

                float textWidth = airPaint.measureText(txt);
                if (currentItemIndex == i) {
                    airPaint.setColor(hourly.getAirQuaColor());
                } else {
                    airPaint.setColor(hourly.getAirQuaSelectColor());
                }

                // Centers the text within one half column and shifts it by a half column when the
                // right half is selected. For example, itemWidth 50, i = 2, text width 10, right
                // half: 100 + (25 − 10)/2 + 25 = 132.5.
                float x = (itemWidth*i) + (( (itemWidth/2) - textWidth)/2)+ (itemWidth/2)*currentItemIndex_index;
                canvas.drawText(txt, x, airQuaTop, airPaint);
            }
        }
    }

    /**
     * Draws one rounded-top bar per column, inset 10% of itemWidth on each side, from airBaseLine
     * up one itemHeight. The selected column uses getAirQuaColor and the others use
     * getAirQuaSelectColor.
     */
    private void drawAir(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly hourly = hourlyList.get(i);
            float airQuaLeft = itemWidth*i+itemWidth*0.1f;
            float airQuaRight = itemWidth*(i+1)-itemWidth*0.1f;
            float di = 10;
            float rect_h = itemHeight;
            Path path = new Path();
            // The outline runs along the bottom, up the right side to di below the top, around the
            // top corners with arcs and curves, across the top and down the left corner; filling
            // the path closes it back to the start.
            path.moveTo(airQuaLeft, airBaseLine);
            path.lineTo(airQuaRight, airBaseLine);
            path.lineTo(airQuaRight, airBaseLine - rect_h + di);
            // This float-argument arcTo overload exists only from API 21, so older devices get the
            // corners from the cubic curves alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                path.arcTo(airQuaRight - di, airBaseLine- itemHeight, airQuaRight, airBaseLine - rect_h - di, 45, 45, false);
            }
            path.cubicTo(airQuaRight, airBaseLine- itemHeight + di, airQuaRight, airBaseLine- itemHeight, airQuaRight - di, airBaseLine- itemHeight);
            path.lineTo(airQuaLeft + di, airBaseLine- itemHeight);
            path.cubicTo(airQuaLeft + di, airBaseLine- itemHeight, airQuaLeft, airBaseLine- itemHeight, airQuaLeft, airBaseLine- itemHeight + di);
            if (currentItemIndex == i) {
                airPaint.setColor(hourly.getAirQuaColor());
            } else {
                airPaint.setColor(hourly.getAirQuaSelectColor());
            }
            canvas.drawPath(path, airPaint);
        }

    }

    /**
     * Draws two bars per column, one in each half, each inset itemWidth/20 from its half's edges.
     * For example, itemWidth 50 gives half width 25 and inset 2, so column 1's right bar spans x
     * 77 to 98.
     */
    private void drawAir2(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            int width = itemWidth/2;
            int pianyiliang = itemWidth/20;
            int basePianyiLiang = itemWidth*i;
            Hourly hourly = hourlyList.get(i);
            for (int j = 0; j < 2; j++) {
                int offSetpianyiLiang = j*width;
                float airQuaLeft = basePianyiLiang+offSetpianyiLiang+pianyiliang;
                float airQuaRight = basePianyiLiang+offSetpianyiLiang+width-pianyiliang;

                float di = 10;
                float rect_h = itemHeight;
                Path path = new Path();
                path.moveTo(airQuaLeft, airBaseLine);
                path.lineTo(airQuaRight, airBaseLine);
                path.lineTo(airQuaRight, airBaseLine - rect_h + di);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    path.arcTo(airQuaRight - di, airBaseLine- itemHeight, airQuaRight, airBaseLine - rect_h - di, 45, 45, false);
                }
                path.cubicTo(airQuaRight, airBaseLine- itemHeight + di, airQuaRight, airBaseLine- itemHeight, airQuaRight - di, airBaseLine- itemHeight);
                path.lineTo(airQuaLeft + di, airBaseLine- itemHeight);
                path.cubicTo(airQuaLeft + di, airBaseLine- itemHeight, airQuaLeft, airBaseLine- itemHeight, airQuaLeft, airBaseLine- itemHeight + di);
                // Only the half chosen by setScrollOffset gets the select color; every other bar
                // uses the plain air-quality color.
                if (currentItemIndex == i && currentItemIndex_index == j) {
                    airPaint.setColor(hourly.getAirQuaSelectColor());
                } else {
                    airPaint.setColor(hourly.getAirQuaColor());
                }
                canvas.drawPath(path, airPaint);
            }
        }

    }

    //  分割线
    private void drawSplitLine(Canvas canvas) {
        // The vertical gradient runs white, grey, white from the top to airBaseLine; CLAMP keeps
        // it white below that, so each divider fades out at both ends.
        int[] colors = new int[]{Color.WHITE, Color.argb(220, 211, 211, 211), Color.WHITE};
        Shader verShader = new LinearGradient(0, 0, 0, airBaseLine, colors, null, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        verShader.setLocalMatrix(matrix);
        linePaint.setShader(verShader);
        linePaint.setStrokeWidth(1f);

        for (int i = 0; i < hourlyList.size(); i++) {
            // The divider sits on each column's right edge, moved left by half the stroke width so
            // the last one stays inside the view width.
            int startX = (int) ((i + 1) * itemWidth - linePaint.getStrokeWidth() / 2.0f);
            canvas.drawLine(startX, 0, startX, mHeight, linePaint);

        }
    }

    //  风速
    private void drawWind(Canvas canvas) {
        // Wind text is centered in its column with its baseline 5dp above the bottom, inside the
        // windHeight band under the air bars.
        for (int i = 0; i < hourlyList.size(); i++) {
            String wind = hourlyList.get(i).getWindSpeed();
            float textWidth = windPaint.measureText(wind);
            float startX = itemWidth * i;
            float y = mHeight - DisplayUtil.dp2px(5);
            float x = startX + (itemWidth - textWidth) / 2;
            canvas.drawText(hourlyList.get(i).getWindSpeed(), x, y, windPaint);
        }

    }



    // 天气
    private void drawWeather(Canvas canvas) {
        // Draws the cloud text centered in each column. Its baseline is timePaint's text size plus
        // 31dp from the top, and bold is set or cleared for each entry because weatherPaint is
        // shared.
        for (int i = 0; i < hourlyList.size(); i++) {
            String time = hourlyList.get(i).getCloud();

            float textWidth = timePaint.measureText(time);
            float startX = itemWidth * i;

            float textHeight = timePaint.getTextSize();
            float y = textHeight+DisplayUtil.dp2px(31);
            if(currentItemIndex==i){
                weatherPaint.setFakeBoldText(true);
            }else{
                weatherPaint.setFakeBoldText(false);
            }

            canvas.drawText(time, startX + (itemWidth - textWidth) / 2, y, weatherPaint);


        }
    }


    // 时间
    private void drawTime(Canvas canvas) {
        // The baseline is a fixed 40 pixels from the top. Color and bold are set on every pass,
        // because the selected entry's settings would otherwise carry over to the next columns.
        float y = 40;
        for (int i = 0; i < hourlyList.size(); i++) {
            String time = hourlyList.get(i).getFxTimeStr();
            float textWidth = timePaint.measureText(time);
            float startX = itemWidth * i;
            if(currentItemIndex==i){
                timePaint.setColor(Color.parseColor(timeSelectColor));
                timePaint.setFakeBoldText(true);
            } else {
                timePaint.setColor(Color.parseColor(timeColor));
                timePaint.setFakeBoldText(false);
            }
            canvas.drawText(time, startX + (itemWidth - textWidth) / 2, y, timePaint);
        }
    }

    // 温度
    private void drawTemp(Canvas canvas) {
        // Each temperature is centered on its chart point and drawn 8dp above it. Text size, fill
        // style and typeface are set for every entry because tempPaint is shared.
        for (int i = 0; i < hourlyList.size(); i++) {
            PointF point = getPointF(hourlyList.get(i), i);
            Hourly hourly = hourlyList.get(i);
            float textSize = DisplayUtil.sp2px(14.33f);
            tempPaint.setTextSize(textSize);
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            float textWidth = tempPaint.measureText(hourly.getTemp());
            float x = point.x - textWidth / 2;
            float y = point.y - DisplayUtil.dp2px(8);

            if (currentItemIndex == i) {
                tempPaint.setFakeBoldText(true);
                Typeface typeface =   Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                tempPaint.setTypeface(typeface);
            } else {
                tempPaint.setFakeBoldText(false);
                Typeface typeface =   Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
                tempPaint.setTypeface(typeface);
            }
            canvas.drawText(hourly.getTemp(), x, y, tempPaint);
        }

    }

    // 折线点
    private void drawCicle(Canvas canvas) {
        // Each point gets a filled disc and then a 1dp ring of the same radius. The selected
        // column uses a 4dp radius and the others 2dp.
        for (int i = 0; i < hourlyList.size(); i++) {
            PointF point = getPointF(hourlyList.get(i), i);
            float px = point.x;
            float py = point.y;

            float ciclePaintStrokeWidth = ciclePaint.getStrokeWidth();

            float ciclePaintSize =  currentItemIndex == i ? DisplayUtil.dp2px(4) : DisplayUtil.dp2px(2);

            ciclePaint.setStyle(Paint.Style.FILL);
            ciclePaint.setColor(Color.parseColor(cicle));
            canvas.drawCircle(px, py, ciclePaintSize, ciclePaint);

            ciclePaint.setStyle(Paint.Style.STROKE);
            ciclePaint.setColor(Color.parseColor(cicle_Wai));
            // Style and color are switched back to fill at the top of each pass, so the ring
            // settings here do not affect the next disc.
            ciclePaint.setStrokeWidth(DisplayUtil.dp2px(1));
            canvas.drawCircle(px, py, ciclePaintSize, ciclePaint);

        }

    }

    /**
     * 画折线
     */
    private void drawChart(Canvas canvas) {

        PointF lastUserPoint = null;
        PointF userPoint = null;
        Path path = new Path();
        for (int i = 0; i < hourlyList.size() - 1; i++) {
            userPoint = getPointF(hourlyList.get(i), i);
            lastUserPoint = getPointF(hourlyList.get(i + 1), i + 1);
            // 第一和第二个控制点的值
            PointF c1 = new PointF();
            PointF c2 = new PointF();
            // 举例说明拉伸方法1：底部控制点--偏移X为起点和终点的中间点，Y为原点左边点的Y值
            // 通过改变以上路线控制点的偏移百分比可以改变波浪的幅度，百分比越大波浪越夸张
            c1.x = (userPoint.x + lastUserPoint.x) / 2;
            c1.y = userPoint.y;
            c2.x = c1.x;
            c2.y = lastUserPoint.y;
            // moveTo is needed only once; each later cubicTo continues from the previous segment's
            // end.
            if (i == 0) {
                path.moveTo(userPoint.x, userPoint.y);
            }
            // 其实贝塞尔曲线重要的就是确定和控制两个控制点。在这个方法中，控制点的确定，可以选择多种多样的形式。
            path.cubicTo(c1.x, c1.y, c2.x, c2.y, lastUserPoint.x, lastUserPoint.y);
        }
        canvas.drawPath(path, chartPaint);
        // The stroke is already drawn, so these extra edges down to airBaseLine and back to the
        // first x only shape the filled area and are never stroked.
        path.lineTo(lastUserPoint.x, airBaseLine);
        path.lineTo(getPointF(hourlyList.get(0), 0).x, airBaseLine);
        //背景色
        int[] backColor = new int[]{Color.argb(100, 37, 129, 219), Color.argb(10, 37, 129, 219), Color.argb(0, 37, 129, 219)};
        Shader backShader = new LinearGradient(0, 0, 0, getHeight(), backColor, null, Shader.TileMode.CLAMP);
        backPaint.setShader(backShader);
        backPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, backPaint);
    }

    /**
     * 画折线
     */
    private void drawChart2(Canvas canvas) {

        PointF lastUserPoint = null;
        PointF userPoint = null;
        Path path = new Path();
        for (int i = 0; i < hourlyList.size() - 1; i++) {
            userPoint = getPointF(hourlyList.get(i), i);
            lastUserPoint = getPointF(hourlyList.get(i + 1), i + 1);
            // 第一和第二个控制点的值
            PointF c1 = new PointF();
            PointF c2 = new PointF();
            // 举例说明拉伸方法1：底部控制点--偏移X为起点和终点的中间点，Y为原点左边点的Y值
            // 通过改变以上路线控制点的偏移百分比可以改变波浪的幅度，百分比越大波浪越夸张
            c1.x = (userPoint.x + lastUserPoint.x) / 2;
            c1.y = userPoint.y;
            c2.x = c1.x;
            c2.y = lastUserPoint.y;
            if (i == 0) {
                path.moveTo(userPoint.x, userPoint.y);
            }
            path.lineTo(userPoint.x, userPoint.y);
        }
        if(lastUserPoint!=null){
            path.lineTo(lastUserPoint.x, lastUserPoint.y);
        }
        canvas.drawPath(path, chartPaint);
        // 只有一个点时没有可填充的区域
        if (lastUserPoint == null) {
            return;
        }
        // Drops from the last point to airBaseLine and runs back under the first point, so the
        // fill covers the area between the line and the air bars.
        path.lineTo(lastUserPoint.x, airBaseLine);
        path.lineTo(getPointF(hourlyList.get(0), 0).x, airBaseLine);
        //背景色
        int[] backColor = new int[]{Color.argb(100, 37, 129, 219), Color.argb(10, 37, 129, 219), Color.argb(0, 37, 129, 219)};
        // The gradient spans the whole view height, fading from alpha 100 at the top to 0 at the
        // bottom, so the fill thins toward the air bars.
        Shader backShader = new LinearGradient(0, 0, 0, getHeight(), backColor, null, Shader.TileMode.CLAMP);
        backPaint.setShader(backShader);
        backPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, backPaint);
    }


    /**
     * 由温度值转化为坐标
     */
    private PointF getPointF(Hourly hourly, int position) {
        // Maps temperature linearly from [min, max] onto [bottomLine, topLine] at the column's
        // center x. For example, min 10 and max 20 put 15 halfway between the two lines. When all
        // temperatures are equal, points are centered vertically instead of dividing by zero.
        // Float.parseFloat throws NumberFormatException on non-numeric text.
        float tmp = Float.parseFloat(hourly.getTemp());
        float v = bottomLine - topLine;
        float center_tmp = (max - min);
        if (center_tmp == 0) {
            return new PointF(itemWidth * (position + 0.5f), (topLine + bottomLine) / 2);
        }
        return new PointF(itemWidth * (position + 0.5f), bottomLine - (tmp - min) * (v / center_tmp));
    }

    /**
     * Has an empty body, so orientation updates from the watcher have no effect on this view.
     */
    @Override
    public void update(int oritation) {
    }

    /**
     * The half index p from calculateItemIndex2 becomes column p/2 and half p%2. For example, p =
     * 0 gives column 0, left half; p = 3 gives (3+1)/2 = 2, so column 1, right half; p = 4 gives 2
     * + 1 = 3, so column 2, left half.
     */
    @Override
    public void setScrollOffset(int scrollX, int maxScrollOffset) {
        this.maxScrollOffset = maxScrollOffset;
        this.scrollOffset = scrollX;

        int pIndex = calculateItemIndex2();
        currentItemIndex_index = pIndex;

        // 每个item分为左右两半
        int tempIndex = (pIndex + 1) % 2;
        int currentIndex = (pIndex + 1) / 2;
        if (tempIndex != 0) {
            currentIndex++;
        }

        currentItemIndex = currentIndex-1;
        currentItemIndex_index = tempIndex % 2 != 0 ? 0 : 1;
        invalidate();
    }
    /**
     * Has an empty body; calling it changes nothing.
     */
    private void changeItemIndex(int pIndex, int currentItemIndex, int currentIndex_index) {
    }
    /**
     * Stores the caller's list reference, then parses every temperature to set max and min. With
     * an empty list the bounds stay at their starting extremes, but onDraw returns before
     * getPointF is reached.
     */
    public void setData(List<Hourly> data) {

        hourlyList = data;
        // The bounds start from this data alone, so the curve spans the lines for every data set.
        max = -Float.MAX_VALUE;
        min = Float.MAX_VALUE;
        for (int i = 0; i < hourlyList.size(); i++) {
            float tmp = Float.parseFloat(hourlyList.get(i).getTemp());
            if (tmp > max) {
                max = tmp;
            }
            if (tmp < min) {
                min = tmp;
            }
        }

        ITEM_SIZE = hourlyList.size();
        center = (max - min) / 2;
        //初始化宽度
        initWidth();
        invalidate();
    }

    /**
     * 计算出当前位置是哪个*2;
     *
     * @return the current length's position index 当前长度处在第几个位置 ;
     */
    private int calculateItemIndex2() {
        int mx_center = (int) (getScrollBarX());
        // 容错率
        float error = itemWidth / 4;
        int px = (int) (-error);
        int size = ITEM_SIZE * 2;
        int pIndex = 0;
        for (int i = 0; i < size; i++) {
            px += itemWidth / 2;
            if (mx_center < px) {
                pIndex = i;
                break;
            }
        }
        return pIndex;
    }
    /**
     * 计算出当前位置是哪个;
     *
     * @return the current length's position index 当前长度处在第几个位置 ;
     */
    private int calculateItemIndex() {
        int mx_center = (int) (getScrollBarX());
        int error = itemWidth / 2;
        int px = -error;
        int pIndex = ITEM_SIZE - 1;
        for (int i = 0; i < ITEM_SIZE - 1; i++) {
            px += itemWidth;
            if (mx_center < px) {
                pIndex = i;
                break;
            }
        }
        if (pIndex <= 0) {
            pIndex = 0;
        } else if (pIndex >= ITEM_SIZE) {
            pIndex = ITEM_SIZE - 1;
        }
        return pIndex;
    }
    /**
     * get 24-hour ScrollBArX;
     */
    private int getScrollBarX() {
        // Scales the scroll fraction to a content x, so full scroll reaches the center of the last
        // column, (ITEM_SIZE − 0.5) × itemWidth, less 3dp. The float product makes the division by
        // maxScrollOffset floating point.
        return (int) ((ITEM_SIZE - 0.5f) * itemWidth * scrollOffset / maxScrollOffset) - DisplayUtil.dp2px(3);
    }
    /**
     * Reaches the same endpoint as getScrollBarX, but in int arithmetic that truncates at each
     * step, less 1.5dp; a maxScrollOffset of zero throws ArithmeticException here.
     */
    private int getScrollBarX2() {
        return ((ITEM_SIZE*2) - 1) * itemWidth / 2 * scrollOffset / maxScrollOffset - DisplayUtil.dp2px(1.5f);
    }

}
