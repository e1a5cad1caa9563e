/*
 * After a successful code request, starts a fresh one-second interval, observed on the main
 * thread, that feeds a new CountdownObserver. The observer is stored in the presenter so that a
 * later success can stop the old one.
 */
package app.changemobile;

import app.observer.BaseObserver;

import com.common.basic.protocol.bean.BaseResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 发送验证码结果
 */
public class SendCodeObserver extends  BaseObserver {
  public final ChangeMobilePresenter presenter;

  public SendCodeObserver(ChangeMobilePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResult(Object result) {
    BaseResult<Object> apiResponse = (BaseResult<Object>) result;
    ChangeMobilePresenter p = presenter;
    // Disposing any earlier countdown first keeps two intervals from updating the label at the
    // same time.
    if (p.countdownDisposable != null) {
      p.countdownDisposable.dispose();
      p.countdownDisposable = null;
    }
    p.countdownDisposable = new CountdownObserver(p);
    Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(p.countdownDisposable);
    p.b(p.countdownDisposable);
  }
}
