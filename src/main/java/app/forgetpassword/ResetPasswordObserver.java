/*
 * Runs after a successful password reset. It passes a message to g_2.J, calls AppHelper.logout,
 * opens LoginActivity with login_type "password", hands BusEvent(4) to g_2.G and closes the view.
 */
package app.forgetpassword;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.g_2;

import app.observer.BaseObserver;
import app.util.shape.AppHelper;

import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.moudle.login.LoginActivity;

public class ResetPasswordObserver extends BaseObserver {
   public final ForgetPasswordPresenter presenter;

   public ResetPasswordObserver(ForgetPasswordPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onResult(Object result) {
      g_2.J("修改成功");
      AppHelper.logout();
      ForgetPasswordPresenter current = this.presenter;
      Context context = ((ForgetPasswordView) current.b).getHostActivity();
      Intent intent = new Intent(context, LoginActivity.class);
      intent.putExtra("login_type", "password");
      // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task and finishes the
      // activities above it, instead of stacking a new copy.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      context.startActivity(intent);
      g_2.G(new BusEvent(4));
      ((ForgetPasswordView) this.presenter.b).close();
   }
}
