package app.splash;

import io.reactivex.disposables.Disposable;
import androidx.viewpager2.widget.d_2;

/**
 * Presenter of the splash view
 *
 *
 */
public class SplashPresenter extends d_2 {
    public Disposable countdownDisposable;

    /**
     * The view is handed to the superclass; countdownDisposable starts as null.
     */
    public SplashPresenter(SplashView view) {
        super(view);
    }

}
