/*
 * Holds the trimmed account and password that the password login consumer writes and reads.
 */
package login;

public class PasswordLoginPresenter extends androidx.viewpager2.widget.d_2 {

    public String account;

    public String password;

    public PasswordLoginPresenter(PasswordLoginView view) {
        super(view);
    }
}
