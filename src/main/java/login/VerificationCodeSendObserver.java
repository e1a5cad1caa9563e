/*
 * Once a verification code is sent, starts a fresh countdown: any earlier CountdownSubscriber is
 * disposed, a new one is stored on the presenter, and an interval feeds it once a second.
 */
package login;

import com.common.basic.protocol.bean.BaseResult;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import app.observer.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerificationCodeSendObserver extends BaseObserver {
    public final VerificationLoginPresenter presenter;

    public VerificationCodeSendObserver(VerificationLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        BaseResult<Object> baseResult = (BaseResult<Object>) result;

        // Disposing first keeps two countdowns from writing the button text at the same time.
        if (presenter.countdownSubscriber != null) {
            presenter.countdownSubscriber.dispose();
            presenter.countdownSubscriber = null;
        }

        // Ticks are made on an IO thread and delivered on the main thread; the first arrives after
        // one second carrying 0, so the button first reads 120.
        presenter.countdownSubscriber = new CountdownSubscriber(presenter);

        // 设置登录界面验证码发送按钮倒计时，每秒一次
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(presenter.countdownSubscriber);
        presenter.b(presenter.countdownSubscriber);
    }
}
