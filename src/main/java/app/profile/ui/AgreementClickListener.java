/*
 * Opens an in-app web page when the view is clicked, picking the page by the kind fixed at
 * construction. The fragment's context starts the page. The page's title is fixed text, and its
 * address is a relative path appended to ApiClient.baseUrl.
 */
package app.profile.ui;

import android.view.View;

import app.api.ApiClient;
import app.mvp.fragment.MvpFragment;
import app.util.shape.AppHelper;

import com.oblatix.app.moudle.profile.ProfileFragment;

public final class AgreementClickListener implements View.OnClickListener {
    // 0 opens the user agreement, any other value the privacy policy
    public final int kind;

    public final ProfileFragment fragment;

    public AgreementClickListener(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MvpFragment mvpFragment = fragment;
        switch (kind) {
            case 0:
                // The path is joined by plain concatenation, so baseUrl must already end with a
                // slash.
                AppHelper.startWebActivity(mvpFragment.context, "《用户协议》", ApiClient.baseUrl + "app/userAgreement.html");
                return;
            default:
                AppHelper.startWebActivity(mvpFragment.context, "《隐私政策》", ApiClient.baseUrl + "app/privacyAgreement.html");
        }
    }
}
