/*
 * Draws a pollutant scale: a rounded gradient bar split into six equal segments, labelled with the
 * breakpoints for the given pollutant type. Above the bar sits a coloured marker box and arrow
 * holding the value and its level name. `setTips` stores the type and value and requests a redraw;
 * `onDraw` skips drawing while the value is empty. The marker position comes from linear
 * interpolation inside the segment that holds the value.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennolio.lib.utils.WeatherUtil;
import com.quavifen.commonlib.utils.DisplayUtil;

/**
 * 空气质量
 */
public class AirProgressTipsView extends View {
    public Paint paint = new Paint();
    public AirProgressTipsView(Context context) {
        super(context);
        init();
    }

    private void drawCanvas(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        String tipsName = WeatherUtil.airRealTimeToName(type, number);
        paint.setTextSize(DisplayUtil.sp2px(15));
        // Measured at 15sp before the paint is switched to 10sp for the labels, so the marker box
        // is sized for its final text.
        float textWidth = paint.measureText(number+tipsName);//提示文字的宽度
        float radius = DisplayUtil.dp2px(10);//刻度条的圆角
        float textMargin = DisplayUtil.dp2px(10);
        float textMargin2 = DisplayUtil.dp2px(40);
        float textMargin3 = DisplayUtil.dp2px(30);
        // `top` is 40dp above the view bottom and `bottom` is 10dp above that, so the bar is a
        // 10dp band with the labels underneath.
        float top = height-textMargin2;
        float bottom = top-textMargin;

        int[] ints = new int[]{Color.parseColor("#51CFA5"),Color.parseColor("#D2BD09"),
                Color.parseColor("#FF9900"),Color.parseColor("#E55755"),Color.parseColor("#9959BA"),
                Color.parseColor("#852B45")
        };
        float right = (width-textMargin3);
        LinearGradient lg=new LinearGradient(
                textMargin3, 0,
                width-textMargin3,
                0, ints, null, Shader.TileMode.CLAMP);
        paint.setShader(lg); //设置渐变
        paint.setTextSize(DisplayUtil.sp2px(10));
         canvas.drawRoundRect( textMargin3,bottom,right,top,radius,radius,paint);
        // Each segment is the same width whatever its numeric range, so the scale is linear only
        // within a segment. Example: a 600px bar gives 100px per segment.
        int[] list = getList(type);
        int dp30 = (int) ((right - textMargin3) / list.length);


        // 刻度条下方的分段数值
        for (int i = 0; i < list.length+1; i++) {
            float margin = dp30 * i+ textMargin3;
            int colorF2 = i==0?0:list[i - 1];
            float textDes2Height = (textMargin2-paint.getTextSize())/2;
            float des2Top = top+textDes2Height;//刻度文字的基线
            float des2Width = paint.measureText(Integer.toString(colorF2));//刻度文字的宽度
            canvas.drawText(Integer.toString(colorF2),  margin-des2Width/2,des2Top,paint);
        }

        // 找出数值所在的分段，计算指针的横坐标
        int num = -1;
        int pointX = 0;
        // Finds the first breakpoint at or above the value. Example for pm25 with a 100px segment
        // and value 50: index 1 (75) matches. `pointX` = textMargin3 + 100 + 100/(75 − 35) × 15 =
        // textMargin3 + 137.5, truncated to int.
        for (int i = 0; i < list.length; i++) {
            int colorF = list[i] ;
            if (Float.parseFloat(number)<=colorF){
                num = i;
                if (i==0){
                    pointX = (int) ((int) (textMargin3 + Float.parseFloat(number) / (colorF * 1.0f) * dp30)
                            + paint.measureText(Integer.toString(0)) / 2);
                }else {
                    int colorF1 = list[i-1];
                    float start;
                    if (i ==(list.length-1)){
                        start = textMargin3 + i * dp30;
                    }else {
                        start = textMargin3 + i * dp30;
                    }
                    float deep = dp30 / (colorF * 1.0f - colorF1);
                    pointX = (int) (start + deep * (Float.parseFloat(number) - colorF1));
                }
                break;
            }
        }

        // Values above the last breakpoint leave `num` at -1; the marker is pinned to the bar's
        // right end and takes the last colour.
        if (num == -1) {
            num = list.length - 1;
            pointX = (int) right;
        }

        paint.setTextSize(DisplayUtil.sp2px(15));
        int boxWidth = (int) (DisplayUtil.dp2px(10)+textWidth);
        int boxHeight = DisplayUtil.dp2px(25);
        int halfBox = boxWidth / 2;
        // Only the left edge of the marker box is clamped at 0.
        int boxLeft = pointX - halfBox < 0 ? 0 : pointX - halfBox;
        int boxRight = halfBox + pointX;
        float boxTop = bottom - DisplayUtil.dp2px(5) - boxHeight;
        // Marker colour comes from the same six-colour list as the gradient, indexed by segment,
        // so the colours line up with the bar.
        paint.setColor(ints[num]);
        paint.setShader(null);
        canvas.drawRoundRect(boxLeft,boxTop,boxRight,boxTop+boxHeight,DisplayUtil.dp2px(5),DisplayUtil.dp2px(5),paint);
        int size = DisplayUtil.dp2px(20);
        Path path =new Path();
        // The arrow tip touches the top of the bar; its base lies 25dp higher, inside the box
        // drawn just before.
        path.moveTo(pointX,bottom);
        float arrowY = top - boxHeight - size/2;
        path.lineTo(pointX-size/2,arrowY);
        path.lineTo(pointX-size/2+size,arrowY);
        paint.setColor(ints[num]);
        canvas.drawPath(path,paint);

        float w2 = (pointX - textWidth/2);

        float f = bottom -paint.getTextSize()+DisplayUtil.dp2px(2);
        paint.setColor(Color.WHITE);
        canvas.drawText(number+tipsName,  w2,f,paint);

    }

    /**
     * Boundaries of the six segments for each pollutant type; any unrecognised type falls back to
     * the pm10 table.
     */
    private int[] getList(String type) {
        String lowerCase = type.toLowerCase();
        switch (lowerCase) {
            case "pm25":
                return new int[]{35, 75, 115, 150, 250, 500};
            case "pm10":
                return new int[]{50, 150, 250, 350, 420, 600};
            case "so2":
                return new int[]{50, 150, 475, 800, 1600, 2100};
            case "no2":
                return new int[]{100, 200, 700, 1200, 2340, 3840};
            case "co":
                return new int[]{5, 10, 35, 60, 90, 150};
            case "o3":
                return new int[]{160, 200, 300, 400, 800, 1200};
                default: return new int[]{50, 150, 250, 350, 420, 600};
        }

    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(DisplayUtil.sp2px(20));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(number)){
            return;
        }
        drawCanvas(canvas);

    }
    public String number;
    public String type;

    public void setTips(String type, String number) {
        // The type is lowercased on entry, so a null type throws here rather than during drawing.
        this.type = type.toLowerCase();
        this.number = number ;
        invalidate();
    }



    public AirProgressTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AirProgressTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


}
