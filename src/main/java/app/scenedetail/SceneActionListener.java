/*
 * Dispatches the view events of the scene detail screen. As an RxJava Consumer, accept handles
 * back, edit/save, name text changes, clearing the name field, the timer and sensor-trigger
 * screens and device choice; any other kind opens the delete dialog. As a toggle listener, kind 4
 * sends the commonly-used flag and every other kind sends enable or disable. Server calls are
 * observables subscribed with an observer callback, which updates the presenter once the reply
 * arrives.
 */
package app.scenedetail;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.g_2;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.DialogHelper;
import app.common.StringUtils;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.StrategyParam;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.moudle.scenedetail.SceneDetailActivity;
import com.oblatix.app.moudle.strategyactionchoose.CyneNexChooseActivity;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

import java.util.ArrayList;
import java.util.Collections;

// kind selects which view event of the scene detail screen this listener handles
public final class SceneActionListener implements Consumer, CustomToggleButton.OnToggleListener {
    public final int kind;
    public final SceneDetailActivity activity;
    
    /**
     * Whatever the kind, only the activity is stored here; kind matters only when an event
     * arrives.
     */
    public SceneActionListener(final SceneDetailActivity activity, final int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.activity = activity;
                break;
            }
        }
    }
    
    @Override
    public void accept(final Object o) {
        // Kinds other than 0 to 3 and 6 to 8, such as 4 or 5, fall to default and open the delete
        // confirmation dialog.
        switch (this.kind) {
            default: {
                final SceneDetailActivity activity = this.activity;
                // DeleteConfirmListener receives both button presses of this dialog.
                DialogHelper.showDialog(activity.context, StringUtils.getString(R.string.confirm_delete_scene_title), null, StringUtils.getString(R.string.confirm),
                        StringUtils.getString(R.string.cancel), true, new DeleteConfirmListener(activity));
                return;
            }
            case 2: {
                final SceneDetailPresenter presenter = (SceneDetailPresenter) this.activity.presenter;
                // Case 2 expects o to be a CharSequence and writes it only to editStrategy.name;
                // text typed before editStrategy exists is dropped.
                final String string = ((CharSequence) o).toString();
                final Strategy editStrategy = presenter.editStrategy;
                if (editStrategy != null) {
                    editStrategy.name = string;
                }
                return;
            }
            case 0: {
                this.activity.finish();
                return;
            }
            case 1: {
                final SceneDetailActivity sceneDetailActivity = this.activity;
                // When not in edit mode, this switches the screen to edit mode and nothing is sent.
                if (!sceneDetailActivity.editing) {
                    sceneDetailActivity.setEditing(true);
                    break;
                }
                final SceneDetailPresenter sceneDetailPresenter = (SceneDetailPresenter) sceneDetailActivity.presenter;
                final Strategy editStrategy2 = sceneDetailPresenter.editStrategy;
                // The save checks run in order and stop at the first failure: editStrategy
                // present, name non-empty, isShortName, triggerType chosen, editActions passing
                // g_2.v, then each action non-null with attrs passing g_2.v.
                if (editStrategy2 == null) {
                    break;
                }
                if (TextUtils.isEmpty(editStrategy2.name)) {
                    g_2.J("请输入场景名称");
                    break;
                }
                if (!StringUtils.isShortName(sceneDetailPresenter.editStrategy.name)) {
                    g_2.I(R.string.user_name_format_notice);
                    break;
                }
                if (TextUtils.isEmpty(sceneDetailPresenter.editStrategy.triggerType)) {
                    g_2.J("请选择执行方式");
                    break;
                }
                if (g_2.v(sceneDetailPresenter.editActions)) {
                    g_2.J("请选择执行设备");
                    break;
                }
                for (final CyneNex cyneNex : sceneDetailPresenter.editActions) {
                    if (cyneNex == null || g_2.v(cyneNex.attrs)) {
                        g_2.J("请选择执行设备属性");
                        return;
                    }
                }
                // The toggle flags are written onto editStrategy so the saved detail carries them;
                // for example, isCommonly true and isEnable false give "1" and 0L.
                sceneDetailPresenter.editStrategy.isCommonly = (sceneDetailPresenter.isCommonly ? "1" : "0");
                sceneDetailPresenter.editStrategy.isEnable = (sceneDetailPresenter.isEnable ? 1L : 0L);
                final StrategyDetail strategyDetail = new StrategyDetail();
                strategyDetail.iotStrategy = sceneDetailPresenter.editStrategy;
                strategyDetail.iotStrategyActions = sceneDetailPresenter.editActions;
                // Only the data for the chosen trigger type is attached. Type "1" adds the timer,
                // and type "2" adds one-element trigger and sensor lists plus the timer. Any other
                // type sends only the strategy and its actions.
                if (TextUtils.equals(strategyDetail.iotStrategy.triggerType, "1")) {
                    strategyDetail.iotStrategyTimer = sceneDetailPresenter.editTimer;
                }
                else if (TextUtils.equals(sceneDetailPresenter.editStrategy.triggerType, "2")) {
                    strategyDetail.iotStrategyTriggers = Collections.singletonList(sceneDetailPresenter.trigger);
                    strategyDetail.iotStrategyTriggerSensors = Collections.singletonList(sceneDetailPresenter.triggerSensor);
                    strategyDetail.iotStrategyTimer = sceneDetailPresenter.editTimer;
                }
                Observable observable;
                synchronized (HomeApi.class) {
                    observable = ApiClient.getInstance().create(HomeApiService.class).updateStrategy(strategyDetail).compose(IoMainTransformer.INSTANCE);
                }
                final SaveStrategyCallback saveStrategyCallback = new SaveStrategyCallback(sceneDetailPresenter);
                // The screen leaves edit mode only when SaveStrategyCallback receives a result.
                observable.subscribe(saveStrategyCallback);
                sceneDetailPresenter.b(saveStrategyCallback);
                break;
            }
            case 3: {
                this.activity.etStrategyName.setText("");
                break;
            }
            case 6: {
                final SceneDetailActivity sceneDetailActivity2 = this.activity;
                // The timer and sensor-trigger screens open only in edit mode; outside it, the
                // click does nothing.
                if (!sceneDetailActivity2.editing) {
                    break;
                }
                final SceneDetailPresenter sceneDetailPresenter2 = (SceneDetailPresenter) sceneDetailActivity2.presenter;
                // days and time are set by LoadStrategyCallback only for a timer strategy that has
                // times; otherwise they keep whatever value they had, possibly null.
                AppHelper.startTimerActivity(sceneDetailPresenter2.b.getHostActivity(), sceneDetailPresenter2.days, sceneDetailPresenter2.time);
                break;
            }
            case 7: {
                final SceneDetailActivity sceneDetailActivity3 = this.activity;
                if (!sceneDetailActivity3.editing) {
                    break;
                }
                final SceneDetailPresenter sceneDetailPresenter3 = (SceneDetailPresenter) sceneDetailActivity3.presenter;
                AppHelper.startSensorTriggerActivity(sceneDetailPresenter3.b.getHostActivity(), sceneDetailPresenter3.trigger, sceneDetailPresenter3.triggerSensor, sceneDetailPresenter3.editTimer);
                break;
            }
            case 8: {
                final SceneDetailPresenter presenter3 = (SceneDetailPresenter) this.activity.presenter;
                final FragmentActivity hostActivity = presenter3.b.getHostActivity();
                final Strategy strategy = presenter3.strategy;
                final ArrayList<Device> selectedDevices = presenter3.selectedDevices;
                final Intent intent = new Intent(hostActivity, CyneNexChooseActivity.class);
                // Case 8 works in and out of edit mode. The strategy id is added only when a
                // strategy is loaded, and the devices only when g_2.v is false for them. The
                // chooser's result comes back with request code 4.
                if (strategy != null) {
                    intent.putExtra("strategy_id", strategy.strategyId);
                }
                if (!g_2.v(selectedDevices)) {
                    intent.putExtra("action_devices", selectedDevices);
                }
                hostActivity.startActivityForResult(intent, 4);
                return;
            }
        }
    }
    
    @Override
    public void onToggle(final boolean b) {
        switch (this.kind) {
            default: {
                final SceneDetailActivity activity = this.activity;
                final SceneDetailPresenter presenter = (SceneDetailPresenter) activity.presenter;
                final Strategy strategy = presenter.strategy;
                if (strategy != null) {
                    final Observable<BaseResult<Object>> observable = HomeApi.disableOrEnableStrategy(strategy.strategyId, b ? 1L : 0L);
                    final ToggleEnableCallback toggleEnableCallback = new ToggleEnableCallback(presenter, b);
                    observable.subscribe(toggleEnableCallback);
                    presenter.b(toggleEnableCallback);
                    return;
                }
                break;
            }
            case 4: {
                final SceneDetailActivity activity2 = this.activity;
                final SceneDetailPresenter presenter2 = (SceneDetailPresenter) activity2.presenter;
                final Strategy strategy = presenter2.strategy;
                if (strategy == null) {
                    // With no strategy, the toggle is set back to !b, so a switch the user turned
                    // on shows off again.
                    presenter2.b.setToggle(!b);
                    return;
                }
                final long strategyId = strategy.strategyId;
                // The flag is sent as "1" or "0" with the strategyId and AppHelper.currentSpaceId.
                // The presenter's isCommonly changes only in ToggleCommonCallback.
                final String isCommonly = b ? "1" : "0";
                Observable observable;
                synchronized (HomeApi.class) {
                    final StrategyParam param = new StrategyParam();
                    param.strategyId = strategyId;
                    param.isCommonly = isCommonly;
                    param.spaceId = AppHelper.currentSpaceId;
                    observable = ApiClient.getInstance().create(HomeApiService.class).updateCommonlyUsed(param).compose(IoMainTransformer.INSTANCE);
                }
                final ToggleCommonCallback toggleCommonCallback = new ToggleCommonCallback(presenter2, b);
                observable.subscribe(toggleCommonCallback);
                presenter2.b(toggleCommonCallback);
                break;
            }
        }
    }
}
