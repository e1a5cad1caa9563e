/*
 * Reacts to a successful bind-mobile reply: after the g_2 calls with the success strings and a
 * BusEvent of code 6, it shows presenter.mobile, the trimmed number typed in ChangeMobileHandler
 * rather than a value read from the reply, on the presenter's ChangeMobileView and then closes
 * that view.
 */
package app.changemobile;

import androidx.appcompat.widget.g_2;

import app.observer.BaseObserver;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.shome.R;

/**
 * 更换手机号返回结果
 */
public class BindMobileObserver extends  BaseObserver {
  public final ChangeMobilePresenter presenter;

  public BindMobileObserver(ChangeMobilePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResult(Object result) {
    BaseResult apiResponse = (BaseResult) result;
    g_2.C(R.string.mobile_update_success, R.string.next_use_new_mobile, true);
    g_2.G(new BusEvent<Object>(6));
    ((ChangeMobileView) presenter.b).showMobile(presenter.mobile);
    ((ChangeMobileView) presenter.b).close();
  }
}
