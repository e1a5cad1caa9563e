/*
 * Looks up four views of DeviceModelCategoryActivity by id inside a source view and stores them in
 * its fields, then clears them again on unbind. The constructor does all the binding. unbind can
 * succeed only once per binding, because it drops its reference to the activity.
 */
package com.oblatix.app.moudle.devicecategory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class DeviceModelCategoryActivity_ViewBinding implements Unbinder {

    public DeviceModelCategoryActivity target;

    public DeviceModelCategoryActivity_ViewBinding(
            DeviceModelCategoryActivity target,
            View source
    ) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted field name is there to identify the field in that error.
        target.flActionBarLeft =
                Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceModelCategoryActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is dropped before the fields are nulled, so any later unbind call reaches
        // the exception above.
        this.target = null;

        target.flActionBarLeft = null;
        target.etSearch = null;
        target.rvLeft = null;
        target.rvRight = null;
    }
}
