/*
 * Draws a forecast chart of daily maximum temperatures over evenly spaced vertical columns, with
 * dashed reference lines, right-aligned temperature labels on the left, sparse dates and per-day
 * weather icons along the bottom, a smoothed curve, and a tooltip bubble plus indicator for the
 * selected day. setTemps must run before anything useful is drawn: it stores the list, sets
 * totalNumber to the last index and derives min, max and avg, which every drawing helper reads.
 * onDraw recomputes the layout bounds each frame, and getPointF maps a temperature and column
 * index to a canvas point using those bounds. Touches set currentIndex and trigger redraws, and a
 * mostly horizontal drag claims the gesture from the parent and reports one analytics event.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.lib.utils.WeatherUtil;
import com.fennolio.plugin_lib.SkinViewSupport;
import com.fennolio.weather.R;
import com.fennolio.weather.bean.FortyWeatherBean;
import com.fennolio.weather.utils.AliLogEvent;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

//40天预报
public class Forty40DayView extends View implements SkinViewSupport {
    //控件宽度和高度
    public int height = 0, width = 0;
    /**
     * textSize sizes the left labels and tooltip-free text; tempSize is only used to reserve space
     * below the grid when computing lineBottom.
     */
    public float textSize = dpToPx(13), tempSize = dpToPx(9.86f);

    /**
     * Index of the last entry (size minus one), which is why the column loops run with <=
     * totalNumber; onDraw draws nothing while it is 0, which also avoids dividing the width by
     * zero.
     */
    public int totalNumber = 0;//总个数

    //是否已上报滑动事件
    public boolean isPost = false;

    public Paint verticalLinePaint;//垂直线paint
    public Paint horizontalDottedLinePaint;//水平点线
    public Paint temPaint, datePaint, chartPaint/*折线图*/, tipsChart,tipsTextChart/*提示图*/;
    public float datesize = dpToPx(12.6f);//日期的size
    /**
     * Left edge of the first column; the right edge endVertitalX is set in onDraw to the width
     * minus 10dp, and column spacing is (endVertitalX - startVerticalx) / totalNumber.
     */
    public float startVerticalx = dpToPx(35), endVertitalX = 0;
    /**
     * Vertical extent of the grid, recomputed on every onDraw from the current height.
     */
    public int lineTop, lineBottom;

    //温度
    public float max = 19, min = -10, avg = min + (max - min) / 2;
    /**
     * setTemps stores the caller's list directly, so later changes to that list show up on the
     * next draw.
     */
    public List<FortyWeatherBean> temps = new ArrayList<>();

    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");//显示时间

    private float dpToPx(float dp) {
        return DisplayUtil.dp2px(dp);
    }

    /**
     * Y positions of the first and third dashed lines, cached by the first getPointF call while
     * maxY is still 0 and not refreshed afterwards, even if the height changes.
     */
    public float maxY = 0, minY = 0;//温度显示最大值    最小值


    /**
     * Maps max to maxY and min to minY linearly, so avg lands on the middle dashed line. Example:
     * lineTop 30, lineBottom 430 gives interval 100, maxY about 130 and minY about 330; with max
     * 19 and min -10 the scale is 200/29 ≈ 6.9 px per degree, so 19 maps to 130 and -10 to 130 +
     * 29 × 6.9 = 330.
     */
    public PointF getPointF(double value, int position) {
        if (maxY == 0) {//只执行一次
            int interval = (lineBottom - lineTop) / 4;
            maxY = lineTop + interval * 1 - horizontalDottedLinePaint.getStrokeWidth() / 2;
            minY = lineTop + interval * 3 - horizontalDottedLinePaint.getStrokeWidth() / 2;
        }
        // The distance between the first and third dashed lines, which the whole min..max range is
        // stretched over.
        float centerHeight = Math.abs(maxY - minY * 1);

        //用以百分比对应的高度
        float percentToHeight = (float) (centerHeight / (max - min));

        //真实高度值
        float trueHeight = (float) (maxY + (max - value) * percentToHeight);

        //点的横坐标
        float horizontalX = startVerticalx + ((endVertitalX - startVerticalx) / totalNumber) * position - verticalLinePaint.getStrokeWidth() / 2;

        PointF pointF = new PointF();
        pointF.x = horizontalX;
        pointF.y = trueHeight;

        return pointF;
    }

    public Forty40DayView(Context context) {
        super(context);
        init();
    }

    public Forty40DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Forty40DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Paints are created once here; drawVerticalLine later recolors verticalLinePaint per column.
     */
    private void init() {
        verticalLinePaint = new Paint();
        verticalLinePaint.setAntiAlias(true);
        verticalLinePaint.setColor(Color.parseColor("#E7E7E7"));
        verticalLinePaint.setStrokeWidth(dpToPx(0.33f));

        horizontalDottedLinePaint = new Paint();
        horizontalDottedLinePaint.setColor(Color.parseColor("#EAEAEA"));
        horizontalDottedLinePaint.setStrokeWidth(dpToPx(0.67f));
        // Dash of 3 px on and 6 px off, in raw pixels rather than dp.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{3, 6}, 0);
        horizontalDottedLinePaint.setPathEffect(dashPathEffect);
        horizontalDottedLinePaint.setAntiAlias(true);
        horizontalDottedLinePaint.setStyle(Paint.Style.STROKE);

        temPaint = new Paint();//温度图标
        temPaint.setAntiAlias(true);
        temPaint.setTextSize(textSize);
        temPaint.setColor(Color.parseColor("#9F9F9F"));

        datePaint = new Paint();//日期
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(datesize);
        datePaint.setColor(Color.parseColor("#6C6C6C"));

        chartPaint = new Paint();
        chartPaint.setAntiAlias(true);
        chartPaint.setStrokeWidth(DisplayUtil.dp2px(2));
        chartPaint.setStyle(Paint.Style.STROKE);
        chartPaint.setColor(Color.parseColor("#3998F5"));
        chartPaint.setStrokeJoin(Paint.Join.ROUND);
        chartPaint.setStrokeCap(Paint.Cap.ROUND);

        tipsChart = new Paint();
        tipsChart.setAntiAlias(true);
        tipsChart.setStrokeWidth(DisplayUtil.dp2px(2));
        tipsChart.setStyle(Paint.Style.FILL);
        tipsChart.setColor(Color.parseColor("#1D9CFD"));
        tipsChart.setStrokeJoin(Paint.Join.ROUND);
        tipsChart.setStrokeCap(Paint.Cap.ROUND);

 tipsTextChart=new Paint();
tipsTextChart.setAntiAlias(true);
        tipsTextChart.setTextSize(DisplayUtil.dp2px(12.49f));
        tipsTextChart.setStyle(Paint.Style.FILL);
        tipsTextChart.setColor(Color.parseColor("#FFFFFF"));
        tipsTextChart.setStrokeJoin(Paint.Join.ROUND);
        tipsTextChart.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth();
        height = getHeight();

        lineTop = (int) (dpToPx(10));
        // Leaves room under the grid for the bottom date row.
        lineBottom = (int) (height - tempSize - dpToPx(18));
        endVertitalX = width - dpToPx(10);

        // Layout fields are set before this return so touch handling still has current bounds.
        if (totalNumber == 0) {
            return;
        }
        //绘制垂直线
        drawVerticalLine(canvas);
        //绘制水平线
        drawHorizontalLine(canvas);
        //绘制左侧温度
        drawleftTemp(canvas);
        //绘制底部日期
        drawbottomDate(canvas);
        //绘制底部图标--云雪。。。
        drawBottomSnowOrRainorCicle(canvas);
        //绘制折线图
        drawChart2(canvas);
        // Drawn after the curve so the bubble covers it, and the indicator last so it sits on top
        // of everything.
        drawTips(canvas);

        //绘制指示点
        drawInDircator(canvas);
    }

    /**
     * 绘制折线图
     *
     * @param canvas
     */
    private void drawBrokenLine(Canvas canvas) {
        // Builds a smooth path through the mean of TMAX and TMIN per day: firstPoint holds the
        // current point, pre and prePre the two before it, thirdPoint the next one, and the window
        // shifts forward at the end of each pass.
        Path brokenLinePath = new Path();//路径
        float firstPointX = Float.NaN;
        float firstPointY = Float.NaN;
        float preX = Float.NaN;
        float preY = Float.NaN;
        float prePreX = Float.NaN;
        float prePreY = Float.NaN;
        float thirdPointY = Float.NaN;

        int j = temps.size();
        for (int i = 0; i < j; i++) {
            float temp = (temps.get(i).TMAX + temps.get(i).TMIN) / 2f;
            PointF pointF = getPointF(temp, i);

            float secondPointX = pointF.x;
            float secondPointY = pointF.y;

            // Only true on the first pass; afterwards the current point is the previous pass's
            // thirdPoint.
            if (Float.isNaN(firstPointX)) {
                firstPointX = secondPointX;
                firstPointY = secondPointY;
            }

            // On the first pass there is no earlier point, so it falls back to the current point.
            if (Float.isNaN(preX)) {
                //获取前一个点
                if (i > 0) {
                    PointF pointF1 = getPointF((temps.get(i - 1).TMAX + temps.get(i - 1).TMIN) / 2f, i);
                    preX = pointF1.x;
                    preY = pointF1.y;
                } else {
                    preX = firstPointX;
                    preY = firstPointY;
                }
            }

            if (Float.isNaN(prePreX)) {
                //获取前两个点
                if (i > 1) {
                    PointF pointF1 = getPointF((temps.get(i - 2).TMAX + temps.get(i - 2).TMIN) / 2f, i);
                    prePreX = pointF1.x;
                    prePreY = pointF1.y;
                } else {
                    prePreX = preX;
                    prePreY = preY;
                }
            }

            float thirdPointX = 0;
            // At the last entry there is no next point, so the current point stands in for it.
            if (i < j - 1) {
                PointF pointF1 = getPointF((temps.get(i + 1).TMAX + temps.get(i + 1).TMIN) / 2f, i);
                thirdPointX = pointF1.x;
                thirdPointY = pointF1.y;
            } else {
                thirdPointX = firstPointX;
                thirdPointY = firstPointY;
            }

            if (i == 0) {
                brokenLinePath.moveTo(firstPointX, firstPointY);
            } else {

                // Tension of the control points. Example: prePre x 0, pre x 10, current x 20 gives
                // controlX1 = 10 + (20 - 0) × 0.3 = 16.
                float ratio = 0.3f;

                float controlX1 = preX + (firstPointX - prePreX) * ratio;
                float controlY1 = preY + (firstPointY - prePreY) * ratio;

                float controlX2 = firstPointX - (thirdPointX - preX) * ratio;
                float controlY2 = firstPointY - (thirdPointY - preY) * ratio;

                brokenLinePath.cubicTo(controlX1, controlY1, controlX2, controlY2, firstPointX, firstPointY);
            }
            // Shift the window: current becomes previous and the next point becomes current for
            // the following pass.
            prePreX = preX;
            prePreY = preY;

            preX = firstPointX;
            preY = firstPointY;

            firstPointX = thirdPointX;
            firstPointY = thirdPointY;

        }

        canvas.drawPath(brokenLinePath, chartPaint);
    }

    /**
     * 绘制折线图
     *
     * @param canvas
     */
    private void drawBrokenLine2(Canvas canvas) {
        // Same neighbour-based smoothing as drawBrokenLine, but through TMAX only and with a
        // tighter tension of 0.2.
        Path brokenLinePath = new Path();//路径
        float firstPointX = Float.NaN;
        float firstPointY = Float.NaN;
        float preX = Float.NaN;
        float preY = Float.NaN;
        float prePreX = Float.NaN;
        float prePreY = Float.NaN;
        float thirdPointY = Float.NaN;

        int j = temps.size();
        for (int i = 0; i < j; i++) {
            float temp = temps.get(i).TMAX;
            PointF pointF = getPointF(temp, i);

            float secondPointX = pointF.x;
            float secondPointY = pointF.y;

            if (Float.isNaN(firstPointX)) {
                firstPointX = secondPointX;
                firstPointY = secondPointY;
            }

            if (Float.isNaN(preX)) {
                //获取前一个点
                if (i > 0) {
                    PointF pointF1 = getPointF(temps.get(i - 1).TMAX, i);
                    preX = pointF1.x;
                    preY = pointF1.y;
                } else {
                    preX = firstPointX;
                    preY = firstPointY;
                }
            }

            if (Float.isNaN(prePreX)) {
                //获取前两个点
                if (i > 1) {
                    PointF pointF1 = getPointF(temps.get(i - 2).TMAX, i);
                    prePreX = pointF1.x;
                    prePreY = pointF1.y;
                } else {
                    prePreX = preX;
                    prePreY = preY;
                }
            }

            float thirdPointX = 0;
            if (i < j - 1) {
                PointF pointF1 = getPointF(temps.get(i + 1).TMAX, i);
                thirdPointX = pointF1.x;
                thirdPointY = pointF1.y;
            } else {
                thirdPointX = firstPointX;
                thirdPointY = firstPointY;
            }

            if (i == 0) {
                brokenLinePath.moveTo(firstPointX, firstPointY);
            } else {

                float ratio = 0.2f;

                float controlX1 = preX + (firstPointX - prePreX) * ratio;
                float controlY1 = preY + (firstPointY - prePreY) * ratio;

                float controlX2 = firstPointX - (thirdPointX - preX) * ratio;
                float controlY2 = firstPointY - (thirdPointY - preY) * ratio;

                brokenLinePath.cubicTo(controlX1, controlY1, controlX2, controlY2, firstPointX, firstPointY);
            }
            prePreX = preX;
            prePreY = preY;

            preX = firstPointX;
            preY = firstPointY;

            firstPointX = thirdPointX;
            firstPointY = thirdPointY;

        }

        canvas.drawPath(brokenLinePath, chartPaint);
    }


    /**
     * 绘制折线图
     *
     * @param canvas
     */
    private void drawChart2(Canvas canvas) {
        Path path = new Path();//第一条曲线的路径

        // Stops one short of the end because each segment needs the next entry.
        for (int i2 = 0; i2 < temps.size() - 1; i2++) {
            float value_1 = temps.get(i2).TMAX;
            float value_2 = temps.get(i2 + 1).TMAX;

            PointF start = getPointF(value_1, i2);
            PointF end = getPointF(value_2, i2 + 1);
            PointF c1 = new PointF();
            PointF c2 = new PointF();
            c1.x = (start.x + end.x) / 2;
            c1.y = start.y;
            c2.x = (start.x + end.x) / 2;
            c2.y = end.y;

            path.moveTo(start.x, start.y);
            path.cubicTo(c1.x, c1.y, c2.x, c2.y, end.x, end.y);

            // The path keeps every earlier segment, so each call repaints them together with the
            // new one.
            canvas.drawPath(path, chartPaint);
        }
    }

    /**
     * 绘制底部的图标
     *
     * @param canvas
     */
    private void drawBottomSnowOrRainorCicle(Canvas canvas) {
        // Repeats the onDraw guard so the spacing below never divides by zero.
        if(totalNumber==0){
            return;
        }
        float horizontalCicleDial = (endVertitalX - startVerticalx) / totalNumber;
        for (int index = 0; index <= totalNumber; index++) {
            FortyWeatherBean fortyWeatherBean = temps.get(index);
            float horizontalX = startVerticalx + horizontalCicleDial * index - verticalLinePaint.getStrokeWidth() / 2;
            Drawable drawable = null;
            // Icons are cached by SKYCON code; applySkin clears the cache so the next draw reloads
            // them for the current skin.
            if (hashMap.get(fortyWeatherBean.SKYCON) != null) {
                drawable = hashMap.get(fortyWeatherBean.SKYCON);
            } else {
                drawable = IconUtils.getIcon(getContext(), getRes(fortyWeatherBean.SKYCON));
                hashMap.put(fortyWeatherBean.SKYCON, drawable);
            }

            // Scales the icon to 5dp wide while keeping its aspect ratio: an icon 20 × 40
            // intrinsic becomes 5dp × 10dp, with its bottom edge on lineBottom and centred on the
            // column.
            float viewH = 1 * dpToPx(5) / drawable.getIntrinsicWidth();
            viewH = drawable.getIntrinsicHeight() * viewH;
            float startX = (float) (horizontalX - dpToPx(5) / 2);
            drawable.setBounds((int) startX, (int) (lineBottom - viewH), (int) (startX + dpToPx(5)), (int) lineBottom);
            drawable.draw(canvas);
        }
    }

    /**
     * 绘制底部日期
     *
     * @param canvas
     */
    private void drawbottomDate(Canvas canvas) {
        // Labels only the first column, the 10th, 20th and 30th entries (i = 9, 19, 29) and the
        // last column, so at most five dates show.
        float horizontalCicleDial = (endVertitalX - startVerticalx) / totalNumber;
        for (int i = 0; i <= totalNumber; i++) {
            float horizontalX = startVerticalx + horizontalCicleDial * i - verticalLinePaint.getStrokeWidth() / 2;

            String time = temps.get(i).timeMMdd;

            float timeWidth = datePaint.measureText(time);
            // With 31 entries, totalNumber / 3 is 10, so i = 9, 19 and 29 are shifted left by half
            // their width and then 7dp more below, roughly centring them on their columns.
            if (totalNumber / 3 > 0 && (i + 1) % (totalNumber / 3) == 0) {
                horizontalX -= timeWidth / 2;
            }
            int j = i + 1;
            if (i == 0 || j == 10 || j == 20 || j == 30 || totalNumber == i) {
                float tempWidth2 = 0;
                // The last date is right-aligned to its column so it stays inside the view; the
                // first stays left-aligned on its column.
                if (totalNumber == i) {
                    tempWidth2 = datePaint.measureText(time);
                    horizontalX -= tempWidth2;
                } else {
                    if (i != 0) {
                        horizontalX -= dpToPx(7);
                    }
                }
                canvas.drawText(time, horizontalX, height - datesize, datePaint);
            }
        }
    }

    /**
     * 绘制左侧text
     *
     * @param canvas
     */
    private void drawleftTemp(Canvas canvas) {

        // Pattern "0" rounds to whole degrees with DecimalFormat's default half-even rounding;
        // after setTemps with TMIN -3 and TMAX 12, avg 4.5 shows as "4°".
        DecimalFormat format = new DecimalFormat("0");
        String maxStr = format.format(max);
        maxStr = maxStr.replace(".0", "").concat("°");

        String minStr = format.format(min);
        minStr = minStr.replace(".0", "").concat("°");

        String avgStr = format.format(avg);
        avgStr = avgStr.replace(".0", "").concat("°");
        // Order matches the dashed lines top to bottom, as getPointF maps max to the first line
        // and min to the third.
        String[] temp = new String[]{maxStr, avgStr, minStr};

        String weather = "";
        // Collects 雨 if any day uses the rain icon and 雪 if any uses the snow icon, each at most
        // once.
        for (int i = 0; i <= totalNumber; i++) {
            FortyWeatherBean fortyWeatherBean = temps.get(i);
            String skycon = fortyWeatherBean.SKYCON;
            String res = getRes(skycon);
            if (res.contains("rain")) {//雨
                if (!weather.contains("雨")) {
                    weather = weather.concat("雨");
                }
            }

            if (res.contains("snow")) {//下雪
                if (!weather.contains("雪")) {
                    weather = weather.concat("雪");
                }
            }
        }

        // Normalises the order so the label reads 雨雪 whichever kind was found first.
        if (weather.contains("雨") && weather.contains("雪")) {
            weather = "雨雪";
        }
        if (TextUtils.isEmpty(weather)) {
            weather = "";
        }
        //绘制上天气
        String[] tips2 = new String[]{maxStr, avgStr, minStr, weather};
        // Widest of the four labels; it becomes the shared right edge, so labels of widths 20 and
        // 14 start at 0 and 6.
        float leftMax = 0;
        for (int i = 0; i < 4; i++) {
            if (!TextUtils.isEmpty(tips2[i])) {
                float tempWidth1 = temPaint.measureText(tips2[i]);
                leftMax = Math.max(leftMax, tempWidth1);
            }
        }

        int td = (lineBottom - lineTop) / 4;
        for (int i = 1; i <= 3; i++) {
            float tempHeight1 = td * i;
            float realHeight = lineTop + tempHeight1 - horizontalDottedLinePaint.getStrokeWidth() / 2;
            float tempWidth1 = temPaint.measureText(temp[i - 1]);
            float realstart = leftMax - tempWidth1;
            // Half the text size is added to the baseline to sit the label roughly centred on its
            // dashed line.
            canvas.drawText(temp[i - 1], realstart, realHeight + temPaint.getTextSize() / 2, temPaint);
        }

        float tempWidth2 = temPaint.measureText(weather);
        float realstart1 = leftMax - tempWidth2;
        // The rain/snow summary sits level with the bottom icon row.
        canvas.drawText(weather, realstart1, lineBottom + temPaint.getTextSize() / 2, temPaint);
    }


    /**
     * 绘制虚线
     *
     * @param canvas
     */
    private void drawHorizontalLine(Canvas canvas) {
        // Same quarter spacing and half-stroke offset as getPointF and drawleftTemp, which keeps
        // lines, labels and the curve aligned; integer division can drop a few pixels.
        int td = (lineBottom - lineTop) / 4;
        for (int i = 1; i <= 3; i++) {
            float tempHeight1 = td * i;
            float realHeight = lineTop + tempHeight1 - horizontalDottedLinePaint.getStrokeWidth() / 2;
            canvas.drawLine(startVerticalx, realHeight, endVertitalX, realHeight, horizontalDottedLinePaint);
        }
    }

    /**
     * Visits every column but only draws for currentIndex; nothing is drawn if it matches no
     * column.
     */
    private void drawTips(Canvas canvas) {
        float horizontalCicleDial = (endVertitalX - startVerticalx) / totalNumber;

        for (int index = 0; index <= totalNumber; index++) {
float horizontalX = startVerticalx + horizontalCicleDial * index - verticalLinePaint.getStrokeWidth() / 2;

            if (currentIndex==index){
                FortyWeatherBean fortyWeatherBean = temps.get(index);
                // The timestamp is in seconds and Date expects milliseconds.
                Date date=new Date(fortyWeatherBean.timestamp*1000L);
                String tips=simpleDateFormat.format(date)+" "+WeatherUtil.convertToText(fortyWeatherBean.SKYCON)+"  最高"+fortyWeatherBean.TMAXStr+"°";

               float textWidth= tipsTextChart.measureText(tips);
                RectF rectF=new RectF();
                rectF.left=horizontalX;
                rectF.top= DisplayUtil.dp2px(5);
                rectF.bottom=rectF.top+ DisplayUtil.dp2px(26);
                rectF.right=rectF.left +textWidth+ DisplayUtil.dp2px(16);

                // Centres the bubble (text width plus 8dp padding on each side) on the column,
                // then clamps it. Example: column x 100, text 120, 8dp = 16 px gives left 24; with
                // startVerticalx 70 it is pinned to 70..222, otherwise it is pulled left whenever
                // its right edge passes endVertitalX.
                float point6=rectF.left-textWidth/2-DisplayUtil.dp2px(8);
                if (point6<startVerticalx){//超出左边界
                    rectF.left=startVerticalx;
                    rectF.right=startVerticalx+textWidth+DisplayUtil.dp2px(16);
                }else {
                    rectF.left=   point6;
                    rectF.right=rectF.left+textWidth+DisplayUtil.dp2px(16);

                    if (rectF.right>endVertitalX){
                        rectF.right=endVertitalX;
                        rectF.left=rectF.right-textWidth-DisplayUtil.dp2px(16);
                    }
                }


               canvas.drawRoundRect(rectF, DisplayUtil.dp2px(15),DisplayUtil.dp2px(15),tipsChart);
                // Text is inset 8dp from the bubble's left edge with its baseline 17dp below the
                // 26dp-tall bubble's top.
                canvas.drawText(tips,rectF.left+ DisplayUtil.dp2px(8),rectF.top+ DisplayUtil.dp2px(17),tipsTextChart);
            }
        }
    }

    /**
     * 绘制指示点
     *
     * @param canvas
     */
    private void drawInDircator(Canvas canvas) {
        // Stops as soon as i passes currentIndex; the indicator is drawn 10dp wide at the selected
        // day's TMAX point, the same point the curve passes through.
        for (int i = 0; i < temps.size(); i++) {
            if (currentIndex < i) {
                return;
            }
            if (i == currentIndex) {
                PointF pointF = getPointF(temps.get(i).TMAX, i);
                Drawable drawable = getResources().getDrawable(R.drawable.forty_indicator_icon);

                float viewH = 1 * dpToPx(10) / drawable.getIntrinsicWidth();
                viewH = drawable.getIntrinsicHeight() * viewH;
                drawable.setBounds((int) (pointF.x - dpToPx(10) / 2), (int) (pointF.y - viewH / 2), (int) (pointF.x + dpToPx(10) / 2), (int) (pointF.y + viewH / 2));
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Selected column, 0 by default, set by touches and read by drawVerticalLine, drawTips and
     * drawInDircator.
     */
    public int currentIndex;

    /**
     * Last index a touch matched, returned when x falls outside every column's band, so the
     * selection sticks at the edges.
     */
    public int lastIndex = 0;

    /**
     * A touch picks an index when x lies within half a column of that index's line.
     */
    private int getCurrentIndex(float currentX) {
        // Example: start 105 and spacing 30 give index 2 a centre near 165 and a band of [150,
        // 180).
        float horizontalCicleDial = (endVertitalX - startVerticalx) / totalNumber;
        for (int index = 0; index <= totalNumber; index++) {
            float horizontalX = startVerticalx + horizontalCicleDial * index - verticalLinePaint.getStrokeWidth() / 2;
            if (currentX >= (horizontalX - horizontalCicleDial / 2) && currentX < (horizontalX + horizontalCicleDial / 2)) {
                lastIndex = index;
                return index;
            }
        }
        return lastIndex;
    }

    /**
     * 绘制垂直线
     *
     * @param canvas
     */
    private void drawVerticalLine(Canvas canvas) {
        // The selected column is drawn blue and the others gray, the paint being recolored on
        // every iteration.
        float dial = (endVertitalX - startVerticalx) / totalNumber;
        for (int i = 0; i <= totalNumber; i++) {
            float tempWidth1 = startVerticalx + dial * i;
            float realWidth = tempWidth1 - verticalLinePaint.getStrokeWidth() / 2;
            if (currentIndex == i) {
                verticalLinePaint.setColor(Color.parseColor("#1D9CFD"));
            } else {
                verticalLinePaint.setColor(Color.parseColor("#E7E7E7"));
            }
            canvas.drawLine(realWidth, lineTop, realWidth, (int) lineBottom, verticalLinePaint);
        }
    }

    public float lastX;
    public float lastY;
    public boolean isVertaul;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Selects the column under the finger and returns true so the view keeps receiving the
            // gesture.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();

                currentIndex = getCurrentIndex(event.getX());
                invalidate();

                isVertaul = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The selection follows the finger on every move, but a redraw only happens once
                // the drag is classified as horizontal.
                currentIndex = getCurrentIndex(event.getX());

                float currentX = event.getX();
                float currentY = event.getY();
                float tranX = currentX - lastX;
                float tranY = currentY - lastY;

                // 父布局消息拦截相关代码
                if (!isVertaul) {
                    //水平滑动距离大于垂直滑动距离
                    if ((Math.abs(tranX) > Math.abs(tranY))) {
                        // Once set, the flag stays for the rest of the gesture, and the parent is
                        // asked not to steal the following events.
                        isVertaul = true;
                        //子view调用requestDisallowInterceptTouchEvent方法
                        // 如果调用此方法则请求ViewGroup不拦截MoveEvent及之后的消息
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                if (isVertaul) {
                    // The analytics event is sent once per view instance; isPost is never reset.
                    if (!isPost) {
                        isPost = true;
                        AliLogEvent.report("40ymqshd");
                    }
                    this.invalidate();

                }
                return isVertaul;
            case MotionEvent.ACTION_UP:
                // Lets the parent intercept touches again after the finger lifts.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return true;
    }


    /**
     * Requires a non-empty list, since get(0) on an empty list throws IndexOutOfBoundsException.
     * min and max span every TMIN and TMAX, and avg is their midpoint; maxY is not reset, so grid
     * positions cached earlier stay in use.
     */
    public void setTemps(List<FortyWeatherBean> forty) {
        temps = forty;
        totalNumber = temps.size() - 1;

        min = temps.get(0).TMIN;
        max = temps.get(0).TMAX;
        for (int i = 0; i < temps.size(); i++) {
            FortyWeatherBean hourlyBean = temps.get(i);

            float maxT = hourlyBean.TMAX;
            float minT1 = hourlyBean.TMIN;

            min = Math.min(minT1, min);
            max = Math.max(maxT, max);
        }

        avg =(max+min)/2;

        invalidate();
    }

    /**
     * Maps the four rain codes to the rain icon name and the four snow codes to the snow icon
     * name, and anything else to the gray circle; a null code throws NullPointerException because
     * the switch is on a String.
     */
    public static String getRes(String skycon) {
        String res = "cicle_gray_forty";
        switch (skycon) {
            case "LIGHT_RAIN"://小雨
            case "MODERATE_RAIN"://中雨
            case "STORM_RAIN":
            case "HEAVY_RAIN"://大雨
                res = "rain_icon_forty";
                break;
            case "LIGHT_SNOW"://	小雪
            case "MODERATE_SNOW"://	中雪
            case "STORM_SNOW"://	暴雪
            case "HEAVY_SNOW"://	大雪
                res = "snow_icon_forty";
                break;
        }
        return res;
    }

    /**
     * Icon cache keyed by SKYCON code, filled lazily by drawBottomSnowOrRainorCicle.
     */
    public HashMap<String, Drawable> hashMap = new HashMap<>();

    @Override
    public void applySkin() {
        // Emptying the cache forces icons to be reloaded under the new skin on the next draw.
        hashMap.clear();
    }
}
