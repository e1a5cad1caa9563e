/*
 * Holds the member's mobile, name and avatar, filled in by MemberInfoObserver.
 */
package app.profile.ui;

public class ProfilePresenter extends androidx.viewpager2.widget.d_2 {
    public String mobile;
    public String relaName;
    public String avatar;

    public ProfilePresenter(ProfileView view) {
        super(view);
    }
}
