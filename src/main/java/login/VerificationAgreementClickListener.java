/*
 * Opens the user agreement or privacy policy page for the verification login screen, with the type
 * fixed at construction.
 */
package login;

import android.view.View;

import com.oblatix.app.moudle.login.VerificationLoginFragment;

import app.api.ApiClient;
import app.util.shape.AppHelper;

/**
 * 点击事件
 */
public final class VerificationAgreementClickListener implements View.OnClickListener {
    public final VerificationLoginFragment fragment;
    public final int type;

    public VerificationAgreementClickListener(VerificationLoginFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 is the user agreement; any other type, such as 1, opens the privacy policy, both
        // under ApiClient.baseUrl.
        switch (type) {
            case 0:
                AppHelper.startWebActivity(fragment.context, "《用户协议》", ApiClient.baseUrl + "app/userAgreement.html");
                break;
            default:
                AppHelper.startWebActivity(fragment.context, "《隐私政策》", ApiClient.baseUrl + "app/privacyAgreement.html");
                break;
        }
    }
}
