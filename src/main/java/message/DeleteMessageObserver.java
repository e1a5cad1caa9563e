package message;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

/**
 * Messages were deleted: select mode ends, the list loads again and the unread badge is counted
 * again (BusEvent 8).
 */
public class DeleteMessageObserver extends BaseObserver<BaseResult<Object>> {
    public final MessageListPresenter presenter;

    public DeleteMessageObserver(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<Object> result) {
        presenter.b.setSelectMode(false);
        presenter.reload();
        g_2.G(new BusEvent(BusEvent.EVENT_MESSAGE_READ));
    }
}
