/*
 * Reacts to a successful scene save: it passes a success message and a BusEvent with code 2 to
 * g_2, then closes the SceneAddView; the reply body is not read.
 */
package app.scene;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class SaveSceneObserver extends  BaseObserver {
  public final SceneAddPresenter presenter;

  public SaveSceneObserver(SceneAddPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResult(Object result) {
    BaseResult apiResponse = (BaseResult) result;
    g_2.J("保存成功");
    g_2.G(new BusEvent<Object>(2));
    ((SceneAddView) presenter.b).close();
  }
}
