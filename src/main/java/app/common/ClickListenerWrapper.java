/*
 * Forwards dialog clicks to an inner listener set through wrap. The public listener field can be
 * reassigned at any time, and when it is null a click does nothing.
 */
package app.common;

import android.content.DialogInterface;

public final class ClickListenerWrapper implements DialogInterface.OnClickListener {
    public DialogInterface.OnClickListener listener;

    private ClickListenerWrapper(DialogInterface.OnClickListener l) {
        listener = l;
    }

    public static ClickListenerWrapper wrap(DialogInterface.OnClickListener l) {
        return new ClickListenerWrapper(l);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
