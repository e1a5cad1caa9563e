/*
 * RxJava consumer that closes a dialog when a click event arrives. Every kind, 0 through 5 and any
 * other value, takes the same path and dismisses the dialog, so kind has no effect on the result.
 */
package app.device;

import android.app.Dialog;

import io.reactivex.functions.Consumer;

public final class DialogDismissAction implements Consumer {
    public final int kind;

    public final Dialog dialog;

    public DialogDismissAction(final Dialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    /**
     * The emitted object is ignored. dialog is dereferenced without a check, so it must be
     * non-null. DialogUtils.showCreateHomeDialog passes kind 3 for its cancel button.
     */
    @Override
    public final void accept(final Object obj) {
        switch(kind) {
            case 0: {
                final Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 1: {
                final Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 2: {
                final Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 3: {
                final Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 4: {
                final Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            case 5: {
                final Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            }
            default: {
                final Dialog dialog = this.dialog;
                dialog.dismiss();
            }
        }
    }
}
