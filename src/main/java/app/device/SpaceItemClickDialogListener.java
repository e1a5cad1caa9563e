/*
 * Click handler for a list of spaces shown in a dialog. The Space at the clicked position goes to
 * the callback with that position, and the dialog is then dismissed whether or not a callback was
 * set.
 */
package app.device;

import android.app.Dialog;
import android.view.View;

import app.common.ItemFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.entity.vo.Space;

import java.util.List;

public class SpaceItemClickDialogListener extends OnItemClickListener {

    public final ItemFilter listener;

    public final List spaces;

    public final Dialog dialog;

    public SpaceItemClickDialogListener(ItemFilter listener, List spaces, Dialog dialog) {
        this.listener = listener;
        this.spaces = spaces;
        this.dialog = dialog;
    }

    /**
     * spaces must be in adapter row order and hold Space objects, or the cast fails. dialog must
     * be non-null.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.accept2((Space) spaces.get(position), position);
        }
        dialog.dismiss();
    }
}
