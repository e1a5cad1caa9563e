/*
 * Copies mobile, real name and avatar from a fetched UserInfo into the presenter's fields, then
 * passes the same values to the view.
 */
package app.profile.ui;

import app.observer.BaseObserver;

import com.oblatix.app.entity.vo.UserInfo;

public class MemberInfoObserver extends BaseObserver<UserInfo> {
    public final ProfilePresenter presenter;

    public MemberInfoObserver(ProfilePresenter presenter, boolean activated) {
        super(activated);
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserInfo data) {
        String mobile = data.mobile;
        String relaName = data.relaname;
        String avatar = data.avatar;

        ProfilePresenter presenter = this.presenter;

        // The stored mobile is what ProfileMenuConsumer's default branch later passes to
        // onUnbindMobile.
        presenter.mobile = mobile;
        presenter.relaName = relaName;
        presenter.avatar = avatar;

        ((ProfileView) presenter.b).showMemberInfo(relaName, mobile, avatar);
    }
}
