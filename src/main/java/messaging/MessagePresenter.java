/*
 * Asks HomeApiService for the unread message count of the current space, for the first type in
 * messageTypes only, and passes the number to updateUnreadCount.
 */
package messaging;

import androidx.viewpager2.widget.d_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.MessageListParam;
import com.oblatix.app.entity.vo.Message;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import io.reactivex.Observable;

/**
 * The message centre: one tab per type, in ascending order, and the unread count of the first.
 */
public class MessagePresenter extends d_2<MessageView> {
    /**
     * Only index 0 is read here: it is the type whose unread count is fetched.
     */
    public final int[] messageTypes = {Message.MESSAGE_TYPE_SYS, Message.MESSAGE_TYPE_WARN,
            Message.MESSAGE_TYPE_ACTION_RECORD};

    public MessagePresenter(MessageView view) {
        super(view);
    }

    public void refreshUnreadCount() {
        Observable<BaseResult<Integer>> request;
        synchronized (HomeApi.class) {
            MessageListParam param = new MessageListParam();
            param.homeId = AppHelper.currentSpaceId;
            // The count covers only this one type, not the sum of all three.
            param.type = messageTypes[0];
            request = ApiClient.getInstance().create(HomeApiService.class).getUnreadMessageCount(param)
                    .compose(IoMainTransformer.INSTANCE);
        }
        BaseObserver<BaseResult<Integer>> observer = new BaseObserver<BaseResult<Integer>>(false) {
            @Override
            public void onResult(BaseResult<Integer> result) {
                // A null count is shown as 0 instead of failing when it is unboxed to int.
                b.updateUnreadCount(result.data == null ? 0 : result.data);
            }
        };
        request.subscribe(observer);
        b(observer);
    }
}
