/*
 * Settles the commonly-used scene switch from the server check. Both error paths force isCommonly
 * to "0" and uncheck the switch, while a result sets the flag and the switch from its flag value.
 */
package app.scene;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.common.basic.protocol.exception.ApiException;
import com.oblatix.app.entity.dto.response.CommonlyVerification;
import com.oblatix.shome.R;

import app.observer.BaseObserver;

/**
 * 获取常用场景开关结果
 */
public class CommonlyCheckObserver extends  BaseObserver {
  public final SceneAddPresenter presenter;

  public CommonlyCheckObserver(SceneAddPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void handleGenericError(Throwable e) {
    super.handleGenericError(e);
    presenter.strategy.isCommonly = "0";
    ((SceneAddView) presenter.b).setCommonlyChecked(false);
  }

  @Override
  public void handleApiError(ApiException e) {
    super.handleApiError(e);
    presenter.strategy.isCommonly = "0";
    ((SceneAddView) presenter.b).setCommonlyChecked(false);
  }

  @Override
  public void onResult(Object result) {
    Object data = ((BaseResult) result).data;
    // A null data leaves the strategy and the switch as they were, so the switch stays on as
    // SceneAddHandler toggled it.
    if (data != null) {
      boolean enable = ((CommonlyVerification) data).flag;
      presenter.strategy.isCommonly = enable ? "1" : "0";
      ((SceneAddView) presenter.b).setCommonlyChecked(enable);
      // A false flag also passes the disable notice string to g_2.I.
      if (!enable) {
        g_2.I(R.string.common_scene_disable_notice);
      }
    }
  }
}
