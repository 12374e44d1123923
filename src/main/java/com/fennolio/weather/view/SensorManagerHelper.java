package com.fennolio.weather.view;

/**
 * Shake detection hook: views that react to shaking the phone implement OnShakeListener.
 */
public class SensorManagerHelper {

    public interface OnShakeListener {
        void onShake();
    }
}
