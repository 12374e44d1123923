/*
 * Gson model of a feedback list response: a list of entries, each with its text, timestamps, reply
 * details and up to four image fields.
 */
package com.zd.kltq.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyFeedBackListBean implements Serializable {

    /**
     * type : 天气问题
     * comment : ??????
     * reply : null
     * feedback_time : 2022-08-05 10:18:55
     * replier : null
     * reply_time : null
     * img2 : null
     * img3 : null
     * img4 : null
     */

    @SerializedName("list")
    public List<ListDTO> list;

    /**
     * One feedback entry; reply, replier, reply_time and img2 to img4 appear as null in the
     * sample, so read them with null checks.
     */
    public static class ListDTO implements Serializable {
        @SerializedName("type")
        public String type;
        @SerializedName("comment")
        public String comment;
        @SerializedName("reply")
        public String reply;
        @SerializedName("username")
        public String username;
        /**
         * Times are kept as the raw strings from the JSON, not parsed.
         */
        @SerializedName("feedback_time")
        public String feedbackTime;
        @SerializedName("replier")
        public String replier;
        @SerializedName("reply_time")
        public String replyTime;
        @SerializedName("img1")
        public String img1;
        @SerializedName("img2")
        public String img2;
        @SerializedName("img3")
        public String img3;
        @SerializedName("img4")
        public String img4;
    }
}
