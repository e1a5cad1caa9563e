/*
 * Handles the click and text events of the verification login screen, one consumer per action
 * code. It stores the trimmed phone and code, requests a code only when no countdown is running,
 * and logs in only while countingDown is set, a flag kept current by the code request, its error
 * handler and the CountdownSubscriber.
 */
package login;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.login.VerificationLoginFragment;
import com.oblatix.shome.R;

import app.api.HomeApi;
import app.common.StringUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 事件响应consumer
 *
 * 控件点击,输入响应
 */
public final class VerificationLoginActionConsumer implements Consumer {
    public final VerificationLoginFragment fragment;
    public final int action;

    public VerificationLoginActionConsumer(VerificationLoginFragment verificationLoginFragment, int action) {
        this.action = action;
        switch (action) {
            default:
                this.fragment = verificationLoginFragment;
                break;
        }
    }

    @Override
    public final void accept(Object o) {
        // Codes: 0 closes the activity, 1 WeChat login, 2 phone text, 3 code text, 4 send code, 5
        // password login, 6 one-key login, and any other value logs in.
        switch (action) {
            case 0:
                fragment.getActivity().finish();
                break;
            case 1:
                if (!fragment.cbPrivacy.isChecked()) {
                    g_2.I(R.string.plz_check_agreement);
                    return;
                }
                if (fragment.getActivity() instanceof LoginActivity) {
                    ((LoginActivity) fragment.getActivity()).loginWithWechat();
                }
                break;
            case 2:
                // The event value is the edited text, stored trimmed.
                fragment.presenter.phone = ((CharSequence) o).toString().trim();
                break;
            case 3:
                fragment.presenter.code = ((CharSequence) o).toString().trim();
                break;
            case 4: {
                VerificationLoginPresenter presenter = fragment.presenter;
                // While countingDown is set, send taps do nothing, which covers both a pending
                // request and a running countdown.
                if (!presenter.countingDown) {
                    // An empty phone, or one StringUtils.isValidPhone rejects, stops here before
                    // the flag is touched.
                    if (TextUtils.isEmpty(presenter.phone) || !StringUtils.isValidPhone(presenter.phone)) {
                        g_2.J(StringUtils.getString(R.string.input_correct_phone_number));
                        return;
                    }

                    Observable<BaseResult<Object>> observable = HomeApi.sendVerificationCode(presenter.phone, "SMS_TEMPLATE_CODE");
                    VerificationCodeSendObserver observer = new VerificationCodeSendObserver(presenter);
                    // The flag is raised before the request so quick repeat taps are ignored;
                    // doOnError lowers it again so a failed send can be retried.
                    presenter.countingDown = true;
                    observable.doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            presenter.countingDown = false;
                        }
                    }).subscribe(observer);
                    presenter.b(observer);
                }
                break;
            }
            case 5: {
                if (fragment.getActivity() instanceof LoginActivity) {
                    ((LoginActivity) fragment.getActivity()).showPasswordLogin();
                }
                break;
            }
            case 6: {
                if (fragment.getActivity() instanceof LoginActivity) {
                    ((LoginActivity) fragment.getActivity()).startOneKeyLogin();
                }
                break;
            }
            default:
                if (!fragment.cbPrivacy.isChecked()) {
                    g_2.I(R.string.plz_check_agreement);
                    return;
                }
                VerificationLoginPresenter presenter = fragment.presenter;
                // The flag also shows that a code was requested: once the countdown runs out it is
                // cleared, and login is refused until a new code is sent.
                if (!presenter.countingDown) {
                    g_2.J(StringUtils.getString(R.string.plz_send_verification));
                    return;
                }
                if (TextUtils.isEmpty(presenter.phone) || TextUtils.isEmpty(presenter.code)) {
                    g_2.J(StringUtils.getString(R.string.mobile_verification_noempty));
                    return;
                }
                // Login type 1 sends the trimmed phone and code without hashing.
                Observable<BaseResult<LoginResult>> observable = HomeApi.login(
                        1,
                        presenter.phone,
                        presenter.code);
                VerificationLoginObserver observer = new VerificationLoginObserver(presenter);
                observable.subscribe(observer);
                presenter.b(observer);
                break;
        }
    }
}
