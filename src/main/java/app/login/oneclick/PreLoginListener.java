/*
 * Reacts to a token success by asking the shared auth helper to accelerate the login page, with a
 * PreLoginCallback receiving the result; failures are ignored.
 */
package app.login.oneclick;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PreLoginListener implements TokenResultListener {
    public final OneClickState state;

    public PreLoginListener(OneClickState state) {
        this.state = state;
    }

    @Override
    public void onTokenSuccess(String json) {
        try {
            String code = TokenRet.fromJson(json).getCode();
            // Comparing from the literal side keeps a null code from throwing. Any code other than
            // "600024" does nothing, and accelerateLoginPage is skipped when no helper has been
            // set on the shared state.
            if ("600024".equals(code)) {
                OneClickState state = this.state;
                PhoneNumberAuthHelper authHelper = state.authHelper;
                if (authHelper != null) {
                    authHelper.accelerateLoginPage(5000, new PreLoginCallback(state));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String json) {
    }
}
