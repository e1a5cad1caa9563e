package app.userinfo;

import app.mvp.fragment.MvpView;

/**
 * The presenter drives this view. Both user-info subscribers pass it the name and avatar they just
 * cached.
 */
public interface UserInfoView extends MvpView {

    /**
     * 显示用户信息
     *
     * @param userName  用户名
     * @param imgSmpUrl 用户头像地址
     */
    void showUserInfo(String userName, String imgSmpUrl);

}
