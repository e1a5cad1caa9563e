/*
 * Binds four controls of the custom auth page layout to LoginClickListener instances that share
 * this delegate's LoginAuthState. Each listener gets its control's position, and position 3 falls
 * to LoginClickListener's default branch.
 */
package app.login.oneclick;

import android.view.View;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.oblatix.shome.R;

public class OneClickViewDelegate extends AbstractPnsViewDelegate {
    public final LoginAuthState authState;

    public OneClickViewDelegate(LoginAuthState state) {
        this.authState = state;
    }

    @Override
    public void onViewCreated(View view) {
        findViewById(R.id.iv_close).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.tv_verification_login).setOnClickListener(new LoginClickListener(this, 1));
        findViewById(R.id.tv_password_login).setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.iv_wechat_login).setOnClickListener(new LoginClickListener(this, 3));
    }
}
