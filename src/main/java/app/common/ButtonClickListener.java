/*
 * Routes a dialog button click to one of the two DialogCallback methods, picked by the actionIndex
 * fixed at construction. DialogHelper builds one for each button, passing 0 or 2 for the negative
 * button and 1 or 3 for the positive one.
 */
package app.common;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int actionIndex;
    public final DialogCallback callback;

    public ButtonClickListener(DialogCallback cb, int id) {
        this.callback = cb;
        actionIndex = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Even indexes 0 to 6 call onNegative and odd ones call onPositive. Any other value, such
        // as 7 or -1, falls to the default and calls onPositive.
        switch (actionIndex) {
            case 0:
                callback.onNegative(dialog, which);
                break;
            case 1:
                callback.onPositive(dialog, which);
                break;
            case 2:
                callback.onNegative(dialog, which);
                break;
            case 3:
                callback.onPositive(dialog, which);
                break;
            case 4:
                callback.onNegative(dialog, which);
                break;
            case 5:
                callback.onPositive(dialog, which);
                break;
            case 6:
                callback.onNegative(dialog, which);
                break;
            default:
                callback.onPositive(dialog, which);
        }
    }
}
