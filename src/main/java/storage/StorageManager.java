/*
 * Clears the push module's preferences file through PushPreferences. Its static appContext, when
 * set, is the Context that PushPreferences opens that file with.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送模块的本地存储，退出登录时重置
 */
public class StorageManager {
    public static Context appContext;

    public static class Holder {
        public static final StorageManager INSTANCE = new StorageManager();
    }

    // 清空推送模块保存的数据
    public void reset() {
        SharedPreferences preferences = PushPreferences.Holder.INSTANCE.getSharedPreferences();
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }
}
