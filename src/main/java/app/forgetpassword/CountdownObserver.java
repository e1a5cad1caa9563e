/*
 * Shows resend-code countdown text in the view on each tick and keeps presenter.sending true while
 * the countdown runs. Once the count passes zero it shows the get-code prompt, clears the flag and
 * disposes itself.
 */
package app.forgetpassword;

import app.common.StringUtils;

import com.oblatix.shome.R;

import io.reactivex.internal.disposables.DisposableHelper;

import rx.observer.SingleUseObserver;

public class CountdownObserver extends SingleUseObserver<Long> {
   public final ForgetPasswordPresenter presenter;

   public CountdownObserver(ForgetPasswordPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable error) {
   }

   @Override
   public void onNext(Long elapsed) {
      // Observable.interval emits 0, 1, 2 and so on. Ticks 0 to 120 therefore show 120 down to 0,
      // and tick 121 gives -1 and takes the else branch.
      long remaining = 120L - elapsed;
      String text;
      if (remaining >= 0L) {
         text = StringUtils.getString(R.string.last_second);
         ((ForgetPasswordView) this.presenter.b).showToast(String.format(text, new Object[]{remaining}));
         this.presenter.sending = true;
      } else {
         text = StringUtils.getString(R.string.get_verification_code);
         ((ForgetPasswordView) this.presenter.b).showToast(text);
         this.presenter.sending = false;
         // Without this the ticker keeps firing and rewrites the prompt every second.
         dispose();
      }
   }
}
