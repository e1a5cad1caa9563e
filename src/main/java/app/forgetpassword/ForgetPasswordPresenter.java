/*
 * Holds the forgot-password form state. The handler fills it from text input, and the handler and
 * observers read and update it.
 */
package app.forgetpassword;

import androidx.viewpager2.widget.d_2;

import rx.observer.SingleUseObserver;

public class ForgetPasswordPresenter extends d_2 {
   public String code;
   public SingleUseObserver<Long> countdown;
   public String password;
   public String phone;
   /**
    * While true, send-code clicks are ignored.
    */
   public boolean sending = false;

   public ForgetPasswordPresenter(ForgetPasswordView view) {
      super(view);
   }
}
