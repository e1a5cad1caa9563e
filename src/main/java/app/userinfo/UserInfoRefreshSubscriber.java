/*
 * Receives refreshed user info and saves the name and avatar on the presenter, so later actions
 * such as opening the name editor see them, then shows both on the view.
 */
package app.userinfo;

import com.oblatix.app.entity.vo.UserInfo;

import app.observer.BaseObserver;

import java.util.Objects;

public class UserInfoRefreshSubscriber extends BaseObserver {
    public final UserInfoPresenter presenter;

    public UserInfoRefreshSubscriber(UserInfoPresenter presenter, boolean b) {
        super(b);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object value) {
        UserInfo userInfo = (UserInfo) value;
        UserInfoPresenter current = this.presenter;
        String mobile = userInfo.mobile;
        Objects.requireNonNull(current);
        UserInfoPresenter userInfoPresenter = this.presenter;
        // The chained assignments store each value on the presenter and also keep it in a local
        // for the showUserInfo call.
        String str = userInfoPresenter.relaName = userInfo.relaname;
        String str2 = userInfoPresenter.avatarUrl = userInfo.avatar;
        ((UserInfoView) userInfoPresenter.b).showUserInfo(str, str2);
    }
}
