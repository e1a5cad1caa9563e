package app.splash;

import androidx.viewpager2.widget.d_2;

/**
 * Presenter of the splash view
 *
 *
 */
public class SplashPresenter extends d_2 {
    public f7.b_2 mDisposable;

    /**
     * The view is handed to the superclass; mDisposable starts as null.
     */
    public SplashPresenter(SplashView view) {
        super(view);
    }

}
