/*
 * Observer for the unread-message count. It sets hasLoadedMessages so loadHomeData stops asking
 * for the count, then opens a warning dialog on the host activity when the count is above zero.
 */
package app.home.presenter;

import app.device.DialogUtils;
import app.observer.BaseObserver;

import com.common.basic.protocol.bean.BaseResult;

public class MessageCallback extends BaseObserver<BaseResult<Integer>> {
    public final HomePresenter presenter;

    public MessageCallback(HomePresenter presenter, boolean showError) {
        super(showError);
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<Integer> result) {
        this.presenter.hasLoadedMessages = true;
        if (result.data.intValue() > 0) {
            DialogUtils.showWarnMsgDialog(((HomeView) this.presenter.b).getHostActivity(), result.data, null, null);
        }

    }
}
