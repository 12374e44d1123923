/*
 * Response shape for the web ad; OwnwebData travels to the activity as an Intent extra.
 */
package com.raltelin.ad.ownweb;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OwnwebResp implements Serializable {

    public int code;
    public String message;
    public OwnwebData data;

    public static class OwnwebData implements Serializable {
        public String id;
        public int count_down;
        public int behavior_number;
        /**
         * The value 2 turns on forced mode, requiring behavior_number links.
         */
        public int is_behavior;
        public String jump_url;
        public String title;

    }
}
