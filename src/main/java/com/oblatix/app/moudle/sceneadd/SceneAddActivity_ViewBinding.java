/*
 * Connects SceneAddActivity's view fields to an inflated root and lets go of them again. The
 * constructor looks up twenty-two ids one by one and stores each in the activity, cast to its
 * field type. unbind nulls the same fields and drops the activity. The views for both modes are
 * bound, so the layout must hold every id even though initView hides some of them.
 */
package com.oblatix.app.moudle.sceneadd;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

/** Binds SceneAddActivity's views in the shared scene layout. */
public class SceneAddActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings are gone.
     */
    public SceneAddActivity target;

    /**
     * Must run after the layout has been inflated into source. Any missing id or wrong type stops
     * it with an exception naming the field in the quoted text.
     */
    public SceneAddActivity_ViewBinding(SceneAddActivity target, View source) {
        this.target = target;
        // The action bar's title, back area and right-hand function text are bound first; initView
        // later turns the function text into the save button.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
        target.etStrategyName = Utils.findRequiredViewAsType(source, R.id.et_strategy_name, "field 'etStrategyName'", EditText.class);
        target.ivStrategyNameClear = Utils.findRequiredViewAsType(source, R.id.iv_strategy_name_clear, "field 'ivStrategyNameClear'", ImageView.class);
        // The four quick tag texts each get their own handler index in SceneAddActivity, 7 to 10.
        target.tvQuickTagGetUp = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_get_up, "field 'tvQuickTagGetUp'", TextView.class);
        target.tvQuickTagSleep = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_sleep, "field 'tvQuickTagSleep'", TextView.class);
        target.tvQuickTagGoHome = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_go_home, "field 'tvQuickTagGoHome'", TextView.class);
        target.tvQuickTagLeaveHome = Utils.findRequiredViewAsType(source, R.id.tv_quick_tag_leave_home, "field 'tvQuickTagLeaveHome'", TextView.class);
        target.clStrategyCommon = Utils.findRequiredViewAsType(source, R.id.cl_strategy_common, "field 'clStrategyCommon'", ConstraintLayout.class);
        // CustomToggleButton is one of this app's own views, so the id must point at that class in
        // the layout or the type check fails.
        target.ctbCommonScene = Utils.findRequiredViewAsType(source, R.id.ctb_common_scene, "field 'ctbCommonScene'", CustomToggleButton.class);
        target.clStrategyPublish = Utils.findRequiredViewAsType(source, R.id.cl_strategy_publish, "field 'clStrategyPublish'", ConstraintLayout.class);
        target.ctbStrategyPublish = Utils.findRequiredViewAsType(source, R.id.ctb_strategy_publish, "field 'ctbStrategyPublish'", CustomToggleButton.class);
        // The condition block is bound as LinearLayoutCompat, so a plain LinearLayout under this
        // id would fail the type check.
        target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayoutCompat.class);
        target.clTimer = Utils.findRequiredViewAsType(source, R.id.cl_timer, "field 'clTimer'", ConstraintLayout.class);
        target.tvTimerDesc = Utils.findRequiredViewAsType(source, R.id.tv_timer_desc, "field 'tvTimerDesc'", TextView.class);
        target.clSensor = Utils.findRequiredViewAsType(source, R.id.cl_sensor, "field 'clSensor'", ConstraintLayout.class);
        target.tvSensorDesc = Utils.findRequiredViewAsType(source, R.id.tv_sensor_desc, "field 'tvSensorDesc'", TextView.class);
        target.tvExecuteDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_execute_device_title, "field 'tvExecuteDeviceTitle'", TextView.class);
        target.tvAddDevice = Utils.findRequiredViewAsType(source, R.id.tv_add_device, "field 'tvAddDevice'", TextView.class);
        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
        // The delete text is bound even though SceneAddActivity always hides it.
        target.tvDeleteScene = Utils.findRequiredViewAsType(source, R.id.tv_delete_scene, "field 'tvDeleteScene'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading the target into a local and nulling the field before the views makes a second
        // unbind throw rather than run again.
        SceneAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its views; any use of them after this throws
        // NullPointerException.
        target.tvActionBarTitle = null;
        target.flActionBarLeft = null;
        target.tvActionBarFunc = null;
        target.etStrategyName = null;
        target.ivStrategyNameClear = null;
        target.tvQuickTagGetUp = null;
        target.tvQuickTagSleep = null;
        target.tvQuickTagGoHome = null;
        target.tvQuickTagLeaveHome = null;
        target.clStrategyCommon = null;
        target.ctbCommonScene = null;
        target.clStrategyPublish = null;
        target.ctbStrategyPublish = null;
        target.llCondition = null;
        target.clTimer = null;
        target.tvTimerDesc = null;
        target.clSensor = null;
        target.tvSensorDesc = null;
        target.tvExecuteDeviceTitle = null;
        target.tvAddDevice = null;
        target.rvDevices = null;
        target.tvDeleteScene = null;
    }
}
