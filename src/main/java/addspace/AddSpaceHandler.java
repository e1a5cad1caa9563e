/*
 * Routes the add-room screen's UI events to one of four actions chosen by kind: closing the
 * screen, checking and submitting the name, clearing the field, or recording edited text. Text
 * events store the trimmed name on the presenter, and confirm later reads it, so the name
 * submitted is whatever the last text event left there.
 */
package addspace;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.moudle.addspace.AddSpaceActivity;
import com.oblatix.shome.R;

import app.common.StringUtils;

import io.reactivex.functions.Consumer;

/**
 * kind 0 back, 1 confirm (creates the room of the typed name), 2 clears the name, 3 a change of
 * the text (kept on the presenter; shows the clear button).
 */
public final class AddSpaceHandler implements Consumer<Object> {
    public final AddSpaceActivity activity;
    public final int kind;

    public AddSpaceHandler(AddSpaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // The cast assumes the activity's presenter is an AddSpacePresenter; it runs for every
        // kind, including back.
        AddSpacePresenter presenter = (AddSpacePresenter) activity.presenter;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // The name is null until the first text event arrives; treating null as "" routes
                // that case to the not-empty notice.
                String name = presenter.name == null ? "" : presenter.name;
                // Emptiness is checked before the format so an empty name gets its own notice;
                // only a name passing both checks reaches addSpace.
                if (TextUtils.isEmpty(name)) {
                    g_2.I(R.string.space_name_not_empty);
                } else if (!StringUtils.isValidName(name)) {
                    g_2.I(R.string.name_format_notice);
                } else {
                    presenter.addSpace(name);
                }
                return;
            }
            case 2:
                activity.etName.setText("");
                return;
            // Every kind other than 0, 1 and 2 lands here. Trimming means input of only spaces
            // stores "" and hides the clear button.
            default:
                presenter.name = obj.toString().trim();
                activity.ivClear.setVisibility(TextUtils.isEmpty(presenter.name) ? View.GONE : View.VISIBLE);
        }
    }
}
