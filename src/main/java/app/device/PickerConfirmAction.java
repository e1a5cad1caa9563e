/*
 * RxJava click consumer for the time dialog's confirm button. It reads the current item of the
 * hour and minute pickers, joins them with a colon, passes the result to the callback with index
 * 0, then closes the dialog.
 */
package app.device;

import android.app.Dialog;

import app.common.ItemFilter;
import io.reactivex.functions.Consumer;
import com.oblatix.widget.picker.PickerView;

public final class PickerConfirmAction implements Consumer {
    public final PickerView hourPicker;

    public final PickerView minutePicker;

    public final ItemFilter listener;

    public final Dialog dialog;

    public PickerConfirmAction(final PickerView hourPicker, final PickerView minutePicker, final ItemFilter filter, final Dialog dialog) {
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        listener = filter;
        this.dialog = dialog;
    }

    /**
     * Both pickers' items must be Strings, as the adapters in DialogUtils.showTimePickDialog
     * supply; items "08" and "15" give "08:15". The dialog closes even when the callback is null.
     */
    @Override
    public final void accept(final Object obj) {
        final PickerView hourPicker = this.hourPicker;
        final PickerView minutePicker = this.minutePicker;
        final ItemFilter filter = listener;
        final Dialog dialog = this.dialog;
        final String time = (String) hourPicker.getItemAt(hourPicker.getCurrentItem()) + ":" +
                (String) minutePicker.getItemAt(minutePicker.getCurrentItem());
        if (filter != null) {
            filter.accept2(time, 0);
        }
        dialog.dismiss();
    }
}
