package app.devicedetail;

import android.app.Dialog;
import android.content.Context;

/** 对话框工具类 */
public final class DialogUtils {

    /**
     * 创建对话框的统一方法
     *
     * @param context 上下文
     * @param style 对话框样式
     * @param windowFeature 窗口特性
     * @return 创建的对话框实例
     */
    public static Dialog createDialog(Context context, int style, int windowFeature) {
        Dialog dialog = new Dialog(context, style);
        // requestWindowFeature must run before any content is set, so callers add views only after
        // this returns.
        dialog.requestWindowFeature(windowFeature);
        return dialog;
    }
}
