/*
 * Forwards a click on a dialog button view to the matching listener stored in the Builder, passing
 * the dialog and the platform button constant.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int which;
    public final CommonDialog.Builder builder;
    public final CommonDialog dialog;

    public DialogClickListener(CommonDialog.Builder builder, CommonDialog dialog, int which) {
        this.which = which;
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 maps to the negative listener; every other value, including the 1 used by
        // build(), goes to the positive one. The listener is read from the Builder at click time.
        switch (which) {
            case 0: {
                CommonDialog.Builder builder = this.builder;
                CommonDialog dialog = this.dialog;
                builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                break;
            }
            default: {
                CommonDialog.Builder builder = this.builder;
                CommonDialog dialog = this.dialog;
                builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                break;
            }
        }
    }
}
