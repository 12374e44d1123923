// Stand-in for the ByteDance short-video/content SDK (com.bytedance.sdk.dp): a built feed, shown
// through its fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void destroy();
}
