/*
 * Draws a 24-hour trend chart and lets the user pick a column by touch. Callers set the scale
 * through setLeftDrawArray or setType, the bottom labels through setBottomDrawArray, and the items
 * through setTemps, which starts an animator that grows temps one item at a time and redraws.
 * onDraw lays the plot out from the view size, then paints the grid, the labels, a smoothed curve
 * through each item's max/min midpoint, and a tip bubble and indicator icon for currentIndex.
 * getPointF maps a value and a column to pixels, caching the vertical extent in maxY and minY
 * until setLeftDrawArray clears it. Touch updates currentIndex and, once a drag is mostly
 * horizontal, stops the parent from taking the gesture.
 */
package com.fennolio.weather.view.horizonview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fennolio.plugin_lib.SkinViewSupport;
import com.fennolio.weather.R;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Columns are spaced evenly between startVerticalx and endVertitalX; totalNumber counts the gaps,
 * so there are totalNumber + 1 column lines and item i sits on line i.
 */
public class Hour24TrendTouchShowView extends View implements SkinViewSupport {
    /**
     * Paints are built once in init but changed while drawing (color, path effect, shadow), so
     * each draw method sets what it needs before it draws.
     */
    public Paint verticalLinePaint, horizontalDottedLinePaint, temPaint, datePaint, chartPaint, tipsChart, tipsTextChart;
    ;
    public float textSize = dpToPx(13);
    /**
     * tempSize reserves height at the bottom for the date row, both in lineBottom and in the date
     * baseline.
     */
    public float tempSize = dpToPx(9.86f);
    public int lineTop, lineBottom;
    public int height = 0, width = 0;
    public int totalNumber = 0;
    /**
     * Left gutter where drawleftTemp writes the scale labels at x = 0.
     */
    public float startVerticalx = dpToPx(30);
    public float endVertitalX = 0;
    public float datesize = dpToPx(14.8f);

    /**
     * Default scale until setLeftDrawArray or setType runs; getPointF maps max to maxY and min to
     * minY.
     */
    public float max = 19;
    public float min = -10;
    /**
     * Computed once from the initial max and min and not recomputed when they change.
     */
    public float avg = (max - min) / 2f + min;
    /**
     * Raw list whose elements are cast to Hour24TrendInterface when drawn; it holds the prefix of
     * linshiList that the animator has revealed so far.
     */
    public List temps = new ArrayList<>();
    /**
     * Needs at least two entries, because the row spacing divides by length - 1 in integer
     * arithmetic.
     */
    public String[] leftArray = new String[0];
    public String[] bottomArray = new String[0];
    /**
     * Gap between lineTop and the highest label row; it is also the top of the curve's range.
     */
    public int firstHorizontaltopMargin = DisplayUtil.dp2px(10);


    public Hour24TrendTouchShowView(Context context) {
        super(context);
        this.init();
    }

    private void init() {
        verticalLinePaint = new Paint();
        verticalLinePaint.setAntiAlias(true);
        verticalLinePaint.setColor(Color.parseColor("#e6e6e6"));
        verticalLinePaint.setStrokeWidth(dpToPx(0.33f));

        horizontalDottedLinePaint = new Paint();
        horizontalDottedLinePaint.setColor(Color.parseColor("#e6e6e6"));
        horizontalDottedLinePaint.setStrokeWidth(dpToPx(0.67f));
        // Dash of 3 px on and 6 px off; drawHorizontalLine sets the effect again for every line
        // anyway.
        PathEffect effect = new DashPathEffect(new float[]{3, 6}, 0);
        horizontalDottedLinePaint.setPathEffect(effect);
        horizontalDottedLinePaint.setAntiAlias(true);
        horizontalDottedLinePaint.setStyle(Paint.Style.STROKE);


        temPaint = new Paint();
        temPaint.setAntiAlias(true);
        temPaint.setTextSize(textSize);
        temPaint.setColor(Color.parseColor("#9F9F9F"));
        temPaint.setFakeBoldText(true);


        datePaint = new Paint();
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
        tipsChart.setColor(Color.parseColor("#3097FC"));
        tipsChart.setStrokeJoin(Paint.Join.ROUND);
        tipsChart.setStrokeCap(Paint.Cap.ROUND);

        tipsTextChart = new Paint();
        tipsTextChart.setAntiAlias(true);
        tipsTextChart.setTextSize(DisplayUtil.dp2px(13.95f));
        tipsTextChart.setStyle(Paint.Style.FILL);
        tipsTextChart.setColor(Color.parseColor("#FFFFFF"));
        tipsTextChart.setStrokeJoin(Paint.Join.ROUND);
        tipsTextChart.setStrokeCap(Paint.Cap.ROUND);
    }

    private float dpToPx(float dp) {
        return DisplayUtil.dp2px(dp);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = (int) getWidth();
        // Layout is recomputed on every frame so that a size change takes effect on the next draw.
        height = (int) getHeight();
        lineTop = 0;
        // Leaves tempSize + 18dp below the plot for the date labels.
        lineBottom = (int) (height - tempSize - dpToPx(18));
        endVertitalX = width - dpToPx(10);
        // totalNumber is 0 until setTemps runs and -1 after an empty list, so only the layout step
        // runs.
        if (totalNumber <= 0) return;
        // The call order is the paint order: grid and labels first, the curve over them, tip and
        // icon on top. Any exception, such as a ClassCastException from an item, abandons the
        // remaining layers for this frame without a trace.
        try {
            drawVerticalLine(canvas);
            drawHorizontalLine(canvas);
            drawleftTemp(canvas);
            drawbottomDate(canvas);
            drawChart2(canvas);
            drawTips(canvas);
            drawInDircator(canvas);
        } catch (Exception e) {
        }
    }

    private void drawChart2(Canvas canvas) {
        Path path = new Path();
        List<PointF> lists = new ArrayList<>();
        if (temps == null || temps.size() == 0) {
            return;
        }
        for (int i = 0; i < temps.size(); i++) {
            Hour24TrendInterface hour24TrendVo = (Hour24TrendInterface) temps.get(i);
            float max = hour24TrendVo.getMaxVal();
            float min = hour24TrendVo.getMinVal();
            // Each item is plotted at the midpoint of its range, e.g. max 24 and min 16 give 20.
            float temp = (max + min) / 2f;
            PointF pointF = getPointF(temp, i);
            // An item whose max is above the scale max is pinned to half the top margin; this.max
            // is needed because the locals shadow the fields.
            if (max > this.max) {
                pointF.y = firstHorizontaltopMargin / 2;
            }
            lists.add(pointF);
        }
        // The path is built only after every point is collected, because drawpa looks ahead to the
        // next point.
        drawpa(path, lists);
        canvas.drawPath(path, chartPaint);
    }

    public PointF getPointF(double temp, int point) {
        // maxY == 0 marks the cache as empty. The values come from the lineTop and lineBottom of
        // the current frame and stay until setLeftDrawArray zeroes them, so a later size change
        // does not move the vertical extent.
        if (maxY == 0) {
            maxY = lineTop + firstHorizontaltopMargin;
            minY = lineBottom - horizontalDottedLinePaint.getStrokeWidth() / 2;
        }
        float rangeLinetY = Math.abs(maxY - 1 * minY);
        // currentX holds the vertical pixel: max maps to maxY and min to minY. With max 30, min 0,
        // maxY 10 and minY 100, the range is 90 and temp 15 gives 10 + 15 × 3 = 55.
        float currentX = (float) (maxY + ((max - temp) * (rangeLinetY / (max - min))));
        float distance = (endVertitalX - startVerticalx) / totalNumber;
        // currentY holds the horizontal pixel, one gap per column index, shifted by half the
        // grid-line stroke like the column lines.
        float currentY = startVerticalx + distance * point - verticalLinePaint.getStrokeWidth() / 2;
        PointF pointF = new PointF();
        pointF.x = currentY;
        pointF.y = currentX;
        return pointF;
    }


    void drawleftTemp(Canvas canvas) {
        String[] array = leftArray;
        float length = array.length;
        int lineHeight = this.lineBottom - this.lineTop - firstHorizontaltopMargin;
        // With lineBottom 200, lineTop 0, a 10 px margin and 5 labels, lineHeight is 190 and dis
        // is 47, so leftArray[0] lands at 200 - 188 = 12 and the last label at 200.
        int dis = lineHeight / (int) (length - 1);
        int space = (int) (length - 1);
        for (int i = space; i >= 0; i--) {
            String s = array[i];
            float offset = (space - i) * dis;//Margin down to 0 from up
            float startY = (this.lineBottom - (int) offset);
            // The baseline drops by half the text size so that the label sits roughly centered on
            // its row.
            canvas.drawText(s, 0, startY + temPaint.getTextSize() / 2f, temPaint);
        }
    }

    public float maxY = 0;
    public float minY = 0;

    private void drawHorizontalLine(Canvas canvas) {
        float length = leftArray.length;
        int lineHeight = this.lineBottom - this.lineTop - firstHorizontaltopMargin;
        int dis = lineHeight / (int) (length - 1);
        // Draws length + 1 lines, dis apart upward from lineBottom; the i == length line lies one
        // step above the top label row.
        for (int i = (int) length; i >= 0; i--) {
            float offset = (i) * dis;//Margin down to 0 from bottom
            float startY = (this.lineBottom - (int) offset) + horizontalDottedLinePaint.getStrokeWidth() / 2;
            // Only the baseline is solid. The dash is restored for the other lines because the
            // shared paint keeps the null effect left by the previous frame's baseline.
            if (i == 0) {
                horizontalDottedLinePaint.setPathEffect(null);
            } else {
                PathEffect effect = new DashPathEffect(new float[]{3, 6}, 0);
                horizontalDottedLinePaint.setPathEffect(effect);
            }
            canvas.drawLine(startVerticalx, startY, endVertitalX, startY, horizontalDottedLinePaint);
        }
    }

    private void drawTips(Canvas canvas) {
        float distance = (endVertitalX - startVerticalx) / totalNumber;
        for (int i = 0; i <= totalNumber; i++) {
            // Only the selected column gets a bubble, and only once the animator has revealed that
            // item.
            if (i == currentIndex && i < temps.size()) {
                float currentX = startVerticalx + distance * i - verticalLinePaint.getStrokeWidth() / 2;
                Hour24TrendInterface hour24TrendVo = (Hour24TrendInterface) temps.get(i);
                String tips = hour24TrendVo.getTips();
                float textWidth = tipsTextChart.measureText(tips);

                RectF rectF = new RectF();
                rectF.left = currentX;
                rectF.top = DisplayUtil.dp2px(10);
                rectF.bottom = rectF.top + DisplayUtil.dp2px(28);
                rectF.right = rectF.left + textWidth + DisplayUtil.dp2px(16);

                // Centers the bubble, which is textWidth + 16dp wide, on the column line, then
                // clamps it into the plot. With x 40, startVerticalx 30 and textWidth 60, startX
                // is 40 - 30 - 8 = 2, so left snaps to 30.
                float startX = rectF.left - textWidth / 2f - DisplayUtil.dp2px(8);
                if (startX < startVerticalx) {
                    rectF.left = startVerticalx;
                    rectF.right = startVerticalx + textWidth + DisplayUtil.dp2px(16);
                } else {
                    rectF.left = startX;
                    rectF.right = startX + textWidth + DisplayUtil.dp2px(16);
                    if (rectF.right > endVertitalX) {
                        rectF.right = endVertitalX;
                        rectF.left = endVertitalX - textWidth - DisplayUtil.dp2px(16);
                    }
                }
                // The shadow uses the bubble's own color and is set on every draw.
                tipsChart.setShadowLayer(2, 2, 2, Color.parseColor("#3097FC"));

                canvas.drawRoundRect(rectF, DisplayUtil.dp2px(12), DisplayUtil.dp2px(12), tipsChart);
                // Text gets 8dp of left padding and a baseline 19dp below the top of the 28dp-high
                // bubble.
                canvas.drawText(tips, rectF.left + DisplayUtil.dp2px(8), rectF.top + DisplayUtil.dp2px(19), tipsTextChart);
            }
        }
    }

    private void drawInDircator(Canvas canvas) {

        for (int i = 0; i < temps.size(); i++) {
            // Items past currentIndex cannot match, so the loop ends once it passes the selection.
            if (currentIndex < i) {
                return;
            }
            if (i == currentIndex) {
                Hour24TrendInterface hour24TrendVo = (Hour24TrendInterface) temps.get(i);
                float max = hour24TrendVo.getMaxVal();
                float min = hour24TrendVo.getMinVal();
                float temp = (max + min) / 2f;
                // Unlike drawChart2, the point is not pinned here, so for an item above the scale
                // the icon sits at its plain mapped position.
                PointF pointF = getPointF(temp, i);
                Drawable drawable = getResources().getDrawable(R.drawable.forty_indicator_icon);
                float width = dpToPx(10);
                int workWidth = drawable.getIntrinsicWidth();
                int workHeight = drawable.getIntrinsicHeight();
                // Scales the icon to 10dp wide and keeps its aspect ratio. Where 10dp is 30 px, a
                // 60×90 intrinsic size gives ratio 0.5 and height 45, centered on the point.
                float ratio = width * 1f / workWidth;
                float height = ratio * workHeight;
                float startX = pointF.x - width / 2f;
                float startY = pointF.y - height / 2f;
                drawable.setBounds((int) startX, (int) startY, (int) (startX + width), (int) (startY + height));
                drawable.draw(canvas);
            }
        }
    }

    private void drawbottomDate(Canvas canvas) {
        // Date labels are spaced by bottomArray.length - 1 across the full width, independent of
        // totalNumber.
        float disX = (endVertitalX - startVerticalx) / (bottomArray.length - 1);
        for (int i = 0; i < bottomArray.length; i++) {
            float currentX = startVerticalx + disX * i - verticalLinePaint.getStrokeWidth() / 2;
            float textoffset = 0;
            // The first label is left-aligned on its line, the last right-aligned, and the rest
            // centered, so the end labels stay inside the plot.
            if (i == 0) {
                textoffset = currentX + verticalLinePaint.getStrokeWidth() / 2;
            } else {
                float width = 0;
                if (i == bottomArray.length - 1) {
                    width = datePaint.measureText(bottomArray[bottomArray.length - 1]);
                } else {
                    width = datePaint.measureText(bottomArray[i]) / 2f;
                }
                textoffset = currentX - width;
            }
            // The baseline falls inside the band reserved below lineBottom.
            canvas.drawText(bottomArray[i], textoffset, lineBottom + tempSize + DisplayUtil.dp2px(9), datePaint);
        }
    }


    private void drawVerticalLine(Canvas canvas) {
        float customCount = totalNumber;
        float disX = (endVertitalX - startVerticalx) / customCount;
        for (int i = 0; i <= customCount; i++) {
            float currentX = startVerticalx + disX * i - verticalLinePaint.getStrokeWidth() / 2;
            // The color is set on every iteration because the paint is shared; without the else
            // branch every line after the selected one would stay highlighted.
            if (currentIndex == i) {
                verticalLinePaint.setColor(Color.parseColor("#1D9CFD"));
            } else {
                verticalLinePaint.setColor(Color.parseColor("#E7E7E7"));
            }
            canvas.drawLine(currentX, lineTop, currentX, lineBottom, verticalLinePaint);
        }
    }

    public int currentIndex;
    public float lastX;
    public float lastY;
    
    public Hour24TrendTouchShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void drawpa(Path path, List<PointF> pointF) {
        int n = pointF.size();
        float x = Float.NaN, y = Float.NaN, previousX = Float.NaN, previousY = Float.NaN;
        float prePreviousX = Float.NaN, prePreviousY = Float.NaN, nextX = Float.NaN, nextY = Float.NaN;
        // Sliding window over the points. The NaN checks fill the values only on the first pass,
        // and the shift at the end of each iteration supplies them afterwards; a missing neighbor
        // at either end is replaced by the point itself.
        for (int j = 0; j < n; j++) {
            // x, y
            if (Float.isNaN(x)) {
                PointF point = pointF.get(j);
                x = point.x;
                y = point.y;
            }

            // previousX, previousY
            if (Float.isNaN(previousX)) {
                if (j > 0) {
                    PointF point = pointF.get(j - 1);
                    previousX = point.x;
                    previousY = point.y;
                } else {
                    previousX = x;
                    previousY = y;
                }
            }

            // prePreviousX, prePreviousY
            if (Float.isNaN(prePreviousX)) {
                if (j > 1) {
                    PointF point = pointF.get(j - 2);
                    prePreviousX = point.x;
                    prePreviousY = point.y;
                } else {
                    prePreviousX = previousX;
                    prePreviousY = previousY;
                }
            }

            // nextX, nextY
            if (j < n - 1) {
                PointF point = pointF.get(j + 1);
                nextX = point.x;
                nextY = point.y;
            } else {
                nextX = x;
                nextY = y;
            }

            if (j == 0) {
                path.moveTo(x, y);
            } else {
                // Control points derived from the neighbouring points
                float smooth_value = 0.2f;
                float controlX0 = (x - prePreviousX) * smooth_value + previousX;
                float controlY0 = (y - prePreviousY) * smooth_value + previousY;
                float controlX1 = x - (nextX - previousX) * smooth_value;
                float controlY1 = y - smooth_value * (nextY - previousY);
                // For (0,0), (10,10), (20,0), at j = 1: prePrevious and previous are (0,0) and
                // next is (20,0), so control0 = (2,2), control1 = (10 - 4, 10 - 0) = (6,10) and
                // the curve ends at (10,10).
                path.cubicTo(controlX0, controlY0, controlX1, controlY1, x, y);
            }

            //exchange point
            prePreviousX = previousX;
            prePreviousY = previousY;
            previousX = x;
            previousY = y;
            x = nextX;
            y = nextY;

        }

    }

    public HashMap<String, Drawable> hashMap = new HashMap<>();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // A press selects the column under the finger at once and resets the
                // drag-direction flag for the new gesture.
                currentIndex = getCurrentIndex(event.getX());
                invalidate();
                isVertaul = false;
                // Returning true on down is what makes the view receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_UP:
                // Lets the parent intercept again after a drag that claimed it.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The index follows every move, but it is redrawn only once the drag is judged
                // horizontal; until then the new index shows on the next redraw.
                currentIndex = getCurrentIndex(event.getX());
                float nowX = event.getX();
                float nowY = event.getY();
                if (!isVertaul) {
                    float offsetX = Math.abs(nowX - lastX);
                    float offsetY = Math.abs(nowY - lastY);
                    // isVertaul becomes true once horizontal travel from the down point exceeds
                    // vertical travel, and it stays true until the next down.
                    if (offsetX > offsetY) {
                        isVertaul = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (isVertaul) {
                    invalidate();
                }
                // Returns false while the direction is undecided.
                return isVertaul;
        }
        return true;
    }

    public boolean isVertaul;

    /**
     * Maps condition codes to drawable resource names: the four rain codes share one name, the
     * four snow codes another, and anything else gets a default. A null code throws from the
     * string switch.
     */
    private String getRes(String conditionCode) {
        String imgRes = "";
        switch (conditionCode) {
            case "LIGHT_RAIN":
            case "MODERATE_RAIN":
            case "STORM_RAIN":
            case "HEAVY_RAIN":
                imgRes = "rain_icon_forty";
                break;
            case "LIGHT_SNOW":
            case "MODERATE_SNOW":
            case "STORM_SNOW":
            case "HEAVY_SNOW":
                imgRes = "snow_icon_forty";
                break;
            default:
                imgRes = "cicle_gray_forty";
                break;
        }
        return imgRes;
    }

    /**
     * A touch matches column i when it falls within half a slot of that column's line.
     * Touches outside every window keep the last matched index.
     */
    private int getCurrentIndex(float x) {
        // With startVerticalx 30, endVertitalX 310 and totalNumber 7, distance is 40, so column
        // 2's window is about [90, 130) and a touch at 5 keeps lastIndex.
        float distance = (endVertitalX - startVerticalx) / totalNumber;
        for (int i = 0; i <= totalNumber; i++) {
            float currentX = startVerticalx + distance * i - verticalLinePaint.getStrokeWidth() / 2;
            float startX = currentX - distance / 2f;
            float endX = startX + distance;
            if (x >= startX && x < endX) {
                lastIndex = i;
                return i;
            }
        }
        return lastIndex;
    }

    /**
     * Not reset by setTemps, so until a touch lands in a window it can still hold an index from
     * earlier data.
     */
    public int lastIndex = 0;

    public void setTemps(List linshiList) {
        this.linshiList = linshiList;
        currentIndex = 0;
        // Column count equals list size; an empty list yields -1, which makes onDraw skip drawing.
        totalNumber = linshiList.size() - 1;
        startAnim();
    }

    public ValueAnimator valueAnimator;
    public List linshiList = null;

    private void startAnim() {
        // A running animation is cancelled so that two updaters never write temps at once.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (linshiList == null || linshiList.size() == 0) {
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            return;
        }
        // Animates the visible count from 1 to size over 2 s with deceleration; the curve grows
        // left to right while the grid, sized by totalNumber, stays fixed.
        valueAnimator = ObjectAnimator.ofInt(1, linshiList.size());
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // subList returns a view backed by linshiList, not a copy.
                List temps = linshiList.subList(0, value);
                if (temps != null) {
                    Hour24TrendTouchShowView.this.temps = temps;
                }
                invalidate();
            }
        });
        valueAnimator.start();

    }

    public Hour24TrendTouchShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }


    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");

    /**
     * Empties hashMap when the skin changes.
     */
    @Override
    public void applySkin() {
        hashMap.clear();
    }

    public void setLeftDrawArray(String[] leftArray) {
        // Zeroing maxY makes getPointF recompute the vertical extent on the next draw.
        minY = 0;
        maxY = 0;
        min = 0;
        max = 0;
        this.leftArray = leftArray;
        // Folding starts from 0, so min never goes above 0 and max never below it:
        // {"30","20","10"} gives max 30 and min 0. A non-numeric label throws
        // NumberFormatException.
        for (int j = 0; j < leftArray.length; j++) {
            float value = Float.parseFloat(leftArray[j]);
            min = Math.min(value, min);
            max = Math.max(value, max);
        }
    }

    public void setBottomDrawArray(String[] bottomArray) {
        this.bottomArray = bottomArray;
    }

    /**
     * Overwrites the scale with a fixed range; whichever of setType and setLeftDrawArray runs last
     * decides max and min. The maxY cache depends only on layout, so it needs no reset here.
     */
    public void setType(boolean usUnit) {
        if (usUnit) {
            max = 100;
            min = 0;
        } else {
            max = 60;
            min = 0;
        }
    }
}
