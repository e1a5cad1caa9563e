/*
 * Gives the push module one private SharedPreferences file, reached through the lazily created
 * Holder.INSTANCE. The Context is StorageManager.appContext when that is set, otherwise
 * AppContext.context.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.AppContext;

/**
 * 推送模块自己的SharedPreferences文件
 */
public class PushPreferences {
    public static final String NAME = "push_preferences";

    public static class Holder {
        public static final PushPreferences INSTANCE = new PushPreferences();
    }

    // 没有Context时返回null
    public SharedPreferences getSharedPreferences() {
        Context context = StorageManager.appContext != null ? StorageManager.appContext : AppContext.context;
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
