/*
 * Presenter bound to a LoginView, adding no state of its own.
 */
package login;

public class OneKeyLoginPresenter extends androidx.viewpager2.widget.d_2 {

    public OneKeyLoginPresenter(LoginView view) {
        super(view);
    }
}
