/*
 * Connects the @BindView fields of AddGatewayActivity to views in an inflated layout and later
 * releases them. The constructor looks up each id in source and stores the view in the matching
 * target field. unbind nulls the same five fields and the target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.oblatix.app.moudle.addGateway;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class AddGatewayActivity_ViewBinding implements Unbinder {
    public AddGatewayActivity target;

    public AddGatewayActivity_ViewBinding(AddGatewayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or has
        // another view class. Every id here must therefore exist in the layout with the declared
        // type.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.tvAddByWifi = Utils.findRequiredViewAsType(source, R.id.tv_add_by_wifi, "field 'tvAddByWifi'", TextView.class);
        target.tvAddByCable = Utils.findRequiredViewAsType(source, R.id.tv_add_by_cable, "field 'tvAddByCable'", TextView.class);
        target.llAddByCable = Utils.findRequiredViewAsType(source, R.id.ll_add_by_cable, "field 'llAddByCable'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddGatewayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.flActionBarLeft = null;
        target.tvAddByWifi = null;
        target.tvAddByCable = null;
        target.llAddByCable = null;
    }
}
