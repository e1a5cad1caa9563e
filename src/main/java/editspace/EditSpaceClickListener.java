package editspace;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.moudle.editspace.EditSpaceActivity;
import com.oblatix.shome.R;

import app.common.StringUtils;

import io.reactivex.functions.Consumer;

/**
 * kind 0 back, 1 confirm (renames the space to the typed name), 2 deletes the room, 3 clears the
 * name, 4 a change of the text (kept on the presenter; shows the clear button).
 */
public final class EditSpaceClickListener implements Consumer<Object> {
    public final EditSpaceActivity activity;
    public final int kind;

    public EditSpaceClickListener(EditSpaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        EditSpacePresenter presenter = (EditSpacePresenter) activity.presenter;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                String name = presenter.name == null ? "" : presenter.name;
                if (TextUtils.isEmpty(name)) {
                    g_2.I(R.string.space_name_not_empty);
                } else if (!StringUtils.isValidName(name)) {
                    g_2.I(R.string.name_format_notice);
                } else if (presenter.space != null) {
                    presenter.rename(name);
                }
                return;
            }
            case 2:
                if (presenter.space != null) {
                    presenter.deleteSpace();
                }
                return;
            case 3:
                activity.etName.setText("");
                return;
            default:
                presenter.name = obj.toString().trim();
                activity.ivClear.setVisibility(TextUtils.isEmpty(presenter.name) ? View.GONE : View.VISIBLE);
        }
    }
}
