/*
 * Contract the password login observer calls once a login returns data.
 */
package login;

import app.mvp.fragment.MvpView;

public interface PasswordLoginView extends MvpView {

    void onLoginSuccess();
}
