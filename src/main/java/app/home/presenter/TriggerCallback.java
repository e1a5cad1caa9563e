/*
 * Observer that passes a fixed text to g_2.J when a request succeeds; it holds no state.
 */
package app.home.presenter;

import androidx.appcompat.widget.g_2;

import app.observer.BaseObserver;

import com.common.basic.protocol.bean.BaseResult;

public class TriggerCallback extends BaseObserver<BaseResult> {
    public TriggerCallback(HomePresenter presenter){}

    @Override
    public void onResult(BaseResult result) {
        g_2.J("触发成功");
    }
}
