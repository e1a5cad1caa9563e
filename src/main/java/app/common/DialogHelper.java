/*
 * Builds and shows a CommonDialog with two buttons whose clicks reach one DialogCallback. Each
 * button gets a ButtonClickListener inside a ClickListenerWrapper. The builder's public fields are
 * then filled, and build().show() is called once.
 */
package app.common;

import android.content.Context;

import app.dialog.CommonDialog;

public class DialogHelper {
    /**
     * Each string resource id is read with getText and cast to String, so these ids must name
     * plain, unstyled text. A styled resource returns a CharSequence of another type.
     */
    public static void showDialogWithResIds(Context context, int titleResId, int messageResId, int messageGravity, int positiveResId, int positiveColorResId,
                                            int negativeResId, int negativeColorResId, boolean outsideCancelable, DialogCallback callback) {
        ClickListenerWrapper negativeListener = ClickListenerWrapper.wrap(new ButtonClickListener(callback, 0));
        ClickListenerWrapper positiveListener = ClickListenerWrapper.wrap(new ButtonClickListener(callback, 1));
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.title = (String) context.getText(titleResId);
        builder.message = (String) builder.context.getText(messageResId);
        builder.gravity = messageGravity;
        builder.positiveText = (String) builder.context.getText(positiveResId);
        builder.positiveColor = androidx.appcompat.widget.g_2.m(positiveColorResId);
        builder.negativeText = (String) builder.context.getText(negativeResId);
        builder.negativeColor = androidx.appcompat.widget.g_2.m(negativeColorResId);
        builder.positiveListener = positiveListener;
        builder.negativeListener = negativeListener;
        builder.cancelable = outsideCancelable;
        builder.build().show();
    }

    /**
     * Takes ready-made strings. Message gravity and both button colors are not set here, so they
     * keep the values CommonDialog.Builder starts with.
     */
    public static void showDialog(Context context, String title, String message, String positiveText, String negativeText, boolean outsideCancelable, DialogCallback callback) {
        ClickListenerWrapper negativeListener = ClickListenerWrapper.wrap(new ButtonClickListener(callback, 2));
        ClickListenerWrapper positiveListener = ClickListenerWrapper.wrap(new ButtonClickListener(callback, 3));
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.title = title;
        builder.message = message;
        builder.positiveText = positiveText;
        builder.negativeText = negativeText;
        builder.positiveListener = positiveListener;
        builder.negativeListener = negativeListener;
        builder.cancelable = outsideCancelable;
        builder.build().show();
    }
}
