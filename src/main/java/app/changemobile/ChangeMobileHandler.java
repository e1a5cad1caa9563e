/*
 * One Consumer class serves every control of the change-mobile screen, and the constructor's type
 * picks the action. The text-change types store the trimmed mobile and code on the activity's
 * ChangeMobilePresenter. The send-code type checks that state, requests an SMS code and hands the
 * reply to SendCodeObserver. The default type submits the new mobile and code and hands the reply
 * to BindMobileObserver. The presenter's counting flag, shared with SendCodeObserver and
 * CountdownObserver, blocks repeat sends.
 */
package app.changemobile;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.StringUtils;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.BindMobileParam;
import com.oblatix.app.moudle.changemobile.ChangeMobileActivity;
import com.oblatix.shome.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class ChangeMobileHandler implements Consumer {

  /**
   * Selects the branch in accept: 0 finishes the activity, 1 and 2 store the code and mobile, 3
   * sends a code, and any other value binds the mobile.
   */
  public final int type;
  public final ChangeMobileActivity activity;

  public ChangeMobileHandler(ChangeMobileActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void accept(Object obj) {
    switch (type) {
      case 0: // 返回
        ChangeMobileActivity activity0 = activity;
        activity0.finish();
        break;

      case 1: // onCodeTextChanged
        CharSequence codeChar = (CharSequence) obj;
        ChangeMobileActivity activity1 = activity;
        activity1.presenter.code = codeChar.toString().trim();
        break;

      case 2: // onMobileTextChanged
        CharSequence mobileChar = (CharSequence) obj;
        activity.presenter.mobile = mobileChar.toString().trim();
        break;
      case 3: // 发送验证码
        ChangeMobileActivity activity3 = activity;
        final ChangeMobilePresenter presenter = activity3.presenter;
        // While a countdown runs or a send request is still pending, a repeat tap returns here
        // without doing anything.
        if (presenter.counting) return;
        if (TextUtils.isEmpty(presenter.mobile) || !StringUtils.isValidPhone(presenter.mobile)) {
          g_2.I(R.string.input_correct_phone_number);
          return;
        }
        String currentMobile = AppHelper.userMobile;
        // Sending to the number already on the account is refused, but the check is skipped when
        // no current mobile is known.
        if (!TextUtils.isEmpty(currentMobile)
          && TextUtils.equals(presenter.mobile, currentMobile)) {
          g_2.I(R.string.mobile_some_current_plz_input_new);
          return;
        }
        Observable<BaseResult<Object>> observable = HomeApi.sendVerificationCode(presenter.mobile, "SMS_171080205");
        SendCodeObserver observer = new SendCodeObserver(presenter);
        // Set before subscribing so that a second tap during the request is blocked; only the
        // error path below clears it, and after a success CountdownObserver takes it over.
        presenter.counting = true;
        observable.doOnError(new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) {
            presenter.counting = false;
          }
        }).subscribe(observer);
        presenter.b(observer);
        break;

      default: // 绑定手机号
        ChangeMobileActivity activity4 = activity;
        ChangeMobilePresenter mPresenter = activity4.presenter;
        if (TextUtils.isEmpty(mPresenter.mobile) || !StringUtils.isValidPhone(mPresenter.mobile)) {
          g_2.J(StringUtils.getString(R.string.input_correct_phone_number));
          return;
        }
        // Only the presence of the code is checked, not its length or format.
        if (TextUtils.isEmpty(mPresenter.code)) {
          g_2.J("请输入验证码");
          return;
        }
        String mobile = mPresenter.mobile;
        String code = mPresenter.code;
        Observable updateMobile;
        synchronized (HomeApi.class) {
          BindMobileParam param = new BindMobileParam();
          param.newMobile = mobile;
          param.code = code;
          updateMobile = ApiClient.getInstance().create(HomeApiService.class).bindMobile(param).compose(IoMainTransformer.INSTANCE);
        }
        BindMobileObserver observer1 = new BindMobileObserver(mPresenter);
        updateMobile.subscribe(observer1);
        mPresenter.b(observer1);
        break;
    }
  }
}
