/*
 * Observer that, on success, passes a fixed text to g_2.J and then reports true to the
 * ResultCallback it was built with; the presenter argument is not stored.
 */
package app.home.presenter;

import androidx.appcompat.widget.g_2;

import app.curtain.ResultCallback;
import app.observer.BaseObserver;

import com.common.basic.protocol.bean.BaseResult;

public class ControlCallback extends BaseObserver<BaseResult> {
    public final ResultCallback listener;

    public ControlCallback(HomePresenter presenter, ResultCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onResult(BaseResult result) {
        g_2.J("操作成功");
        this.listener.onResult(Boolean.valueOf(true));
    }
}
