/*
 * View contract that the countdown observer uses to show its text.
 */
package app.forgetpassword;

import app.mvp.fragment.MvpView;

public interface ForgetPasswordView extends MvpView {
   void showToast(String text);
}
