/*
 * Receives the result of a two-button dialog, with the dialog and clicked button index passed
 * through unchanged.
 */
package app.common;

import android.content.DialogInterface;

public interface DialogCallback {
    void onPositive(DialogInterface dialog, int which);

    void onNegative(DialogInterface dialog, int which);
}
