// Stand-in for Alibaba push's PopupNotifyClickListener: told when the user opens a notification that a vendor channel showed.
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
