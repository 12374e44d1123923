/*
 * Turns accelerometer readings into shake callbacks. start registers this object with the system
 * sensor service at game rate and stop unregisters it. Each reading is compared with the last one
 * kept in the lastX, lastY and lastZ fields, and the listener set through setOnShakeListener is
 * called whenever the change is fast enough.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection on the accelerometer: a change of acceleration faster than SPEED_SHRESHOLD
 * between two readings at least UPTATE_INTERVAL_TIME ms apart counts as a shake and goes to the
 * OnShakeListener. Listening runs between start() and stop().
 */
public class SensorManagerHelper implements SensorEventListener {
    private static final int SPEED_SHRESHOLD = 3000;
    private static final int UPTATE_INTERVAL_TIME = 50;
    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;

    public interface OnShakeListener {
        void onShake();
    }

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void start() {
        // Without a sensor service or an accelerometer, start does nothing and no shake is ever
        // reported.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        // Readings closer than 50 ms to the last kept one are dropped without touching the stored
        // values, so each change is measured over at least that gap.
        if (interval < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = now;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Magnitude of the change divided by the gap in ms and scaled by 10000: a change of 15
        // across the axes over 50 ms gives 15 / 50 * 10000 = 3000, just enough to count. The first
        // reading follows lastUpdateTime 0, so its gap is the whole clock value and its speed is
        // near zero.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
