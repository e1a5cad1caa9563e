/*
 * One class wires the scene-add screen's controls to the activity's SceneAddPresenter, and the
 * constructor's type picks the behaviour. As a Consumer it handles back, opening the timer,
 * trigger and device-chooser screens, saving, name edits and the quick-name tags. As a toggle
 * listener it handles the enable and commonly-used switches. Saving reads the state that other
 * screens and observers wrote into the presenter, validates it, builds a StrategyDetail and hands
 * the reply to SaveSceneObserver.
 */
package app.scene;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.g_2;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.StringUtils;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import com.oblatix.app.entity.dto.request.SpaceActionParam;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.CyneNex;
import com.oblatix.app.entity.vo.StrategyDetail;
import com.oblatix.app.moudle.sceneadd.SceneAddActivity;
import com.oblatix.app.moudle.strategyactionchoose.CyneNexChooseActivity;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;

public final class SceneAddHandler implements Consumer, CustomToggleButton.OnToggleListener {

  /**
   * accept uses 0 to 9, and every other value falls to the last quick-name tag; onToggle uses 11
   * for the enable switch and any other value for the commonly-used switch.
   */
  public final int type;
  public final SceneAddActivity activity;

  public SceneAddHandler(SceneAddActivity activity, int type) {
    this.type = type;
    switch (type) {
      default:
        this.activity = activity;
    }
  }

  @Override
  public void onToggle(boolean isEnable) {
    switch (type) {
      case 11: // 启用开关

        SceneAddActivity activity11 = activity;
        activity11.presenter.strategy.isEnable = isEnable ? 1L : 0L;
        break;
      default: // 常用场景开关
        SceneAddPresenter presenter = activity.presenter;
        // Switching off only clears the flag locally. Switching on asks the server about the
        // current space and lets CommonlyCheckObserver set the flag, which may flip the switch
        // back off.
        if (!isEnable) {
          presenter.strategy.isCommonly = "0";
        } else {
          Observable checkCommonly;
          // The request is built while holding the HomeApi class lock, the same lock taken around
          // the save request below and the bind request in ChangeMobileHandler.
          synchronized (HomeApi.class) {
            SpaceActionParam param = new SpaceActionParam();
            param.spaceId = AppHelper.currentSpaceId;
            checkCommonly = ApiClient.getInstance().create(HomeApiService.class).checkCommonly(param).compose(IoMainTransformer.INSTANCE);
          }
          CommonlyCheckObserver observer = new CommonlyCheckObserver(presenter);
          checkCommonly.subscribe(observer);
          presenter.b(observer);
        }
    }
  }

  @Override
  public void accept(Object obj) {
    switch (type) {
      case 0: // 返回
        SceneAddActivity activity0 = activity;
        activity0.finish();
        break;
      case 1: // 定时
        SceneAddActivity activity1 = activity;
        SceneAddPresenter presenter1 = activity1.presenter;
        AppHelper.startTimerActivity(((SceneAddView) presenter1.b).getHostActivity(), presenter1.startDate, presenter1.endDate);
        break;
      case 2: // 触发器
        SceneAddActivity activity2 = activity;
        SceneAddPresenter presenter2 = activity2.presenter;
        AppHelper.startSensorTriggerActivity(((SceneAddView) presenter2.b).getHostActivity(), presenter2.trigger, presenter2.triggerSensor, presenter2.timer);
        break;
      case 3: // 执行器
        SceneAddActivity activity3 = activity;
        SceneAddPresenter presenter = activity3.presenter;
        FragmentActivity frameContext3 = ((SceneAddView) presenter.b).getHostActivity();
        ArrayList<Device> devices3 = presenter.devices;
        Intent intent3 = new Intent(frameContext3, CyneNexChooseActivity.class);
        // Chosen devices go along under "action_devices" unless g_2.v rejects the list; the
        // chooser's result comes back under request code 4.
        if (!g_2.v(devices3)) {
          intent3.putExtra("action_devices", devices3);
        }
        frameContext3.startActivityForResult(intent3, 4);
        break;
      case 4: // 保存
        SceneAddActivity activity4 = activity;
        SceneAddPresenter presenter4 = activity4.presenter;
        // Checks run in this order and stop at the first failure with a message: name present,
        // name format, trigger type, action list, then each action's attrs.
        if (TextUtils.isEmpty(presenter4.strategy.name)) {
          g_2.J("请输入场景名称");
          return;
        }
        if (!StringUtils.isShortName(presenter4.strategy.name)) {
          g_2.I(R.string.user_name_format_notice);
          return;
        }
        if (TextUtils.isEmpty(presenter4.strategy.triggerType)) {
          g_2.J("请选择执行方式");
          return;
        }
        if (g_2.v(presenter4.strategyActions)) {
          g_2.J("请选择执行设备");
          return;
        }
        for (CyneNex action : presenter4.strategyActions) {
          if (g_2.v(action.attrs)) {
            g_2.J("请选择执行设备属性");
            return;
          }
        }
        // 封装 StrategyDetail
        StrategyDetail param = new StrategyDetail();
        // These fields are written into the presenter's own strategy, so they stay set if the save
        // fails and is retried.
        presenter4.strategy.sourceType = "app";
        presenter4.strategy.strategyType = "entity";
        presenter4.strategy.spaceId = AppHelper.currentSpaceId;
        // isCommonly 为空时默认为 "0"
        if (TextUtils.isEmpty(presenter4.strategy.isCommonly)) {
          presenter4.strategy.isCommonly = "0";
        }
        param.iotStrategy = presenter4.strategy;
        param.iotStrategyActions = presenter4.strategyActions;
        // triggerType picks the extra parts: "1" sends only the timer, "2" sends one-element
        // trigger and sensor lists plus the timer, and any other value sends just the strategy and
        // actions.
        if (TextUtils.equals(presenter4.strategy.triggerType,"1")) { // 有定时

          param.iotStrategyTimer = presenter4.timer;
        } else if (TextUtils.equals(presenter4.strategy.triggerType, "2")) { // 有触发器

          param.iotStrategyTriggers = Collections.singletonList(presenter4.trigger);
          param.iotStrategyTriggerSensors = Collections.singletonList(presenter4.triggerSensor);
          param.iotStrategyTimer = presenter4.timer;
        }
        Observable saveStrategy;
        synchronized (HomeApi.class) {
          saveStrategy = ApiClient.getInstance().create(HomeApiService.class).addStrategy(param).compose(IoMainTransformer.INSTANCE);
        }
        SaveSceneObserver observer4 = new SaveSceneObserver(presenter4);
        saveStrategy.subscribe(observer4);
        presenter4.b(observer4);
        break;
      case 5: // onTextChanged
        CharSequence charSequence = (CharSequence) obj;
        // Unlike the mobile fields the name is stored untrimmed, so a name of only spaces passes
        // the isEmpty check above and reaches isShortName.
        activity.presenter.strategy.name = charSequence.toString();
        break;
      case 6: // 清空名称
        activity.etStrategyName.setText("");
        break;
      case 7: // 常用快捷名称点击事件
        activity.etStrategyName.setText(activity.tvQuickTagGetUp.getText());
        // Moving the cursor to the end of the inserted tag lets typing continue after it.
        activity.etStrategyName.setSelection(activity.etStrategyName.getText().length());
        break;
      case 8:
        activity.etStrategyName.setText(activity.tvQuickTagSleep.getText());
        activity.etStrategyName.setSelection(activity.etStrategyName.getText().length());
        break;
      case 9:
        activity.etStrategyName.setText(activity.tvQuickTagGoHome.getText());
        activity.etStrategyName.setSelection(activity.etStrategyName.getText().length());
        break;
      // Covers type 10 and any other value not listed above.
      default:
        activity.etStrategyName.setText(activity.tvQuickTagLeaveHome.getText());
        activity.etStrategyName.setSelection(activity.etStrategyName.getText().length());
        break;

    }
  }
}
