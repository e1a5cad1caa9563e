/*
 * Callback contract the one-key login observer calls when the server returns login data.
 */
package login;

import app.mvp.fragment.MvpView;

public interface LoginView extends MvpView {

    void onLoginSuccess();
}
