/*
 * Called by the change-mobile observers to show the new number and the code-button label.
 */
package app.changemobile;

import app.mvp.fragment.MvpView;

public interface ChangeMobileView extends MvpView {
  void showMobile(String mobile);
  void showCodeButtonText(String codeButtonText);
}
