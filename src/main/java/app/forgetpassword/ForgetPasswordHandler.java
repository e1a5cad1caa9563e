/*
 * Handles the forgot-password screen's events as RxJava consumers. Each instance is bound to one
 * activity and one selector, and accept sends the event to the matching private method. The
 * text-change handlers copy trimmed phone, code and password values into the presenter, and the
 * send-code and submit handlers validate those values before starting a request. Each request's
 * observer is passed to presenter.b. The presenter's sending flag blocks repeated send-code clicks
 * from the request until the countdown ends.
 */
package app.forgetpassword;

import android.text.TextUtils;
import android.view.View;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.widget.EditText;

import androidx.appcompat.widget.g_2;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.StringUtils;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.ResetPwdParam;
import com.oblatix.app.moudle.forgetpwd.ForgetPasswordActivity;
import com.oblatix.shome.R;

import io.reactivex.functions.Consumer;

import java.util.regex.Pattern;

import app.api.ApiClient;

import io.reactivex.Observable;

import kotlin.Unit;

// One listener class for the screen's events; the selector chooses which event is handled
public final class ForgetPasswordHandler implements Consumer {

   /**
    * Picks the branch in accept: 0 close, 1 phone text, 2 code text, 3 password text, 4 send code,
    * 5 password visibility, and any other value submit.
    */
   public final int selector;
   public final ForgetPasswordActivity target;

   @Override
   public final void accept(Object o) {
      // The cast on o must suit the selector: click branches expect Unit and text branches expect
      // CharSequence, and a mismatch throws ClassCastException. Branch 5 ignores o.
      switch (this.selector) {
         case 0:
            this.onCloseClicked(this.target, (Unit) o);
            break;
         case 1:
            this.onPhoneChanged(this.target, (CharSequence) o);
            break;
         case 2:
            this.onCodeChanged(this.target, (CharSequence) o);
            break;
         case 3:
            this.onPasswordChanged(this.target, (CharSequence) o);
            break;
         case 4:
            this.onSendCodeClicked(this.target, (Unit) o);
            break;
         case 5:
            this.onPasswordVisibilityClicked(this.target);
            break;
         default:
            this.onSubmitClicked(this.target, (Unit) o);
      }

   }

   private void onCloseClicked(ForgetPasswordActivity activity, Unit event) {
      activity.finish();
   }

   private void onPhoneChanged(ForgetPasswordActivity activity, CharSequence text) {
      ForgetPasswordPresenter presenter = (ForgetPasswordPresenter) activity.presenter;
      presenter.phone = text.toString().trim();
      // The notice is decided on the raw text, while the presenter keeps the trimmed copy that the
      // click handlers check with StringUtils.isValidPhone.
      if (Patterns.PHONE.matcher(text).matches()) {
         activity.tvMobileNotice.setVisibility(View.GONE);
      } else {
         activity.tvMobileNotice.setVisibility(View.VISIBLE);
      }

   }

   private void onCodeChanged(ForgetPasswordActivity activity, CharSequence text) {
      ((ForgetPasswordPresenter) activity.presenter).code = text.toString().trim();
   }

   private void onPasswordChanged(ForgetPasswordActivity activity, CharSequence text) {
      ((ForgetPasswordPresenter) activity.presenter).password = text.toString().trim();
   }

   private void onSendCodeClicked(ForgetPasswordActivity activity, Unit event) {
      ForgetPasswordPresenter presenter = (ForgetPasswordPresenter) activity.presenter;
      // While a code request or a countdown is active, clicks are ignored and no message is given.
      if (!presenter.sending) {
         if (!TextUtils.isEmpty(presenter.phone) && StringUtils.isValidPhone(presenter.phone)) {
            String userMobile = AppHelper.userMobile;
            // When a signed-in mobile is known, only that number may request a code. An empty
            // userMobile skips this comparison.
            if (!TextUtils.isEmpty(userMobile) && !TextUtils.equals(presenter.phone, userMobile)) {
               g_2.J("请输入当前账号手机");
            } else {
               Observable<BaseResult<Object>> request = HomeApi.sendVerificationCode(presenter.phone, "SMS_171080206");
               SendCodeObserver observer = new SendCodeObserver(presenter);
               // Set before subscribing so that a second click during the request is dropped. The
               // doOnError hook clears it on failure, and on success CountdownObserver keeps it
               // set until the count ends.
               presenter.sending = true;
               request.doOnError(new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable e) {
                     presenter.sending = false;
                  }
               }).subscribe(observer);
               presenter.b(observer);
            }
         } else {
            String message = StringUtils.getString(R.string.input_correct_phone_number);
            g_2.J(message);
         }
      }

   }

   private void onPasswordVisibilityClicked(ForgetPasswordActivity activity) {
      // Selected means the password is shown in plain text. A selected switch goes back to masked
      // input, an unselected one unmasks it, and the switch state is then flipped.
      boolean selected = activity.ivPwdShowSwitch.isSelected();
      if (selected) {
         activity.etNewPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      } else {
         activity.etNewPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      }

      // Changing the transformation method can move the cursor, so this places it after the last
      // character.
      EditText input = activity.etNewPwdInput;
      int length = input.getText().length();
      input.setSelection(length);
      activity.ivPwdShowSwitch.setSelected(selected ^ true);
   }

   private void onSubmitClicked(ForgetPasswordActivity activity, Unit event) {
      ForgetPasswordPresenter presenter = (ForgetPasswordPresenter) activity.presenter;
      // Checks run in order and stop at the first failure: phone format, match with the signed-in
      // mobile, non-empty code, non-empty password, then password format.
      if (!TextUtils.isEmpty(presenter.phone) && StringUtils.isValidPhone(presenter.phone)) {
         String userMobile = AppHelper.userMobile;
         if (!TextUtils.isEmpty(userMobile) && !TextUtils.equals(presenter.phone, userMobile)) {
            g_2.J("请输入当前账号手机");
         } else if (TextUtils.isEmpty(presenter.code)) {
            g_2.J("请输入验证码");
         } else if (TextUtils.isEmpty(presenter.password)) {
            g_2.J("密码不能为空");
         } else {
            String password = presenter.password;
            String trimmed = "";
            if (password != null) {
               trimmed = password.trim();
            }

            // Requires 6 to 12 ASCII letters or digits. For example, "abc123" passes, while
            // "abc12" (five characters) and "abc 123" (contains a space) fail.
            if (!Pattern.matches("^[a-zA-Z0-9]{6,12}$", trimmed)) {
               g_2.J("密码格式不合法");
            } else {
               String phone = presenter.phone;
               String code = presenter.code;
               // Only the MD5 hash of the password is put into the request. Mobile and code go as
               // stored.
               String hashedPassword = StringUtils.md5(presenter.password);
               Observable request;
               // Holds the HomeApi class monitor while the parameter and the service call are
               // built.
               synchronized (HomeApi.class) {
                  ResetPwdParam param = new ResetPwdParam();
                  param.mobile = phone;
                  param.code = code;
                  param.newPassword = hashedPassword;
                  request = ApiClient.getInstance().create(HomeApiService.class).updateResetByMobilePassword(param).compose(IoMainTransformer.INSTANCE);
               }
               ResetPasswordObserver observer = new ResetPasswordObserver(presenter);
               request.subscribe(observer);
               presenter.b(observer);
            }
         }
      } else {
         String message = StringUtils.getString(R.string.input_correct_phone_number);
         g_2.J(message);
      }

   }

   /**
    * One instance is made per event source, with the selector chosen from the values listed on the
    * field.
    */
   public ForgetPasswordHandler(ForgetPasswordActivity target, int selector) {
      this.selector = selector;
      this.target = target;
   }
}
