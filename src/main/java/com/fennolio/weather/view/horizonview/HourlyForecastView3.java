/*
 * Draws a horizontally scrollable hourly temperature chart. It draws a smoothed curve through one
 * point per hour, dots on alternate recorded points, and time labels with weather icons along the
 * bottom. initData supplies the Hourly list and rebuilds the icon-change index list.
 * setHighestTemp and setLowestTemp set the range that tempHeightPixel maps onto y, and both should
 * be in place before a draw. The measured width is a fixed chart width computed at construction
 * from the item count and item width. Scroll updates arrive through setScrollOffset, which turns
 * the scroll fraction into an x on the chart, picks the nearest hour column and redraws. Each
 * onDraw then reports that column's tip position and Hourly record to the TipsXYInterface
 * callback.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.lib.utils.WeatherUtil;
import com.fennolio.plugin_lib.SkinViewSupport;
import com.fennolio.weather.R;
import com.fennolio.weather.bean.Hourly;
import com.fennolio.weather.utils.ContentUtil;
import com.quavifen.commonlib.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ScrollWatcher so a scrolling container can push its offset through setScrollOffset
 * and update. Implements SkinViewSupport so a skin change can request a redraw through applySkin.
 */
public class HourlyForecastView3 extends View implements ScrollWatcher, SkinViewSupport {
    //预报的数量
    private static int ITEM_SIZE = 24;
    /**
     * Scaled icon bitmaps keyed by the raw icon string from Hourly.getIcon(), filled lazily by
     * getIconBitmap. A failed lookup is not stored, so it is tried again on the next draw.
     */
    public HashMap<String, Bitmap> bitmapHashMap = new HashMap<>();
    /**
     * Top of the most recent icon. initDefValue seeds it as (2 × 80dp − 40dp) / 2 = 60dp, and
     * drawLines overwrites it for each icon it draws.
     */
    public float bitmapTop;
    /**
     * Curve points recorded in drawing order by drawLines and read afterwards by drawPoint. onDraw
     * clears it before each pass so points do not pile up across redraws.
     */
    public List<PointF> pointFS = new ArrayList<>();
    /**
     * Receives the tip position for the selected column. drawTemp calls it without a null check,
     * so it must be set before the first draw with data.
     */
    public TipsXYInterface tipsXYInterface;
    /**
     * Side length of the square icons produced by getIconBitmap, 20dp in pixels.
     */
    private int bitmapSize;
    private Context mContext;
    //控件宽度px
    private int defWidthPixel = 0;
    //控件高度px
    private int defHeightPixel = 0;
    //当前的滚动x
    private int mScrollX = 0;
    /**
     * Height of textPaint's font, bottom minus top of its metrics. It reserves the label row at
     * the bottom, because baseLineHeight is mHeight minus this value.
     */
    private int textHeight;
    private Paint textPaint, paint1, foldLinePaint, backPaint, dashPaint, baseLinePaint;
    private TextPaint textLinePaint;
    private Paint bitmapPaint;
    //view的实际宽度
    private int mWidth;
    //view的实际高度
    private int mHeight;
    //屏幕宽度
    private int screenWidth;
    //每个item的宽度
    private int itemWidth;
    //view的左边距
    private int paddingL = 0;
    //padding Top
    private int paddingT = 0;
    //视图的padding右值
    private int paddingR = 0;
    //根据最大和最小温度计算图表位置
    private int highestTemp, lowestTem;
    /**
     * Hourly records to plot, one column per entry. When this is null or empty, onDraw returns
     * before any drawing.
     */
    private List<Hourly> hourlyWeatherList;
    //指定位置
    private List<Integer> dashLineList;
    //最大滚动距离
    private int maxScrollOffset = 0;
    /**
     * Latest scroll position from setScrollOffset. Together with maxScrollOffset it gives how far
     * through the chart the scroll has gone.
     */
    private int scrollOffset = 0;
    //最大最小温度数值在y轴显示高度
    private int lowestTempHeight, highestTempHeight;
    //基线高度
    private float baseLineHeight;
    //当前滚动视图列
    private int currentItemIndex = 0;

    public HourlyForecastView3(Context context) {
        this(context, null);
    }

    public HourlyForecastView3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends in init, so sizes and paints exist before the first measure or draw.
     */
    public HourlyForecastView3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument View constructor exists only from API 21, which this annotation reflects.
     */
    @RequiresApi(api = 21)
    public HourlyForecastView3(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Maps the scroll bar x to a column by comparing it with the midpoints between neighbouring
     * columns. Boundary k sits at paddingL − itemWidth/2 + (k+1)·itemWidth. With paddingL 20 and
     * itemWidth 30 the first boundary is 35, so x = 10 gives column 0 and x = 40 gives column 1.
     * Anything past the last boundary yields the final column.
     */
    private int calculateItemIndex() {
        int scrollBarX = getScrollBarX();
        int itemStartX = paddingL - itemWidth / 2;
        for (int i = 0; i < ITEM_SIZE - 1; i++) {
            itemStartX += itemWidth;
            if (scrollBarX < itemStartX) {
                return i;
            }
        }
        return ITEM_SIZE - 1;

    }

    /**
     * 绘制bitmap
     *
     * @param canvas
     * @param bitmap
     * @param x
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float bottom) {
        canvas.save();
        canvas.drawBitmap(bitmap, x - (bitmap.getWidth() / 2f), bottom, bitmapPaint);
        canvas.restore();
    }

    /**
     * Places the bitmap's top-left corner at (x, top), whereas drawBitmap centres it on x. The
     * save/restore pair leaves the canvas state as it found it.
     */
    private void drawBitmap2(Canvas canvas, Bitmap bitmap, float x, float top) {
        canvas.save();
        canvas.drawBitmap(bitmap, x, top, bitmapPaint);
        canvas.restore();
    }

    private void drawBitmaps(Canvas canvas) {
        float centerX = 0;
        int scrollX = mScrollX;
        for (int i = 0; i < dashLineList.size() - 1; i++) {
            //dashLineList 中，指定项之间画icon
            int leftCoordinate = dashLineList.get(i)
                    * itemWidth + paddingL;
            int rightCoordinate = dashLineList.get(i + 1) * itemWidth + paddingL;
            boolean isOutSide1 = true, isOutSide2 = true;
            //判断指定项是否在当前可见区域内
            if (leftCoordinate > scrollX &&
                    leftCoordinate < scrollX + screenWidth) {
                isOutSide1 = false;
            }
            if (rightCoordinate > scrollX &&
                    rightCoordinate < scrollX + screenWidth) {
                isOutSide2 = false;
            }
            if (!isOutSide1 && !isOutSide2) {
                //指定项1，2均在屏幕内，直接居中
                centerX = (rightCoordinate + leftCoordinate) / 2.0f;
            } else if (isOutSide1 && !isOutSide2) {
                //指定项1在屏幕外
                centerX = (scrollX + rightCoordinate) / 2.0f;
            } else if (isOutSide1) {
                //指定项1，2均在屏幕外
                if (rightCoordinate >= scrollX + screenWidth && leftCoordinate <= screenWidth + scrollX) {
                    centerX = screenWidth / 2f + scrollX;
                } else {
                    continue;
                }
            } else {
                //指定项2在屏幕外
                centerX = (screenWidth + leftCoordinate + scrollX) / 2f;
            }
            String icon = hourlyWeatherList.get(dashLineList.get(i)).getIcon();
            Bitmap iconBitmap;
            if (icon.contains("d")) {
                Drawable dayIcon = IconUtils.getDayIcon(mContext, icon.replace("d", ""));
                iconBitmap = dayIcon == null ? null : WeatherUtil.getScaledIcon(dayIcon, bitmapSize, bitmapSize);
            } else {
                Drawable dayIcon = IconUtils.getDayIcon(mContext, icon.replace("n", ""));
                iconBitmap = dayIcon == null ? null : WeatherUtil.getScaledIcon(dayIcon, bitmapSize, bitmapSize);
            }
            //计算定点icon位置
            if (iconBitmap != null) {
                if (centerX >= rightCoordinate - (iconBitmap.getWidth() / 2f)) {
                    centerX = rightCoordinate - (iconBitmap.getWidth() / 2f);
                }
                if (centerX <= leftCoordinate + (iconBitmap.getWidth() / 2f)) {
                    centerX = leftCoordinate + (iconBitmap.getWidth() / 2f);
                }
                drawBitmap(canvas, iconBitmap, centerX, bitmapTop);
            }

        }

    }

    /**
     * 虚线
     *
     * @param pointXs
     * @param pointYs
     * @param canvas
     */
    private void drawDashLine(List<Float> pointXs, List<Float> pointYs, Canvas canvas) {
        if (pointYs != null && pointYs.size() > 1) {
            for (int i = 1; i < pointYs.size() - 1; i++) {
                //画虚线
                canvas.drawLine(pointXs.get(i), pointYs.get(i) + 3,
                        pointXs.get(i), baseLineHeight, dashPaint);
            }
        }
    }

    /**
     * Builds and draws the temperature curve, then the labels and icons for each column. Each
     * point is x = i·itemWidth + paddingL and y = tempHeightPixel(temp) + paddingT. getTemp() must
     * parse as an int, or Integer.parseInt throws NumberFormatException.
     */
    private void drawLines(Canvas canvas) {
        //基线高度
        baseLineHeight = mHeight - textHeight * 1F;
        Path foldLinePath = new Path();
        List<Float> pointXS = new ArrayList<>();
        List<Float> pointYS = new ArrayList<>();
        // These pairs form a sliding window along the points. nextX/nextY hold the point two back,
        // lastX/lastY the previous one, currentX/currentY the one being reached, and t1X/t1Y below
        // the one after it. NaN marks a slot that is not filled yet.
        float lastX = Float.NaN;
        float lastY = Float.NaN;
        float currentX = Float.NaN;
        float currentY = Float.NaN;
        float nextX = Float.NaN;
        float nextY = Float.NaN;
        // Pixel positions are computed once here, so the smoothing loop below can look one point
        // ahead and two back by index.
        List<Point> pointList = new ArrayList<>();
        for (int i = 0; i < hourlyWeatherList.size(); i++) {
            float temp = Integer.parseInt(hourlyWeatherList.get(i).getTemp());
            //当前元素实际x,y轴坐标，x需加上左边距
            float x = i * itemWidth + paddingL;
            float y = tempHeightPixel(temp) + paddingT;
            pointList.add(new Point((int) x, (int) y));
            //有线条上
            if (dashLineList.contains(i)) {
                pointXS.add(x);
                pointYS.add(y);
            }
        }
        int i = 0;
        // Each pass appends one cubic segment from the previous point to the current one, then
        // shifts the window forward by one.
        while (i < hourlyWeatherList.size()) {
            // The NaN checks fill the window only on the first pass. Later passes get their values
            // from the shift at the bottom of the loop.
            if (Float.isNaN(currentX)) {
                Point point = pointList.get(i);
                currentX = point.x;
                currentY = point.y;
            }
            if (Float.isNaN(lastX)) {
                // The first point has no earlier neighbour, so the previous and two-back slots
                // repeat the current point.
                if (i > 0) {
                    Point point = pointList.get(i - 1);
                    lastX = point.x;
                    lastY = point.y;
                } else {
                    //第一个元素
                    lastX = currentX;
                    lastY = currentY;
                }
            }
            if (Float.isNaN(nextX)) {
                if (i > 1) {
                    Point point = pointList.get(i - 2);
                    nextX = point.x;
                    nextY = point.y;
                } else {
                    nextX = lastX;
                    nextY = lastY;
                }
            }
            //处理最后一个折点的临时变量
            float t1X;
            float t1Y;
            float t1Or2X;
            float t1Or2Y;
            // At the final point the look-ahead is the point itself, so the second control offset
            // uses only the direction from the previous point to this one.
            if (i < hourlyWeatherList.size() - 1) {
                Point point = pointList.get(i + 1);
                t1X = point.x;
                t1Y = point.y;
            } else {
                t1X = currentX;
                t1Y = currentY;
            }
            //绘制折线
            if (i == 0) {
                //将Path的画笔落在第一个数据点上
                foldLinePath.moveTo(currentX, currentY);
                // Every point the path reaches is also recorded in pointFS for the dots drawn
                // later.
                PointF pointF = new PointF();
                pointF.x = currentX;
                pointF.y = currentY;

                pointFS.add(pointF);
            } else if (i == 22) {
                //跳过该项，保留当前折点状态
                i++;
                continue;
            } else {
                PointF pointF = new PointF();
                pointF.x = currentX;
                pointF.y = currentY;
                pointFS.add(pointF);
                //计算出控制点坐标
                float X1 = currentX - nextX;
                float Y1 = currentY - nextY;
                float X2 = t1X - lastX;
                float Y2 = t1Y - lastY;
                final float lambda = (float) 0.2;
                float oneOrTwoX = lastX + lambda * X1;
                float oneOrTwoY = lastY + lambda * Y1;
                t1Or2X = currentX - lambda * X2;
                t1Or2Y = currentY - lambda * Y2;
                foldLinePath.cubicTo(oneOrTwoX, oneOrTwoY, t1Or2X, t1Or2Y, currentX, currentY);
            }
            // Shift the window: two-back takes the previous point, previous takes the current, and
            // current takes the look-ahead point.
            nextX = lastX;
            nextY = lastY;
            lastX = currentX;
            lastY = currentY;
            currentX = t1X;
            currentY = t1Y;
            i++;
        }
        //折线阴影
        foldLinePaint.setShadowLayer(2.0F, 4.0F, 4.0F, Color.parseColor("#999999"));
        canvas.drawPath(foldLinePath, foldLinePaint);
        for (int j = 0; j < hourlyWeatherList.size(); j++) {
            float temp = Integer.parseInt(hourlyWeatherList.get(j).getTemp());
            float x = j * itemWidth + paddingL;
            float y = tempHeightPixel(temp);
            String timeStr = hourlyWeatherList.get(j).getFxTimeStr();
            // The label baseline is baseLineHeight + textHeight − 1, which is one pixel above the
            // bottom of the measured height.
            float text_y = baseLineHeight + textHeight - 1;

            // With more than eight columns only even-indexed columns get a label and an icon. With
            // eight or fewer, every column gets a label and no icon is drawn.
            if (ITEM_SIZE > 8) {
                if (j % 2 == 0) {
                    if (j == 0) {
                        textPaint.setTextAlign(Paint.Align.CENTER);
                    } else {
                        textPaint.setTextAlign(Paint.Align.CENTER);
                    }

                    // Icons go through the cache in getIconBitmap. When it returns null the label
                    // is still drawn, just without an icon.
                    Bitmap bitmap = getIconBitmap(hourlyWeatherList.get(j).getIcon());
                    if (bitmap != null) {
                    // The icon sits 20px above the label baseline, and this position is also
                    // stored in the public bitmapTop field.
                    bitmapTop = text_y - bitmap.getHeight() - 20;
                    // Column 0 is labelled with the R.string.now text. The others use five
                    // characters of getFxTimeStr() ending six characters before its end, so that
                    // string needs at least 11 characters.
                    String lines = j == 0 ? mContext.getString(R.string.now) : timeStr.substring(timeStr.length() - 11, timeStr.length() - 6);
                    float textWidth = textPaint.measureText(lines);
                    // With centre alignment the offset reduces to x − bitmapWidth/2, which centres
                    // the icon on the column. A 20px icon over 30px text gives dva = −5, then x +
                    // 5 − 15 = x − 10.
                    float dva = (bitmap.getWidth() - textWidth) / 2;
                    float bitmapX = x - dva;
                    if (textPaint.getTextAlign() == Paint.Align.CENTER) {
                        bitmapX -= textWidth / 2F;
                    }
                    drawBitmap2(canvas, bitmap, bitmapX, bitmapTop);
                    }
                    textPaint.setShadowLayer(1.0F, 2.0F, 2.0F, Color.parseColor("#999999"));
                    if (j == 0) {
                        canvas.drawText(mContext.getString(R.string.now), x, text_y, textPaint);
                    } else {
                        canvas.drawText(timeStr.substring(timeStr.length() - 11, timeStr.length() - 6), x, text_y, textPaint);
                    }
                }
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                if (j == 0) {
                    canvas.drawText(mContext.getString(R.string.now), x, text_y, textPaint);
                } else {
                    canvas.drawText(timeStr.substring(timeStr.length() - 11, timeStr.length() - 6), x, text_y, textPaint);
                }
            }

        }
    }

    /**
     * Draws a 3dp filled dot with a grey drop shadow at every even position of pointFS, building a
     * new Paint on each call.
     */
    private void drawPoint(Canvas canvas) {
        final Paint pointPaint = new Paint();
        pointPaint.setColor(Color.parseColor("#82BCFF"));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setShadowLayer(8.0F, 4.0F, 4.0F,  Color.parseColor("#999999"));
        for (int j = 0; j < pointFS.size(); j++) {
            if (j%2 == 0) {
                PointF pointF = pointFS.get(j);
                canvas.drawCircle(pointF.x, pointF.y, DisplayUtil.dp2px(3), pointPaint );
            }
        }
    }

    /**
     * 计算当前列温度提示的位置并回调
     *
     * @param canvas
     */
    private void drawTemp(Canvas canvas) {


        // Only the column at currentItemIndex produces output. That needs maxScrollOffset to be
        // non-zero, because getScrollBarX divides by it.
        for (int i = 0; i < hourlyWeatherList.size(); i++) {
            if (currentItemIndex == i) {
                String temp = hourlyWeatherList.get(i).getTemp();
                float tmpHeightPixel = tempHeightPixel(Integer.parseInt(temp));
                // Adding paddingT makes this y match the curve point drawn in drawLines.
                int tmpAxisY = (int) (tmpHeightPixel + paddingT);
                int rectWidth = itemWidth / 4;
                // The target box starts at the scroll bar x, is a quarter of a column wide, and
                // spans from 24dp to 4dp above the curve point.
                Rect targetRect = new Rect(getScrollBarX(),
                        tmpAxisY - DisplayUtil.dp2px(24), getScrollBarX() + rectWidth,
                        tmpAxisY - DisplayUtil.dp2px(4));

                Paint.FontMetricsInt fontMetrics = textLinePaint.getFontMetricsInt();
                // Centres text vertically in the box. The baseline is the midpoint of the box's
                // top and bottom, shifted by the midpoint of the font's top and bottom metrics.
                int baseline = (targetRect.bottom + targetRect.top -
                        fontMetrics.bottom - fontMetrics.top) / 2;
                textLinePaint.setTextAlign(Paint.Align.LEFT);
                String dataStr = temp;
                //温度单位切换
                if (ContentUtil.APP_SETTING_UNIT.equals("hua")) {
                    dataStr = String.valueOf(WeatherUtil.getF(dataStr));
                }
                // The callback x depends on the column. The first column reports left + half a
                // column, the last reports the box's left edge, and the rest report the box
                // centre, which is left + itemWidth/8.
                if (currentItemIndex == 0) {
                    tipsXYInterface.xy(targetRect.left + itemWidth / 2, baseline, hourlyWeatherList.get(currentItemIndex));
                } else if (currentItemIndex == ITEM_SIZE - 1) {
                    tipsXYInterface.xy(targetRect.left, baseline, hourlyWeatherList.get(currentItemIndex));
                } else {
                    tipsXYInterface.xy(targetRect.centerX(), baseline, hourlyWeatherList.get(currentItemIndex));
                }
            }
        }
    }

    /**
     * Returns a square icon of bitmapSize for an icon string, cached under the full string. When
     * the string contains 'd', every 'd' is removed before the name goes to IconUtils.getDayIcon;
     * otherwise every 'n' is removed. A null drawable returns null and nothing is cached.
     */
    private Bitmap getIconBitmap(String icon) {
        Bitmap iconBitmap;
        if (bitmapHashMap.get(icon) != null) {
            iconBitmap = bitmapHashMap.get(icon);
        } else if (icon.contains("d")) {
            Drawable dayIcon = IconUtils.getDayIcon(mContext, icon.replace("d", ""));
            if (dayIcon == null) return null;
            iconBitmap = WeatherUtil.getScaledIcon(dayIcon, bitmapSize, bitmapSize);
            bitmapHashMap.put(icon, iconBitmap);
        } else {
            Drawable dayIcon = IconUtils.getDayIcon(mContext, icon.replace("n", ""));
            if (dayIcon == null) return null;
            iconBitmap = WeatherUtil.getScaledIcon(dayIcon, bitmapSize, bitmapSize);
            bitmapHashMap.put(icon, iconBitmap);
        }
        return iconBitmap;
    }

    /**
     * Maps the scroll fraction onto the chart's column span, then moves 3dp left. Multiplying
     * before dividing keeps integer precision. With 24 columns of 30px and scrollOffset 50 of 100,
     * (23 × 30 × 50) / 100 = 345, then 345 − 3 = 342 when 3dp is 3px. A zero maxScrollOffset
     * throws ArithmeticException.
     */
    private int getScrollBarX() {
        int value = maxScrollOffset;
        int i = (ITEM_SIZE - 1) * itemWidth
                * scrollOffset / value;
        i -= DisplayUtil.dp2px(3);
        return i;
    }

    /**
     * mContext is stored first because initPaint reads colours through it.
     */
    private void init(Context context) {
        mContext = context;
        initDefValue();
        initPaint();
    }

    private void initDefValue() {
        //获取屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Every column is 30dp wide. calculateItemIndex, getScrollBarX and drawLines all place
        // columns by multiples of this.
        itemWidth = DisplayUtil.dp2px(30);
        //控件默认宽度 即childVIew总宽度
        defWidthPixel = itemWidth * (ITEM_SIZE - 1);
        defHeightPixel = DisplayUtil.dp2px(80);
        // With these heights the curve y runs from 90dp for the lowest temperature to 60dp for the
        // highest, before paddingT is added; see tempHeightPixel.
        lowestTempHeight = DisplayUtil.dp2px(40);
        highestTempHeight = DisplayUtil.dp2px(70);
        //视图的padding上值
        paddingT = DisplayUtil.dp2px(9);
        //视图的padding左值
        paddingL = DisplayUtil.dp2px(20);
        //视图的padding右值
        paddingR = DisplayUtil.dp2px(0);
        bitmapTop = (defHeightPixel * 2 - lowestTempHeight) * 0.5f;
        bitmapSize = DisplayUtil.dp2px(20);
    }

    private void initPaint() {
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(mContext.getResources().getColor(R.color.line_back_dark));
        paint1.setStyle(Paint.Style.FILL);
        //折线
        foldLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foldLinePaint.setStyle(Paint.Style.STROKE);
        foldLinePaint.setStrokeWidth(DisplayUtil.dp2px(2));
        foldLinePaint.setColor(mContext.getResources().getColor(R.color.line_color));

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStrokeWidth(2.0f);
        //虚线
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(mContext.getResources().getColor(R.color.back_white));
        int length = DisplayUtil.dp2px(4);
        // Dash pattern of 4dp on and 4dp off, repeated twice, with no phase offset.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{length, length, length, length}, 0));
        dashPaint.setStrokeWidth(DisplayUtil.dp2px(1));
        dashPaint.setStyle(Paint.Style.STROKE);
        // Below Android P the whole view is switched to a software layer, with dashPaint as the
        // layer paint.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, dashPaint);
        }
        //文字
        int textSizePx = DisplayUtil.sp2px(12);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSizePx);
        textPaint.setColor(mContext.getResources().getColor(R.color.search_light_un_color));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // textHeight comes from the same text size used for the labels, so it matches the label
        // row.
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        //温度文字画笔
        textLinePaint = new TextPaint();
        textLinePaint.setTextSize(textSizePx);
        textLinePaint.setAntiAlias(true);
        textLinePaint.setColor(mContext.getResources().getColor(R.color.black));
        //基线
        baseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baseLinePaint.setStrokeWidth(3);
        baseLinePaint.setStyle(Paint.Style.STROKE);
        baseLinePaint.setColor(mContext.getResources().getColor(R.color.slategray));
        //图片
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Bitmap filtering and dithering apply to the scaled icons drawn with this paint.
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

    }

    @Override
    public void applySkin() {
        // A skin change triggers a redraw only below Android P. From P on, this method does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            invalidate();
        }
    }

    /**
     * Replaces the data and rebuilds dashLineList. It records each index whose icon differs from
     * the last recorded icon, skipping the final index, and then always appends the final index.
     * Icons a, a, b, b, a give [0, 2, 4], and an empty list leaves only −1. ITEM_SIZE is static,
     * so the new size applies to every instance of this view.
     */
    public void initData(List<Hourly> dataList) {
        hourlyWeatherList = dataList;
        ITEM_SIZE = dataList.size();
        dashLineList = new ArrayList<>();
        String currentIcon = "";
        for (int i = 0, size = dataList.size(); i < size; i++) {
            Hourly dayBean = dataList.get(i);
            String icon = dayBean.getIcon();
            if (!icon.equals(currentIcon)) {
                if (i != size - 1) {
                    dashLineList.add(i);
                    currentIcon = icon;
                }
            }

        }
        dashLineList.add(ITEM_SIZE - 1);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //没数据也不需要绘制啥了
        if (hourlyWeatherList == null || hourlyWeatherList.size() == 0) return;
        // drawLines appends to pointFS, so the list is cleared first. The three draw steps must
        // run in this order because drawPoint reads the points that drawLines records.
        pointFS.clear();
        drawLines(canvas);
        drawPoint(canvas);
        drawTemp(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth, measureHeight;
        //控件高度
        measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        //控件最终的宽度
        measureWidth = defWidthPixel + paddingL + paddingR;
        // The width ignores the width spec and is the fixed chart width. For example, with
        // ITEM_SIZE 24 at construction it is 23 × 30dp + 20dp + 0 = 710dp. The height follows the
        // spec.
        mWidth = measureWidth;
        mHeight = measureHeight;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * Upper end of the temperature range used by tempHeightPixel. Set this and setLowestTemp
     * before drawing.
     */
    public void setHighestTemp(int highestTemp) {
        this.highestTemp = highestTemp;
    }

    public void setLowestTemp(int lowestTem) {
        this.lowestTem = lowestTem;
    }

    /**
     * 向上滚动的距离和视图能够滚动的最大距离
     */
    @Override
    public void setScrollOffset(int scrollOffset, int maxScrollOffset) {
        // Called by the scroll watcher. Recomputes the selected column from the new fraction and
        // redraws, so drawTemp reports the new tip position.
        this.maxScrollOffset = maxScrollOffset;
        this.scrollOffset = scrollOffset;
        currentItemIndex = calculateItemIndex();
        invalidate();
    }

    public void setTipsXYInterface(TipsXYInterface tipsXYInterface) {
        this.tipsXYInterface = tipsXYInterface;
    }

    /**
     * 获取温度的位置 即将温度转换绘制到Y轴上的坐标坐标
     *
     * @param temperature 当前温度
     * @return 返回位于y轴的高度
     */
    public float tempHeightPixel(float temperature) {
        // Linear map from the range lowestTem..highestTemp onto 40dp..70dp, flipped so warmer is
        // higher on screen and shifted down 50dp. At density 1, with range 10..30, a temperature
        // of 20 gives 40 + 30 × 0.5 = 55, and 80 − 55 + 50 = 75. The division is done in float, so
        // equal highest and lowest values give a non-finite result rather than an exception.
        float centerHeight = lowestTempHeight
                + ((highestTempHeight - lowestTempHeight) *
                ((temperature - lowestTem) / (highestTemp - lowestTem)));
        return defHeightPixel - centerHeight + DisplayUtil.dp2px(50);
    }

    @Override
    public void update(int l) {
        // Stores the horizontal scroll position pushed by the scroll watcher, without triggering a
        // redraw.
        this.mScrollX = l;
    }
}
