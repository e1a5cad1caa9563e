package message;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

/**
 * A message was read: the list shows it without its dot and the unread badge is counted again
 * (BusEvent 8).
 */
public class ReadMessageObserver extends BaseObserver<BaseResult<Object>> {
    public final MessageListPresenter presenter;

    public ReadMessageObserver(MessageListPresenter presenter) {
        super(true, false);
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<Object> result) {
        presenter.reload();
        g_2.G(new BusEvent(BusEvent.EVENT_MESSAGE_READ));
    }
}
