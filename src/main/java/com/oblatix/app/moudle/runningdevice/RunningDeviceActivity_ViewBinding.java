/*
 * Wires the five view fields of RunningDeviceActivity to views in the inflated layout and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type fails
 * at binding time, with the field named in the message.
 */
package com.oblatix.app.moudle.runningdevice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class RunningDeviceActivity_ViewBinding implements Unbinder {
    public RunningDeviceActivity target;

    /**
     * source must be the activity's inflated root so that every id resolves.
     */
    public RunningDeviceActivity_ViewBinding(RunningDeviceActivity target, View source) {
        this.target = target;

        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
        target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // unbind works only once: a second call finds target already null and throws
        // IllegalStateException.
        RunningDeviceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvActionBarTitle = null;
        target.flActionBarLeft = null;
        target.tvActionBarFunc = null;
        target.rvDevices = null;
        target.srlContent = null;
    }
}
