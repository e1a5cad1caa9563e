/*
 * Drives the code-button label from an interval tick counter, showing the seconds left and
 * releasing the counting flag when the time runs out.
 */
package app.changemobile;

import app.common.StringUtils;

import com.oblatix.shome.R;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.observers.DisposableObserver;

/**
 * 验证码获取后的倒计时
 */
public class CountdownObserver extends DisposableObserver {
  public final ChangeMobilePresenter presenter;

  public CountdownObserver(ChangeMobilePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(Object result) {
    Long num = (Long) result;
    // Ticks start at 0, so the label reads 120 down to 0; at tick 121 the difference is -1, so the
    // label resets, counting clears and the observer disposes itself, which ends the interval.
    if (120L - (num) >= 0L) {
      ((ChangeMobileView) presenter.b).showCodeButtonText(String.format(StringUtils.getString(R.string.last_second), 120L - (num)));
      presenter.counting = true;
    } else {
      ((ChangeMobileView) presenter.b).showCodeButtonText(StringUtils.getString(R.string.get_verification_code));
      presenter.counting = false;
      dispose();
    }
  }

  @Override
  public void onError(Throwable e) {
    // do nothing
  }

  @Override
  public void onComplete() {

  }
}
