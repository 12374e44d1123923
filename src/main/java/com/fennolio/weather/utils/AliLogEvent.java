/*
 * Static pass-throughs to Report.onEvent, one without a label and one with; the private
 * constructor keeps the class from being instantiated.
 */
package com.fennolio.weather.utils;

import com.jy.utils.um.Report;

/**
 * Usage events of the screens (button taps, pages shown), handed on to the app's event reporting
 * (Report, which drops them until Umeng is set up).
 */
public class AliLogEvent {

    private AliLogEvent() {
    }

    public static void report(String event) {
        Report.onEvent(event);
    }

    public static void onEvent(String event, String label) {
        Report.onEvent(event, label);
    }
}
