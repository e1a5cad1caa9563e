/*
 * Holds the change-mobile screen's state: the typed mobile and code, the counting flag that blocks
 * repeat sends, and the running countdown observer.
 */
package app.changemobile;

import io.reactivex.observers.DisposableObserver;

public class ChangeMobilePresenter extends androidx.viewpager2.widget.d_2 {

  public String mobile;
  public boolean counting = false; // 正在倒计时
  public String code;

  public DisposableObserver<Long> countdownDisposable;

  public ChangeMobilePresenter(ChangeMobileView parentView) {
    super(parentView);
  }

}
