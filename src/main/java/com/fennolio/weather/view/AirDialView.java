/*
 * Draws an air-quality dial: a 270° white arc whose sweep follows `mShowProgress`, with a caption,
 * the raw value and a level label centred under it. `setData` maps the reading to a 0–100 progress
 * and, after 200 ms, animates the arc up from 0. While attached, a shake helper calls `onShake`,
 * which picks a random tilt from a random point on the arc. After a 60 ms timer, `startRestore`
 * springs the tilt back to zero. Each `onDraw` first applies that tilt to the canvas through a
 * Camera matrix, so the arc and all text tilt together.
 */
package com.fennolio.weather.view;

import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennolio.lib.utils.WeatherUtil;
import com.quavifen.commonlib.utils.DisplayUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 空气质量仪表盘，摇晃手机时计算表盘的摇晃参数
 */
public class AirDialView extends View implements SensorManagerHelper.OnShakeListener {

    /**
     * Stroke paint for the progress arc; its width is set on the first `onDraw`, once the view
     * size is known.
     */
    public Paint mUsedArcPaint;
    /**
     * 刻度尺的半径
     */
    public float mArcRadius = 0f;
    /**
     * Canvas.
     *
     */
    public Canvas mCanvas;

    /**
     * 圆弧的圆心坐标
     */
    public float mXCenter = 0f;
    /**
     * A value of 0 marks the geometry as not yet computed; `onDraw` sizes the radius, centre and
     * stroke only while it is 0.
     */
    public float mYCenter = 0f;

    /**
     * The pending delay created by `canclex`; it is disposed and replaced on every accepted shake.
     */
    public Disposable pbDisposable;
    /**
     * Time in milliseconds of the last accepted shake, used to ignore shakes that arrive within
     * 550 ms of it.
     */
    public long time;

    /**
     * 表盘的目标进度（0-100）
     */
    public float totalProgress;

    public AirDialView(Context context) {
        super(context);
        initView();
    }
    /**
     * Restarts a 60 ms delay so that only the most recent shake in a burst starts the spring-back,
     * and runs it on the main thread where the animator and `invalidate` belong.
     */
    private void canclex() {
        if (pbDisposable !=null){
            pbDisposable.dispose();
        }
        pbDisposable = Observable.timer(60, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    public void accept(Long integer) throws Exception {

                        startRestore();
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
    /**
     * Uses `mCanvas`, which is set in `onDraw`, so it must only run during drawing; the caption is
     * centred on `mXCenter` with its baseline at 42.1% of the view height.
     */
    private void drawText() {
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setTextSize(DisplayUtil.sp2px(14));
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setAntiAlias(true);
        String s ="AQI空气指数";
        mCanvas.drawText(s, (int)(mXCenter - p.measureText(s)/2),getHeight()*0.421F,p);

    }
    private void drawText2() {
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setTextSize(DisplayUtil.sp2px(49));
        String s ="";
        s+=  number;
        p.setFakeBoldText(true);
        p.setAntiAlias(true);
        p.setStrokeCap(Paint.Cap.ROUND);
        mCanvas.drawText(s, (int)(mXCenter - p.measureText(s)/2),getHeight()*0.64500004F,p);

    }


    private void drawText3() {
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setTextSize(DisplayUtil.sp2px(19));
        // `number` must parse as a double, otherwise a NumberFormatException is thrown mid-draw;
        // it starts as "0" so the first draw parses.
        String s = WeatherUtil.airText(Double.parseDouble(number));

        p.setFakeBoldText(true);
        p.setStrokeCap(Paint.Cap.ROUND);
        mCanvas.drawText(s, (int)(mXCenter - p.measureText(s)/2),getHeight()*0.791F,p);

    }

    //当前绘制的进度
    public float mShowProgress = 0;
    /**
     * 摇一摇
     */
    private float mMaxCameraRotate = 30f;
    private Camera mCamera;
    private float mCameraRotateX;
    private float mCameraRotateY;
    private float mCameraTranslateX;
    private float mCameraTranslateY;
    private Matrix mCameraMatrix;
    private float mMaxCameraTranslate;
    /**
     * Axes are crossed for a tilt effect: the vertical offset from the centre drives rotation
     * about X, and the horizontal offset drives rotation about Y. The vertical offset is negated,
     * so a point above the centre gives a positive X rotation.
     */
    private void getCameraRotate(MotionEvent event) {
        float x = -(event.getY() - getHeight() / 2);
        float y = event.getX() - getWidth() / 2;
        float[] percentArr = getPercent(x, y);
        mCameraRotateX = percentArr[0] * mMaxCameraRotate;
        mCameraRotateY = percentArr[1] * mMaxCameraRotate;
    }

    /**
     * Scales the centre offset by `mMaxCameraTranslate`, which `onShake` sets before calling this.
     */
    private void getCameraTranslate(MotionEvent event) {
        float x = event.getX() - getWidth() / 2;
        float y = event.getY() - getHeight() / 2;
        float[] percentArr = getPercent(x, y);
        mCameraTranslateX = percentArr[0] * mMaxCameraTranslate;
        mCameraTranslateY = percentArr[1] * mMaxCameraTranslate;
    }
    /**
     * Get the percentage of the given coordinates relative to the control width,
     * clamped to the -1..1 range.
     * @param x Passed into the coordinates, such as touch.
     * @return percent取值在-1到1
     */
    private float[] getPercent(float x, float y) {
        // Both axes are divided by the width, not the height. Example: width 1000, x = 600 gives
        // 0.6, which becomes an 18° rotation at the default 30° maximum; x = -1500 gives -1.5,
        // which is clamped to -1.
        float hpercent ;
        float hpercent1 ;
        hpercent =x/getWidth();
        hpercent1 = y/getWidth();
        if (hpercent > 1) {
            hpercent = 1;
        } else if (hpercent < -1) {
            hpercent = -1;
        }
        if (hpercent1 > 1) {
            hpercent1 = 1;
        } else if (hpercent1 < -1) {
            hpercent1 = -1;
        }
        return new float[]{hpercent, hpercent1};
    }
    public ValueAnimator mValueAnimator;

    private void initView() {
        // 使用到的刻度尺的画笔
        mUsedArcPaint = new Paint();
        //抗锯齿
        mUsedArcPaint.setAntiAlias(true);
        mUsedArcPaint.setColor(Color.WHITE);
        //画笔的 风格.STROKE(空心的)   fill（实心的）
        mUsedArcPaint.setStyle(Paint.Style.STROKE);
        mUsedArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mCameraMatrix = new Matrix();
        mCamera = new Camera();
    }


    /**
     * Camera rotations pivot on the origin, so `preTranslate` moves the view centre to the origin
     * and `postTranslate` moves it back. The result is a tilt about the centre. `save`/`restore`
     * leave the Camera itself untransformed for the next frame.
     */
    private void set3DMetrix() {
        mCameraMatrix.reset();
        mCamera.save();
        mCamera.rotateX(mCameraRotateX);
        mCamera.rotateY(mCameraRotateY);
        mCamera.getMatrix(mCameraMatrix);
        mCamera.restore();
        mCameraMatrix.preTranslate(-getWidth() / 2, -getHeight() / 2);
        mCameraMatrix.postTranslate(getWidth() / 2 ,   getHeight() / 2 );
        mCanvas.concat(mCameraMatrix);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        if (mYCenter == 0) {//加载一次，进行刻度等尺寸的初始化

            // All dial sizes are fractions of the width, so the dial scales with the view; the
            // centre sits slightly left of middle and 5.4% of the height below the vertical
            // middle.
            float width = getWidth();

            float height = getHeight();
            //确定弧形的尺寸，统一按照比例进行调整
            mArcRadius =  (float) 0.3808 * width;// 以总刻度圆的半径为主，所有的尺寸参考这个参数
            mXCenter = (float) 0.4834 * width;
            mYCenter = height / 2 + height * 0.054F;
            // 使用中的刻度尺画笔
            mUsedArcPaint.setStrokeWidth((float) 0.035759 * width);
        }

        // Must precede every draw call, so that the arc and texts share the tilt.
        set3DMetrix();
        RectF arcRect = new RectF();//创建一个矩形
        arcRect.left = mXCenter - mArcRadius;
        arcRect.top = mYCenter - mArcRadius;

        arcRect.right = (mXCenter - mArcRadius) + mArcRadius * 2;
        arcRect.bottom = (mYCenter - mArcRadius) + mArcRadius * 2;

        // Angles run clockwise from 3 o'clock, so the arc starts at lower-left (-225° = 135°).
        // Progress 50 sweeps 135° and ends straight up; progress 100 sweeps 270° to lower-right,
        // leaving the bottom 90° open.
        canvas.drawArc(arcRect,-225, mShowProgress/100f*270f, false, mUsedArcPaint);
        // 设置显示数值
        drawText();
        drawText2();
        drawText3();
    }
    /**
     * Animates the current rotation and translation back to 0 over 1600 ms, redrawing every frame.
     */
    private void startRestore() {
        mValueAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("cameraRotateX", mCameraRotateX, 0),
                PropertyValuesHolder.ofFloat("cameraRotateY", mCameraRotateY, 0),
                PropertyValuesHolder.ofFloat("canvasTranslateX", mCameraTranslateX, 0),
                PropertyValuesHolder.ofFloat("canvasTranslateY", mCameraTranslateY, 0));

        mValueAnimator.setInterpolator(new TimeInterpolator() {
            public float getInterpolation(float t) {
                // A damped sine that overshoots 1 and settles, giving a spring feel. At t = 0 it
                // is 1 + sin(-π/2) = 0. At t = 1 the sine term is 0.25·sin(3π) = 0, so it ends at
                // 1. The oscillation period is about 0.571 of the duration.
                return (float) (Math.pow(2.0, -2.0F * t) * Math.sin((t - 0.14285725F) * 6.283185307179586 / 0.571429F) + 1);
            }
        });
        mValueAnimator.setDuration(1600);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCameraRotateX = (float) animation.getAnimatedValue("cameraRotateX");
                mCameraRotateY = (float)  animation.getAnimatedValue("cameraRotateY");

                mCameraTranslateX = (float) animation.getAnimatedValue("canvasTranslateX");
                mCameraTranslateY = (float) animation.getAnimatedValue("canvasTranslateY");
                invalidate();
            }
        });
        mValueAnimator.start();
    }
    public String number = "0";


    @Override
    public void onShake() {//手机表盘摇晃的方法
        // Debounce: repeated shake callbacks within 550 ms of the last accepted one are dropped.
        if (System.currentTimeMillis()-time<550) return;
        time = System.currentTimeMillis();
        // Stops a running spring-back so the new tilt starts from the values written here.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        // The translation scale is negative for widths above about 166dp: from -0.4808·width up to
        // 80dp higher.
        mMaxCameraTranslate =-getWidth()*0.4808f+ new Random().nextInt(DisplayUtil.dp2px(80));
        getParent().requestDisallowInterceptTouchEvent(true);
        double v1 = Math.random();
        int i = new Random().nextInt(new Random().nextInt(DisplayUtil.dp2px(30))+2);

        double v = Math.random();
        int i1 = new Random().nextInt(new Random().nextInt(DisplayUtil.dp2px(30))+2);

        // A random angle from 0 to 359 picks a point on the arc's circle. Its offset from the view
        // centre decides the tilt direction and size.
        int i2 = new Random().nextInt(360);

        float v3 = (float) (mXCenter + (mArcRadius) * Math.cos(i2*Math.PI/180));
        float v2 = (float) (mYCenter + (mArcRadius  ) * Math.sin(i2*Math.PI/180));
        // The maximum rotation for this shake is a random value from 10° to 29°.
        mMaxCameraRotate = 10+new Random().nextInt(20);
        // A synthetic DOWN event only carries the chosen point into `getCameraRotate` and
        // `getCameraTranslate`, which read its coordinates.
        MotionEvent motionEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(),
                MotionEvent.ACTION_DOWN,v3, v2,0);

        getCameraRotate(motionEvent);
        getCameraTranslate(motionEvent);
        canclex();
    }

    /** Listens for shakes while the dial is on screen. */
    private SensorManagerHelper shakeHelper;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new helper is created on each attach and stopped on detach, so shakes reach the dial
        // only while it is in a window.
        shakeHelper = new SensorManagerHelper(getContext());
        shakeHelper.setOnShakeListener(this);
        shakeHelper.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shakeHelper != null) {
            shakeHelper.stop();
        }
    }

    /**
     * 设置显示数据
     * @param totalScale
     * @param number
     */
    public void setData(float totalScale, String number) {
        // `totalScale` is kept when no branch below matches: readings below 50 and readings above
        // 500.
        totalProgress = totalScale;

        // 按AQI分段映射为表盘进度（0-100）
        float value = Float.parseFloat(number);
        // Piecewise linear map from AQI to progress. Example: 75 gives 16.67 + 25 × 0.3334 ≈ 25.0,
        // and 250 gives 66.67 + 50 × 0.1667 ≈ 75.0. `Float.parseFloat` throws on a non-numeric
        // `number`.
        if(value>50 && value <= 100){
            totalProgress = 16.67f+(value-50)*0.3334f;
        }else if(value>100 && value <150){
            totalProgress = 33.34f+(value-100)*0.3334f;
        }else if(value>150 && value <200){
            totalProgress = 50f+(value-150)*0.3334f;
        }else if(value>200 && value <300){
            totalProgress = 66.67f+(value-200)*0.1667f;
        }else if(value> 300 && value <500){
            totalProgress = 83.34f+(value-300)*0.08335f;
        }
        // Exact breakpoints are set here because the strict comparisons above skip values such as
        // 150, 200, 300 and 500.
        if (value == 50){
            totalProgress = 16.67f;
        }else if (value==100){
            totalProgress = 33.34f;
        }else if (value==150){
            totalProgress = 50f;
        }else if (value==200){
            totalProgress = 66.67f;
        }else if (value==300){
            totalProgress = 83.34f;
        }
        else if (value==500){
            totalProgress = 100f;
        }
        this.number = number ;
        // After 200 ms on the main thread, the view redraws and starts the fill animation from 0.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
                initAnim();
            }
        },200);
    }
    public ValueAnimator valueAnimator;
    /**
     * 表盘刻度进度值从0增长到totalProgress动画
     */
    private void initAnim() {
        // Cancels an earlier fill so that two animators never write `mShowProgress` at once.
        if (valueAnimator!=null && (valueAnimator.isRunning() || valueAnimator.isStarted())){
            valueAnimator.cancel();
        }
        PropertyValuesHolder propertyValuesHolderX =
                PropertyValuesHolder.ofFloat("mXCenter", mXCenter, mXCenter+DisplayUtil.dp2px(10), mXCenter);

        PropertyValuesHolder propertyValuesHolderY =
                PropertyValuesHolder.ofFloat("mYCenter", mYCenter, mYCenter-DisplayUtil.dp2px(10), mYCenter);

        // Fills from 0 to `totalProgress` over 1000 ms; the update listener copies only
        // `mShowProgress` into the field and redraws.
        PropertyValuesHolder propertyValuesHolderS =
                PropertyValuesHolder.ofFloat("mShowProgress", 0, totalProgress);
        valueAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolderX, propertyValuesHolderY, propertyValuesHolderS);
        valueAnimator.setTarget(this);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mShowProgress = (float) valueAnimator.getAnimatedValue("mShowProgress");
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public AirDialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AirDialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


}
