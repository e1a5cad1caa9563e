/*
 * Single-use observer that copies the name and avatar from a UserInfo onto the presenter and shows
 * them on the presenter's view, as UserInfoRefreshSubscriber does.
 */
package app.userinfo;

import com.oblatix.app.entity.vo.UserInfo;

import java.util.Objects;

import rx.observer.SingleUseObserver;

public class UserInfoSubscriber extends SingleUseObserver {
    public final UserInfoPresenter presenter;

    public UserInfoSubscriber(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object value) {
        UserInfo userInfo = (UserInfo) value;
        UserInfoPresenter userInfoPresenter = this.presenter;
        String str = userInfo.mobile;
        Objects.requireNonNull(userInfoPresenter);
        UserInfoPresenter userInfoPresenter2 = this.presenter;
        String str2 = userInfo.relaname;
        userInfoPresenter2.relaName = str2;
        String str3 = userInfo.avatar;
        userInfoPresenter2.avatarUrl = str3;
        ((UserInfoView) userInfoPresenter2.b).showUserInfo(str2, str3);
    }

    /**
     * Errors are ignored here, so a failed fetch leaves the presenter's fields and the view
     * unchanged.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
