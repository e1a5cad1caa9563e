/*
 * Handles the click and text events of the password login screen, one consumer per action code.
 * Text events store the trimmed account and password on the presenter, and the login action checks
 * them before subscribing a PasswordLoginObserver to the login request. The privacy checkbox must
 * be ticked before WeChat or password login goes ahead.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.moudle.forgetpwd.ForgetPasswordActivity;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.login.PasswordLoginFragment;
import com.oblatix.shome.R;

import java.util.regex.Pattern;

import app.api.HomeApi;
import app.common.StringUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 事件响应consumer
 *
 * 控件点击,输入响应
 */
public final class PasswordLoginActionConsumer implements Consumer {
    public final PasswordLoginFragment fragment;
    public final int action;

    public PasswordLoginActionConsumer(PasswordLoginFragment passwordLoginFragment, int action) {
        this.action = action;
        switch (action) {
            default:
                this.fragment = passwordLoginFragment;
                break;
        }
    }

    @Override
    public final void accept(Object o) {
        // Action codes: 0 closes the activity, 1 WeChat login, 2 and 3 text changes, 4 password
        // visibility, 5 switch to code login, 6 forgot password, and any other value logs in.
        switch (action) {
            case 0:
                fragment.getActivity().finish();
                break;
            case 1:
                if (!fragment.cbPrivacy.isChecked()) {
                    g_2.I(R.string.plz_check_agreement);
                    return;
                }
                // Only a LoginActivity host can start WeChat login; with another host the tap does
                // nothing.
                if (fragment.getActivity() instanceof LoginActivity) {
                    ((LoginActivity) fragment.getActivity()).loginWithWechat();
                }
                break;
            case 2: {
                // The event value is the edited text; trimming means "  abc  " is stored as "abc".
                fragment.presenter.account = ((CharSequence) o).toString().trim();
                break;
            }
            case 3:
                fragment.presenter.password = ((CharSequence) o).toString().trim();
                break;
            case 4: {
                // A selected switch means the password is shown, so a tap then hides it and vice
                // versa; the selected state is flipped afterwards to match.
                boolean isSelected = fragment.ivPwdShowSwitch.isSelected();
                if (isSelected) {
                    fragment.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 暗文
                } else {
                    fragment.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 明文
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                fragment.etPassword.setSelection(fragment.etPassword.getText().length());
                fragment.ivPwdShowSwitch.setSelected(!isSelected);
                break;
            }
            case 5:
                if (fragment.getActivity() instanceof LoginActivity) {
                    ((LoginActivity) fragment.getActivity()).showVerificationLogin();
                }
                break;
            case 6: {
                Context context = fragment.getActivity();
                String title = StringUtils.getString(R.string.forget_password);
                Intent intent = new Intent(context, ForgetPasswordActivity.class);
                intent.putExtra("page_title", title);
                context.startActivity(intent);
                break;
            }
            default:
                if (!fragment.cbPrivacy.isChecked()) {
                    g_2.I(R.string.plz_check_agreement);
                    return;
                }

                // The raw fields are checked first, then the trimmed presenter values, so input of
                // only spaces passes here but is caught below.
                if (TextUtils.isEmpty(fragment.etUserAccount.getText()) ||
                        TextUtils.isEmpty(fragment.etPassword.getText())) {
                    g_2.J(StringUtils.getString(R.string.account_password_noempty));
                    return;
                }

                PasswordLoginPresenter presenter = fragment.presenter;

                if (TextUtils.isEmpty(presenter.account)) {
                    g_2.J("账号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(presenter.password)) {
                    g_2.J("密码不能为空");
                    return;
                }

                // Six to twelve ASCII letters or digits: "abc12" is rejected for length and
                // "abc12!" for the symbol, while "abc123" passes.
                if (!Pattern.matches("^[a-zA-Z0-9]{6,12}$", presenter.password == null ? "" : presenter.password.trim())) {
                    g_2.J("密码格式不合法");
                    return;
                }

                // Login type 0 sends the account and the MD5 hash of the trimmed password.
                Observable<BaseResult<LoginResult>> observable = HomeApi.login(
                        0,
                        presenter.account,
                        StringUtils.md5(presenter.password));
                PasswordLoginObserver observer = new PasswordLoginObserver(presenter);
                // The observer is subscribed and then handed to the presenter.
                observable.subscribe(observer);
                presenter.b(observer);
                break;
        }
    }
}
