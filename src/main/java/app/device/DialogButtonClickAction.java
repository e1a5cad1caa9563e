/*
 * RxJava consumer for dialog button click events, where kind picks the button. Kind 0 calls
 * onPositive and every other kind calls onNegative. Each passes the dialog with -1 or -2, the
 * values of the standard positive and negative button constants.
 */
package app.device;

import android.app.Dialog;

import app.common.DialogCallback;
import io.reactivex.functions.Consumer;

public final class DialogButtonClickAction implements Consumer {
    public final int kind;

    public final DialogCallback listener;

    public final Dialog dialog;

    public DialogButtonClickAction(final DialogCallback callback, final Dialog dialog, final int kind) {
        this.kind = kind;
        listener = callback;
        this.dialog = dialog;
    }

    /**
     * The emitted object is ignored and only kind matters. With a null callback nothing happens,
     * and this class never dismisses the dialog itself.
     */
    @Override
    public final void accept(final Object obj) {
        switch(kind) {
            case 0: {
                final DialogCallback callback = listener;
                final Dialog dialog = this.dialog;
                if (callback != null) {
                    callback.onPositive(dialog, -1);
                }
                return;
            }
            default: {
                final DialogCallback callback = listener;
                final Dialog dialog = this.dialog;
                if (callback != null) {
                    callback.onNegative(dialog, -2);
                }
            }
        }
    }
}
