/*
 * Click listener that opens one of two in-app web pages through AppHelper.startWebActivity,
 * choosing by kind. A kind of 0 opens the user agreement, and every other value opens the privacy
 * policy.
 */
package app.device;

import android.content.Context;
import android.view.View;

import app.api.ApiClient;
import app.util.shape.AppHelper;

public final class AgreementClickListener implements View.OnClickListener {

    public final Context context;

    public final int kind;
    private static final int USER_AGREEMENT = 0;


    public AgreementClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case USER_AGREEMENT:
                // The relative path is appended straight to ApiClient.baseUrl, so that base has to
                // end with a slash.
                AppHelper.startWebActivity(this.context, "《用户协议》",
                        ApiClient.baseUrl + "app/userAgreement.html");
                break;
            default:
                AppHelper.startWebActivity(this.context, "《隐私政策》",
                        ApiClient.baseUrl + "app/privacyAgreement.html");
        }
    }
}
