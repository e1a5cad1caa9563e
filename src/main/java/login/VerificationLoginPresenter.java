/*
 * Holds the code login state shared by the consumer, the send observer and the countdown: the
 * typed phone and code, the countingDown flag and the live countdown subscriber.
 */
package login;

import io.reactivex.observers.DisposableObserver;

public class VerificationLoginPresenter extends androidx.viewpager2.widget.d_2 {
    /**
     * 正在倒计时
     */
    public boolean countingDown = false;

    public String phone;

    public String code;

    public DisposableObserver<Long> countdownSubscriber;

    public VerificationLoginPresenter(VerificationLoginView view) {
        super(view);
    }
}
