/*
 * Contract for the countdown button text and the success callback after code login.
 */
package login;

import app.mvp.fragment.MvpView;

public interface VerificationLoginView extends MvpView {

    void showSendButtonText(String text);

    void onLoginSuccess();
}
