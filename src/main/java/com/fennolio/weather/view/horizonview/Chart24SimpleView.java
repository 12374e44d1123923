/*
 * Draws a horizontally scrolling chart of hourly weather, with one fixed-width column per Hourly
 * entry. Each column shows a point on a smoothed temperature curve, the temperature, weather text
 * and icon, wind direction and speed, and the hour label. setData stores the list, finds the
 * temperature range and resizes the view, so onMeasure reports a width of entries times column
 * width. onDraw then derives most row positions from the measured height, working upward from the
 * hour labels, and getPointF maps each temperature into the band between topLine and bottomLine
 * for the curve, markers and labels. Touch handling and setScrollOffset write the shared selection
 * fields currentItemIndex and currentItemIndex_index and request a redraw.
 */
package com.fennolio.weather.view.horizonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.weather.bean.Hourly;
import com.jy.utils.utils.UI;
import com.quavifen.commonlib.utils.DisplayUtil;
import com.quavifen.commonlib.utils.LogUtil;
import com.quavifen.commonlib.utils.Typefaces;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Column width, row offsets and every paint are fields so the draw helpers can share them;
 * setScrollOffset and update are the ScrollWatcher callbacks.
 */
public class Chart24SimpleView extends View implements ScrollWatcher {
    private int airBaseLine;
    public Paint airPaint;
    public Paint backPaint;
    /**
     * 曲线折线连接的那个颜色
     */
    public Paint chartPaint;
    public Paint ciclePaint;
    public DayClick dayClick;
    /**
     * Width of one hourly column in pixels; every x coordinate in the draw helpers is a multiple
     * or fraction of it, and the view's width is the list size times it.
     */
    public int itemWidth = DisplayUtil.dp2px(80);
    private int mHeight;
    private int mWidth;
    /**
     * Highest and lowest parsed temperature of the current list, set by setData; getPointF scales
     * against their difference.
     */
    public float max;
    public float min;
    /**
     * Divisor for the scroll position until setScrollOffset supplies the real maximum.
     */
    private int maxScrollOffset = DisplayUtil.dp2px(10);
    public Paint tempPaint;
    public Paint timePaint;
    public Paint weatherPaint;
    public Paint windPaint;
    /**
     * Half the temperature range, (max - min) / 2, written in setData.
     */
    public float center;
    /**
     * Touch-down position, compared on move and up to tell vertical drags, horizontal drags and
     * taps apart.
     */
    public float downX;
    public float downY;
    public Paint linePaint;
    public Paint toplinePaint;

    /**
     * Copy of the list size taken in setData; the index lookups loop over this rather than over
     * hourlyList.
     */
    private int ITEM_SIZE = 0;//时间段
    public String chartBlue = "#2581DB";
    public String weatherBlue = "#1F1F1F";
    public String airSelectColor = "#FDB93B";
    public String airUnSelectColor = "#FBD275";
    public String tempColor = "#1E1D23";
    public String timeColor = "#959499";
    public String timeSelectColor = "#222222";
    public String cicle = "#1A94FE";
    public String cicle_Wai = "#2581DB";
    //浅灰色的线
    public int lineColor = Color.argb(255, 240, 240, 240);
    public int windColor = Color.argb(245, 150, 150, 150);
    public int timeUnselectColor = Color.argb(245, 150, 150, 150);

    /**
     * Both are recomputed at the start of every onDraw, before any draw helper runs, so getPointF
     * always scales against the current height.
     */
    public float topLine;//温度曲线最高线
    public float bottomLine;//温度曲线最低线

    public float itemHeight = DisplayUtil.dp2px(8.67f);//空气质量柱状图的高度
    public float tempStartY =  DisplayUtil.dp2px(30);//温度的显示高度

    public float tempHeight = DisplayUtil.sp2px(18);//温度的TEXTSIZE

    /**
     * Field initializers run in declaration order, so tempStartY and tempHeight must stay declared
     * above this line.
     */
    public float chartStartY = tempStartY + tempHeight + DisplayUtil.dp2px(20);//折线图的显示高度

    /**
     * These row baselines start at 0 and only hold real positions once onDraw has recomputed them
     * from mHeight.
     */
    public float timeStartY = 0;//xxx时
    public float timeHeight = DisplayUtil.sp2px(13);

    public float bottomLineStartY = 0;//底部橫线

    public float windLevelStartY = 0;//风力
    public float windLevelHeight = DisplayUtil.dp2px(15);

    public float windStartY = 0;//风向
    public float windHeight = DisplayUtil.dp2px(15);

    public float weatherStartY = 0;//天气（多云等）
    public float weatherHeight = DisplayUtil.dp2px(15);

    public float weatherIconStart = 0;//天气ICON
    public float weatherICONWidth = DisplayUtil.dp2px(20);
    /**
     * 当前滑动的距离
     */
    private int scrollOffset = 0;
    /**
     * Selected column, -1 when nothing is selected; written by the touch handling,
     * onScrollVerticalChanged and setScrollOffset.
     */
    private int currentItemIndex = 0;
    /**
     * 当前item内的左右半格（0 左，1 右）
     */
    private int currentItemIndex_index = 0;
    public List<Hourly> hourlyList = new ArrayList<>();
    /**
     * Icon cache keyed by icon code, so each code is loaded through IconUtils once per view
     * instead of on every frame.
     */
    private HashMap<String, Drawable> drawableHashMap = new HashMap<>();
    /**
     * Tap slop of 10dp: an ACTION_UP farther than this from the down point on either axis counts
     * as a drag, not a tap.
     */
    public float distance = DisplayUtil.dp2px(10);
    /**
     * Pending 300 ms redraw started on touch-down; disposed on the next down, on up and on a
     * vertical scroll.
     */
    public Disposable disposable;

    public Chart24SimpleView(Context context) {
        super(context);
        // initPaint runs after the field initializers, so the colour strings and sizes it reads
        // are already set; every constructor calls it.
        initPaint();
    }

    public Chart24SimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Chart24SimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private int calculateItemIndex() {
        int scrollBarX = getScrollBarX();
        int base = -itemWidth / 2;
        for (int ii = 0; ii < ITEM_SIZE - 1; ii++) {
            base += itemWidth;
            if (scrollBarX < base) {
                return ii;
            }
        }
        return ITEM_SIZE - 1 >= 0 ? ITEM_SIZE - 1 : 0;
    }

    /**
     * Turns the scroll position into a half-column index. Boundaries sit at itemWidth/4 plus
     * multiples of itemWidth/2, and the first boundary beyond scrollBarX gives the result. With
     * itemWidth 200 the boundaries are 50, 150, 250, so scrollBarX 160 returns 2, the left half of
     * column 1.
     */
    private int calculateItemIndex2() {
        int scrollBarX = getScrollBarX();
        int base = -itemWidth / 4;
        for (int ii = 0; ii < ITEM_SIZE * 2; ii++) {
            base += itemWidth / 2;
            if (scrollBarX < base) {
                return ii;
            }
        }
        return 0;
    }

    private void changeItemIndex(int offset, int itemindex, int itemIndex2) {
    }


    private void drawAir(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            Hourly hourly = hourlyList.get(i);
            float startX = i * itemWidth + itemWidth * .1f;
            float endX = (i + 1) * itemWidth - itemWidth * .1f;
            float hight = itemHeight;
            Path path = new Path();
            path.moveTo(startX, airBaseLine);
            path.lineTo(endX, airBaseLine);
            path.lineTo(endX, airBaseLine - hight + 10);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                path.arcTo(endX - 10, airBaseLine - itemHeight, endX, airBaseLine - hight - 10, 45, 45, false);
            }
            path.cubicTo(endX, airBaseLine - hight + 10, endX, airBaseLine - hight, endX - 10, airBaseLine - hight);
            path.lineTo(startX + 10, airBaseLine - hight);
            path.cubicTo(startX + 10, airBaseLine - hight, startX, airBaseLine - hight, startX, airBaseLine - hight + 10);
            if (currentItemIndex == i) {
                airPaint.setColor(hourly.getAirQuaColor());
            } else {
                airPaint.setColor(hourly.getAirQuaSelectColor());
            }
            canvas.drawPath(path, airPaint);
        }
    }

    private void drawAir2(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            int space = itemWidth / 2;
            int space2 = itemWidth / 20;
            int before = itemWidth * i;
            Hourly hourly = hourlyList.get(i);
            for (int index = 0; index < 2; index++) {
                float startX = before + space2 + index * space;
                float endX = startX + space - space2 * 2;
                float hight = itemHeight;
                Path path = new Path();
                path.moveTo(startX, airBaseLine);
                path.lineTo(endX, airBaseLine);
                path.lineTo(endX, airBaseLine - hight + 10);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    path.arcTo(endX - 10, airBaseLine - itemHeight, endX, airBaseLine - hight - 10, 45, 45, false);
                }
                path.cubicTo(endX, airBaseLine - hight + 10, endX, airBaseLine - hight, endX - 10, airBaseLine - hight);
                path.lineTo(startX + 10, airBaseLine - hight);
                path.cubicTo(startX + 10, airBaseLine - hight, startX, airBaseLine - hight, startX, airBaseLine - hight + 10);
                if (currentItemIndex == i && currentItemIndex_index == index) {
                    airPaint.setColor(hourly.getAirQuaSelectColor());
                } else {
                    airPaint.setColor(hourly.getAirQuaColor());
                }
                canvas.drawPath(path, airPaint);
            }
        }
    }


    private void drawAirTxt(Canvas canvas) {
        airPaint.setTextSize(DisplayUtil.sp2px(8.93f));
        airPaint.setStrokeWidth(0f);
        airPaint.setFakeBoldText(true);
        for (int i = 0; i < hourlyList.size(); i++) {
            if (currentItemIndex == i) {
                float textStartTopY = airBaseLine - itemHeight / 2f - itemHeight;
                Hourly hourly = hourlyList.get(i);
                float width = airPaint.measureText(hourly.getAirQuaStr());
                if (currentItemIndex == i) {
                    airPaint.setColor(hourly.getAirQuaColor());
                } else {
                    airPaint.setColor(hourly.getAirQuaSelectColor());
                }
                float positionX = i * itemWidth + (itemWidth / 2 - width) / 2f + itemWidth / 2 * currentItemIndex_index;
                String txt = hourly.getAirQuaStr().replace("中度", "").replace("重度", "").replace("轻度", "");
                canvas.drawText(txt, positionX, textStartTopY, airPaint);
            }
        }
    }

    private void drawBottomLine(Canvas canvas) {
        toplinePaint.setStrokeWidth(DisplayUtil.dp2px(1));
        canvas.drawLine(0f, bottomLineStartY, mWidth, bottomLineStartY, toplinePaint);
    }

    /**
     * Short 3dp tick under the bottom line at each column centre, shifted by half the stroke width
     * so it straddles positionX.
     */
    private void drawBottomVerticalLine(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            int positionX = i * itemWidth + itemWidth / 2;
            toplinePaint.setStrokeWidth(DisplayUtil.dp2px(1));
            canvas.drawLine(positionX - toplinePaint.getStrokeWidth() / 2f, bottomLineStartY, positionX - toplinePaint.getStrokeWidth() / 2f + toplinePaint.getStrokeWidth(), bottomLineStartY + DisplayUtil.dp2px(3), toplinePaint);
        }
    }

    private void drawChart(Canvas canvas) {
        Path path = new Path();
        PointF preCenter = null;
        PointF center = null;
        for (int i = 0; i < hourlyList.size() - 1; i++) {
            preCenter = getPointF(hourlyList.get(i), i);
            center = getPointF(hourlyList.get(i + 1), i + 1);
            PointF leftCenter = new PointF();
            PointF rightCenter = new PointF();
            leftCenter.x = (preCenter.x + center.x) / 2;
            leftCenter.y = preCenter.y;
            rightCenter.x = leftCenter.x;
            rightCenter.y = center.y;
            if (i == 0) {
                path.moveTo(preCenter.x, preCenter.y);
            }
            path.cubicTo(leftCenter.x, leftCenter.y, rightCenter.x, rightCenter.y, center.x, center.y);
        }
        canvas.drawPath(path, chartPaint);
        path.lineTo(center.x, airBaseLine);
        PointF pointF = getPointF(hourlyList.get(0), 0);
        path.lineTo(pointF.x, airBaseLine);
        int[] cors = {Color.argb(100, 37, 129, 219), Color.argb(10, 37, 129, 219), Color.argb(0, 37, 129, 219)};

        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), cors, null, Shader.TileMode.CLAMP);
        backPaint.setShader(linearGradient);
        backPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, backPaint);

    }

    /**
     * Joins consecutive points with cubic curves whose two control points share the horizontal
     * midpoint, one at each end's height, so the curve leaves and enters every point flat. With
     * fewer than two entries the loop never runs and an empty path is drawn.
     */
    private void drawChart2(Canvas canvas) {
        // Set on every draw: gives the stroke a 32px blurred shadow in the chart colour.
        chartPaint.setShadowLayer(32, 2, 0, Color.parseColor(chartBlue));
        Path path = new Path();
        for (int i = 0; i < hourlyList.size() - 1; i++) {
            PointF preCenter = getPointF(hourlyList.get(i), i);
            PointF center = getPointF(hourlyList.get(i + 1), i + 1);
            PointF leftCenter = new PointF();
            PointF rightCenter = new PointF();
            leftCenter.x = (preCenter.x + center.x) / 2;
            leftCenter.y = preCenter.y;
            rightCenter.x = leftCenter.x;
            rightCenter.y = center.y;
            if (i == 0) {
                path.moveTo(preCenter.x, preCenter.y);
            }
            path.cubicTo(leftCenter.x, leftCenter.y, rightCenter.x, rightCenter.y, center.x, center.y);
        }
        canvas.drawPath(path, chartPaint);
    }

    /**
     * Marks each temperature point with a 4dp blue dot; every point except the first also gets a
     * 2dp white centre, turning it into a ring, so only the first hour stays solid.
     */
    private void drawCicle(Canvas canvas) {
        PointF cicleCenter;
        for (int i = 0; i < hourlyList.size(); i++) {
            cicleCenter = getPointF(hourlyList.get(i), i);
            float centerX = cicleCenter.x;
            float centerY = cicleCenter.y;
            float radiu = DisplayUtil.dp2px(4);
            ciclePaint.setStyle(Paint.Style.FILL);
            ciclePaint.setColor(Color.parseColor(cicle));
            canvas.drawCircle(centerX, centerY, radiu, ciclePaint);
            if (i != 0) {
                ciclePaint.setStyle(Paint.Style.FILL);
                ciclePaint.setColor(Color.WHITE);
                canvas.drawCircle(centerX, centerY, radiu / 2f, ciclePaint);
            }
        }
    }


    /**
     * Dashed separators (20px dash, 10px gap) at each column's right edge, pulled left by half the
     * stroke so the last one stays inside the view; they run from the top down to the bottom line.
     */
    private void drawSplitLine(Canvas canvas) {
        DashPathEffect effects = new DashPathEffect(new float[]{20, 10}, 0);
        linePaint.setPathEffect(effects);
        for (int i = 0; i < hourlyList.size() + 0; i++) {
            int currentX = (int) ((i + 1) * itemWidth - linePaint.getStrokeWidth() / 2);
            canvas.drawLine(currentX, 0, currentX, bottomLineStartY, linePaint);
        }

    }

    /**
     * Writes each temperature with a degree sign, centred on its curve point's x but on the fixed
     * tempStartY baseline. Size and FILL style are set each time because initPaint creates
     * tempPaint with STROKE.
     */
    private void drawTemp(Canvas canvas) {
        PointF center;
        for (int i = 0; i < hourlyList.size(); i++) {
            center = getPointF(hourlyList.get(i), i);
            Hourly hourly = hourlyList.get(i);
            tempPaint.setTextSize(DisplayUtil.sp2px(16.33f));
            tempPaint.setStrokeWidth(0);
            tempPaint.setStyle(Paint.Style.FILL);
            float textWidth = tempPaint.measureText(hourly.getTemp().concat("°"));
            float positionX = center.x - textWidth / 2;
            float positionY = center.y - DisplayUtil.dp2px(8);
            canvas.drawText(hourly.getTemp().concat("°"), positionX, tempStartY, tempPaint);
        }

    }

    /**
     * Turns hour labels such as "14时" into "14:00" and centres each in its column; only the first
     * column uses the highlight colour.
     */
    private void drawTime(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String currentTime = hourlyList.get(i).getFxTimeStr().replace("时", ":00");
            float itemWidth2 = timePaint.measureText(currentTime);
            float itemStartX = i * itemWidth;
            if (i == 0) {
                timePaint.setColor(Color.parseColor(timeSelectColor));
            } else {
                timePaint.setColor(timeUnselectColor);
            }
            canvas.drawText(currentTime, itemStartX + (itemWidth - itemWidth2) / 2f, timeStartY, timePaint);
        }
    }

    private void drawTopline(Canvas canvas) {
        toplinePaint.setStrokeWidth(DisplayUtil.dp2px(1));
        canvas.drawLine(0f, DisplayUtil.dp2px(1), mWidth, DisplayUtil.dp2px(1), toplinePaint);
    }

    /**
     * Centres each hour's getCloud text in its column on the weatherStartY baseline.
     */
    private void drawWeather(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String weather = hourlyList.get(i).getCloud();
            float itemWidth2 = timePaint.measureText(weather);
            float itemStartX = i * itemWidth;
            float baseY = timePaint.getTextSize() + DisplayUtil.dp2px(21);
            canvas.drawText(weather, itemStartX + (itemWidth - itemWidth2) / 2f, weatherStartY, weatherPaint);
        }
    }

    /**
     * Each icon is scaled to a third of the column width, keeping its aspect ratio, with its top
     * at weatherIconStart. For example, a 60x40 intrinsic drawable in a 240px column gets width
     * 80, scale 80/60 and height about 53.
     */
    private void drawWeatherICON(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            String Code = hourlyList.get(i).getIcon();
            // Only on a cache miss is the icon loaded; later frames reuse the stored drawable.
            if (!drawableHashMap.containsKey(Code)) {
                Drawable drawable = IconUtils.getDayIcon(getContext(), Code);
                drawableHashMap.put(Code, drawable);
            }
            Drawable drawable = drawableHashMap.get(Code);
            float contentWidth = itemWidth / 3;
            float scale = 1f * contentWidth / drawable.getIntrinsicWidth();
            float contentHeight = drawable.getIntrinsicHeight() * scale;
            float contentX = i * itemWidth + (itemWidth - contentWidth) / 2f;
            float contentY = weatherIconStart;
            drawable.setBounds((int) contentX, (int) contentY, (int) (contentX + contentWidth), (int) (contentY + contentHeight));
            drawable.draw(canvas);
        }
    }

    /**
     * Wind direction text from getWind360, centred per column on windStartY with windPaint.
     */
    private void drawWind(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            float itemWidth2 = windPaint.measureText(hourlyList.get(i).getWind360());
            float itemStartX = i * itemWidth;
            canvas.drawText(hourlyList.get(i).getWind360(), itemStartX + (itemWidth - itemWidth2) / 2f, windStartY, windPaint);
        }
    }

    /**
     * Wind speed text from getWindSpeed, one row below the direction on windLevelStartY, sharing
     * windPaint.
     */
    private void drawWindlevel(Canvas canvas) {
        for (int i = 0; i < hourlyList.size(); i++) {
            float itemWidth2 = windPaint.measureText(hourlyList.get(i).getWindSpeed());
            float itemStartX = i * itemWidth;
            canvas.drawText(hourlyList.get(i).getWindSpeed(), itemStartX + (itemWidth - itemWidth2) / 2f, windLevelStartY, windPaint);
        }
    }

    /**
     * Returns the column whose span [i*itemWidth, (i+1)*itemWidth) holds currentX and also stores
     * it in currentItemIndex; with itemWidth 200, x 450 gives 2. An x outside every column returns
     * the stored index unchanged.
     */
    private int getCurrentIndex(float currentX) {
        for (int i = 0; i < ITEM_SIZE; i++) {
            float startX = i * itemWidth;
            if (currentX >= startX && currentX < startX + itemWidth) {
                currentItemIndex = i;
                return i;
            }
        }
        return currentItemIndex;
    }

    /**
     * Maps a temperature linearly so min lands on bottomLine and max on topLine. With min 10, max
     * 20, topLine 100 and bottomLine 300, a value of 15 gives 300 - 5 * 20 = 200. When all
     * temperatures are equal the range is zero and the point sits midway, avoiding a division by
     * zero. x is the column centre. The text goes through Float.parseFloat, so non-numeric
     * temperatures throw NumberFormatException.
     */
    private PointF getPointF(Hourly weatherDailyBean, int i) {
        float t = Float.parseFloat(weatherDailyBean.getTemp());
        float viewHeight = bottomLine - topLine;
        float data = this.max - this.min;
        float currentY = data == 0 ? (topLine + bottomLine) / 2f : bottomLine - ((t - this.min) * (viewHeight / data));
        float currentx = (i + 0.5f) * itemWidth;
        PointF pointF = new PointF(currentx, currentY);
        return pointF;
    }

    /**
     * Scales the fraction scrollOffset / maxScrollOffset onto ITEM_SIZE - 0.5 columns, then
     * subtracts 3dp. With 24 columns of 200px at half scroll this is 23.5 * 200 * 0.5 = 2350
     * before the offset.
     */
    private int getScrollBarX() {
        int max = (int) ((ITEM_SIZE - 0.5f) * itemWidth * scrollOffset / maxScrollOffset);
        return max - DisplayUtil.dp2px(3);
    }

    private int getScrollBarX2() {
        int max = (ITEM_SIZE * 2 - 1) * itemWidth / 2 * scrollOffset / maxScrollOffset;
        return max - DisplayUtil.dp2px(1.5f);
    }

    /**
     * Creates one paint per drawing role; the draw helpers change size, style, colour or shader on
     * these shared paints while drawing, so a value set here may be overridden before use.
     */
    private void initPaint() {
        chartPaint = new Paint();
        chartPaint.setAntiAlias(true);
        chartPaint.setColor(Color.parseColor(chartBlue));
        chartPaint.setStyle(Paint.Style.STROKE);
        chartPaint.setStrokeWidth(DisplayUtil.dp2px(1.4f));

        toplinePaint = new Paint();
        toplinePaint.setStyle(Paint.Style.FILL);
        toplinePaint.setAntiAlias(true);
        toplinePaint.setColor(lineColor);
        toplinePaint.setStrokeWidth(DisplayUtil.dp2px(1));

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
        airPaint.setTypeface(Typefaces.get(getContext(), "55-浅粗-内容.ttf"));

        timePaint = new Paint();
        timePaint.setColor(Color.parseColor(timeColor));
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setTextSize(timeHeight);
        timePaint.setTypeface(Typefaces.get(getContext(), "55-浅粗-内容.ttf"));

        weatherPaint = new Paint();
        weatherPaint.setColor(Color.parseColor(weatherBlue));
        weatherPaint.setAntiAlias(true);
        weatherPaint.setStyle(Paint.Style.FILL);
        weatherPaint.setTextSize(weatherHeight);
        weatherPaint.setTypeface(Typefaces.get(getContext(), "55-浅粗-内容.ttf"));

        tempPaint = new Paint();
        tempPaint.setColor(Color.parseColor(tempColor));
        tempPaint.setAntiAlias(true);
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setTextSize(tempHeight);
        tempPaint.setTypeface(Typefaces.get(getContext(), "chuti.ttf"));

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
        windPaint.setColor(windColor);
        windPaint.setStrokeWidth(windHeight);
        windPaint.setTypeface(Typefaces.get(getContext(), "55-浅粗-内容.ttf"));
    }

    /**
     * Sets the width to list size times itemWidth, creating MATCH_PARENT-height params if none
     * exist; setLayoutParams requests a new layout so onMeasure sees the new list.
     */
    private void initWidth() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            int width = itemWidth * hourlyList.size();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(layoutParams);
        } else {
            int width = itemWidth * hourlyList.size();
            params.width = width;
            setLayoutParams(params);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The row positions below are recomputed every frame from mHeight, working upward from the
        // hour baseline. Each row is placed relative to the one beneath it, so reordering them
        // would read stale values. topLine and bottomLine frame the temperature band for
        // getPointF.
        super.onDraw(canvas);

        /**
         * 时间
         */
        timeStartY = mHeight - timeHeight + DisplayUtil.dp2px(2);

        /**
         * 时间下面的那个横线
         */
        bottomLineStartY = timeStartY - DisplayUtil.dp2px(20);

        /**
         * 风力
         */
        windLevelStartY = bottomLineStartY - windLevelHeight - DisplayUtil.dp2px(0);

        /**
         * 风向
         */
        windStartY = windLevelStartY - windHeight - DisplayUtil.dp2px(10);
        /**
         * 天气  多云 晴朗等
         */
        weatherStartY = windStartY - weatherHeight - DisplayUtil.dp2px(5);

        /**
         * 天气 图标
         */
        weatherIconStart = weatherStartY - DisplayUtil.dp2px(50);

        /**
         * 温度曲线顶部
         */
        topLine = tempStartY + tempHeight + DisplayUtil.dp2px(10);

        /**
         * 温度曲线底
         */
        bottomLine = weatherIconStart - DisplayUtil.dp2px(10);

        // The layout above is computed before this check, so an empty or null list still updates
        // the positions; only the drawing is skipped.
        if (hourlyList == null || hourlyList.size() == 0) {
            return;
        }
        // Draw order sets the layering: the curve is drawn before the markers so the dots sit on
        // top of the line.
        drawTopline(canvas);
        drawSplitLine(canvas);
        drawWind(canvas);
        drawWindlevel(canvas);
        drawTime(canvas);
        drawChart2(canvas);
        drawCicle(canvas);
        drawTemp(canvas);
        drawWeather(canvas);
        drawWeatherICON(canvas);
        drawBottomLine(canvas);
        drawBottomVerticalLine(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores widthMeasureSpec and is always list size times itemWidth, so the whole
        // day is laid out for a scrolling parent; the height takes the spec size, which onDraw
        // uses to place rows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = hourlyList.size() * itemWidth;
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Cancels the pending redraw. The lastState guard lets only the first call after a touch-down
     * clear the selection and redraw; ACTION_DOWN resets lastState to -1.
     */
    public void onScrollVerticalChanged() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (lastState == 1) {
            return;
        }
        currentItemIndex = -1;
        invalidate();
        lastState = 1;
    }

    /**
     * -1 after a touch-down, 1 once a vertical scroll has cleared the selection.
     */
    public int lastState = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on down is what makes the view receive the move and up events that
        // follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            currentItemIndex = getCurrentIndex(event.getX());
            lastState = -1;
            timer();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            boolean isVertaul = false;
            // A move counts as vertical when vertical travel from the down point exceeds
            // horizontal travel.
            if (Math.abs(x - downX) < Math.abs(y - downY)) {
                isVertaul = true;
            }
            if (isVertaul) {
                // Allowing interception hands the vertical gesture to the parent; returning false
                // below also declines it here.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            LogUtil.e("onTouchEvent     isVertaul=" + isVertaul + "   ");
            if (isVertaul) {
                currentItemIndex = -1;
                invalidate();
                return false;
            } else {
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (disposable != null) {
                disposable.dispose();
            }
            float offsetX = Math.abs(event.getX() - downX);
            float offsetY = Math.abs(event.getY() - downY);
            // Travel beyond distance on either axis makes this a drag, so the selection is cleared
            // rather than treated as a tap.
            if (offsetX > distance || offsetY > distance) {
                currentItemIndex = -1;
                invalidate();
            } else {
                int index = getCurrentIndex(event.getX());
                currentItemIndex = index;
                // On a tap the listener receives the tapped Hourly, and the selection is reset to
                // -1 again 200 ms later.
                if (dayClick != null && index >= 0) {
                    dayClick.click(hourlyList.get(index));
                }
                invalidate();
                UI.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        currentItemIndex = -1;
                        invalidate();
                    }
                }, 200L);
            }
        }
        // Up events and other actions end in View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * max and min are taken from this data alone. ITEM_SIZE is set after the loop, then width and
     * layout are refreshed.
     */
    public void setData(List<Hourly> hourlyList) {
        this.hourlyList = hourlyList;
        // Starting at opposite extremes lets the first temperature replace both. For example, 18,
        // 22 and 20 give max 22, min 18 and center 2. An empty list leaves both at these extremes.
        max = -Float.MAX_VALUE;
        min = Float.MAX_VALUE;
        for (int i = 0; i < hourlyList.size(); i++) {
            float t = Float.parseFloat(this.hourlyList.get(i).getTemp());
            if (t > max) {
                max = t;
            }
            if (t < min) {
                min = t;
            }
        }
        ITEM_SIZE = hourlyList.size();
        center = (max - min) / 2;
        // Resizing comes after ITEM_SIZE and the range are set, so the relayout and the next draw
        // both see the new list.
        initWidth();
        invalidate();
    }

    /**
     * The listener is called with the tapped Hourly when an ACTION_UP lands within the tap slop.
     */
    public void setDayClick(DayClick<Hourly> click) {
        dayClick = click;
    }

    @Override
    public void setScrollOffset(int offset, int maxScrollOffset) {
        this.maxScrollOffset = maxScrollOffset;
        this.scrollOffset = offset;
        int currentItemIndex_ = calculateItemIndex2();
        int index = currentItemIndex_ + 1;
        int isOdd = index % 2;
        int isOddLeft = index / 2;
        if (isOdd != 0) {
            isOddLeft++;
        }
        int indexLeft = isOddLeft;
        int indedLeftIndedx = isOdd % 2;
        currentItemIndex = indexLeft - 1;
        currentItemIndex_index = indedLeftIndedx != 0
                ? 0
                : 1;
        invalidate();
    }


    @Override
    public void update(int value) {

    }

    /**
     * Replaces any pending timer with one that redraws once after 300 ms; disposing first keeps at
     * most one timer pending.
     */
    private void timer() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
// 能够触发订阅的时间，因为时基不是主线程而是计时线程，而更新UI又必须在主现场
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        invalidate();
                    }
                });
    }
}
