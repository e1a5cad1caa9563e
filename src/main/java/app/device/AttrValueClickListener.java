/*
 * Handles a click on a list of attribute values shown in a dialog. The clicked string is written
 * into the shared DeviceAttr and reported with its position to the callback, then the dialog is
 * closed.
 */
package app.device;

import android.app.Dialog;
import android.view.View;

import app.common.ItemFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.entity.vo.DeviceAttr;

import java.util.List;

public class AttrValueClickListener extends OnItemClickListener {
    public final ItemFilter listener;

    public final List values;

    public final DeviceAttr attr;

    public final Dialog dialog;

    public AttrValueClickListener(ItemFilter listener, DeviceAttr attr, List values, Dialog dialog) {
        this.listener = listener;
        this.attr = attr;
        this.values = values;
        this.dialog = dialog;
    }

    /**
     * values must hold Strings in the adapter's row order, since position indexes both. attr is
     * changed in place, so the caller's object sees the new value. The dialog is dismissed even
     * when there is no listener.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            String value = (String) values.get(position);
            attr.value = value;
            listener.accept2(attr, position);
        }
        dialog.dismiss();
    }
}
