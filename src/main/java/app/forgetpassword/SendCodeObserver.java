/*
 * After a successful send-code response, replaces any running countdown with a new
 * CountdownObserver driven by a one-second interval, and passes it to presenter.b.
 */
package app.forgetpassword;

import app.lazy.ServiceRegistry;
import app.observer.BaseObserver;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SendCodeObserver extends BaseObserver {
   public final ForgetPasswordPresenter presenter;

   public SendCodeObserver(ForgetPasswordPresenter presenter) {
      this.presenter = presenter;
   }

   // Starts a one-second ticker that drives the resend countdown
   @Override
   public void onResult(Object result) {
      ForgetPasswordPresenter current = this.presenter;
      // Disposing the previous countdown first stops two tickers from writing the view and the
      // sending flag at once.
      if (current.countdown != null) {
         current.countdown.dispose();
         current.countdown = null;
      }

      current.countdown = new CountdownObserver(current);
      // Ticks are observed on the Android main thread so CountdownObserver can update the view.
      Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ServiceRegistry.secondaryService).subscribe(current.countdown);
      current.b(current.countdown);
   }
}
