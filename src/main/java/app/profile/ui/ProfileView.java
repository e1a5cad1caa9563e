/*
 * Callbacks that the profile observers and menu actions use to update the screen.
 */
package app.profile.ui;

import app.mvp.fragment.MvpView;

public interface ProfileView extends MvpView {

    void showMemberInfo(String relaname, String mobile, String avatar);

    void onHasDevicesChecked(boolean hasDevice);

    void onUnbindMobile(String mobile);

}
