// Stand-in for the Baidu content (news feed) SDK (com.baidu.mobads.sdk.api): loads the channel list
// of an app. With no content service here, the list is built from the request: the one channel the
// (numeric) sub-channel id names. An empty app id or a non-numeric sub-channel id is an error. The
// answer comes on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CpuChannelListManager {
    static final int ERROR_NO_APP_ID = 1;
    static final int ERROR_BAD_SUB_CHANNEL = 2;

    private final CpuChannelListListener listener;

    public interface CpuChannelListListener {
        void onChannelListLoaded(List<CpuChannelResponse> channels);

        void onChannelListError(String message, int code);
    }

    public CpuChannelListManager(Context context, CpuChannelListListener listener) {
        this.listener = listener;
    }

    public void loadChannelList(String appId, String subChannelId) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(appId)) {
            main.post(() -> listener.onChannelListError("empty app id", ERROR_NO_APP_ID));
            return;
        }
        int channelId;
        try {
            channelId = Integer.parseInt(subChannelId);
        } catch (NumberFormatException e) {
            main.post(() -> listener.onChannelListError("invalid sub channel id " + subChannelId, ERROR_BAD_SUB_CHANNEL));
            return;
        }
        List<CpuChannelResponse> channels = new ArrayList<>();
        channels.add(new CpuChannelResponse(channelId, subChannelId));
        main.post(() -> listener.onChannelListLoaded(channels));
    }
}
