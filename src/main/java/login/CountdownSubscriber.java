/*
 * Drives the send-code button countdown from one-second interval ticks, writing the seconds left
 * to the view and keeping the presenter's countingDown flag in step.
 */
package login;

import com.oblatix.shome.R;

import app.common.StringUtils;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.observers.DisposableObserver;

public class CountdownSubscriber extends DisposableObserver<Long> {
    public final VerificationLoginPresenter presenter;

    public CountdownSubscriber(VerificationLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    // 120秒倒计时，结束后恢复按钮文字并停止计时
    @Override
    public void onNext(Long aLong) {
        // Ticks count up from 0, so tick 0 shows 120 and tick 120 shows 0; tick 121 gives -1,
        // which restores the button text, clears the flag and disposes.
        if ((120L - aLong) >= 0L) {
            ((VerificationLoginView) presenter.b).showSendButtonText(String.format(StringUtils.getString(R.string.last_second), 120L - aLong));
            presenter.countingDown = true;
        } else {
            ((VerificationLoginView) presenter.b).showSendButtonText(StringUtils.getString(R.string.get_verification_code));
            presenter.countingDown = false;
            dispose();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
