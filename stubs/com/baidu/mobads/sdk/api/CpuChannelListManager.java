// Stand-in for the Baidu content (news feed) SDK in com.baidu.mobads.sdk.api: the channel list. An empty app id fails
// through onChannelListError; otherwise the list holds the one channel of the asked sub-channel
// (its number as id, a name naming network and sub-channel). No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.Placeholder;

public class CpuChannelListManager {
    private final CpuChannelListListener listener;

    public CpuChannelListManager(Context context, CpuChannelListListener listener) {
        this.listener = listener;
    }

    public void loadChannelList(String appsid, String subChannelId) {
        Placeholder.post(() -> {
            if (Placeholder.noSlot(appsid) || Placeholder.noSlot(subChannelId)) {
                listener.onChannelListError("empty app id or sub-channel", Placeholder.NO_SLOT_CODE);
                return;
            }
            int id;
            try {
                id = Integer.parseInt(subChannelId.trim());
            } catch (NumberFormatException e) {
                id = subChannelId.hashCode();
            }
            listener.onChannelListLoaded(Collections.singletonList(new CpuChannelResponse(id, "Baidu news " + subChannelId)));
        });
    }

    public interface CpuChannelListListener {
        void onChannelListLoaded(List<CpuChannelResponse> channels);

        void onChannelListError(String message, int code);
    }
}
