/*
 * Fetches one message type from HomeApiService, PAGE_SIZE rows per request, and keeps the rows in
 * messages, which checkAll and deleteCheckedMessages work on. loadMessages stores the type and
 * asks for page 1, and loadMoreMessages asks for pageNo + 1. Page 1 replaces the list and later
 * pages are appended. The whole list then goes to showMessages.
 */
package message;

import androidx.viewpager2.widget.d_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.MessageListParam;
import com.oblatix.app.entity.vo.Message;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.home.presenter.DeviceMessageConsumer;
import app.observer.BaseObserver;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Loads the messages of one type page by page and deletes the checked ones. messages holds every
 * page loaded so far; a refresh starts again at page 1.
 */
public class MessageListPresenter extends d_2<MessageView> {
    public static final int PAGE_SIZE = 20;

    public final List<Message> messages = new ArrayList<>();
    public int messageType;
    /**
     * Holds the last page that arrived, not the last one requested. A failed request leaves it
     * unchanged, so the next load-more asks for the same page again.
     */
    public int pageNo = 1;

    public MessageListPresenter(MessageView view) {
        super(view);
    }

    public void loadMessages(int type) {
        messageType = type;
        requestPage(1);
    }

    public void loadMoreMessages() {
        requestPage(pageNo + 1);
    }

    /** The list shows from page 1 again, e.g. after a read or a delete. */
    public void reload() {
        requestPage(1);
    }

    public void requestPage(final int page) {
        Observable<BaseResult<List<Message>>> request;
        synchronized (HomeApi.class) {
            MessageListParam param = new MessageListParam();
            param.homeId = AppHelper.currentSpaceId;
            param.type = messageType;
            param.pageNo = page;
            param.pageSize = PAGE_SIZE;
            request = ApiClient.getInstance().create(HomeApiService.class).getMessageList(param)
                    .compose(IoMainTransformer.INSTANCE);
        }
        BaseObserver<BaseResult<List<Message>>> observer = new BaseObserver<BaseResult<List<Message>>>(true, false) {
            @Override
            public void onResult(BaseResult<List<Message>> result) {
                // A null data list counts as an empty page, which also ends load-more.
                List<Message> data = result.data == null ? new ArrayList<>() : result.data;
                pageNo = page;
                if (page == 1) {
                    // Page 1 drops the rows shown so far, so a refresh or a reload after a delete
                    // keeps no stale rows.
                    messages.clear();
                }
                messages.addAll(data);
                b.hideContent();
                b.showMessages(messages);
                // A short page is the last one.
                if (data.size() < PAGE_SIZE) {
                    b.onLoadMoreEnd();
                } else {
                    // With PAGE_SIZE 20, a page of 20 keeps load-more on. Exactly 40 messages
                    // therefore take a third, empty request to end it.
                    b.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loaded rows stay as they were and load-more is marked as failed.
                super.onError(e);
                b.hideContent();
                b.onLoadMoreFail();
            }
        };
        request.subscribe(observer);
        b(observer);
    }

    /** Select all (true) or none (false). */
    public void checkAll(boolean check) {
        // Acts on every loaded row, across all pages, and not only on the rows on screen.
        messages.forEach(check ? DeviceMessageConsumer.checkMessage : DeviceMessageConsumer.uncheckMessage);
    }

    /** Deletes the checked messages; with none checked nothing is sent. */
    public void deleteCheckedMessages() {
        // Collects the ids of checked rows from every loaded page, in list order.
        List<Long> ids = messages.stream().filter(m -> m.checkStatus).map(m -> m.id).collect(Collectors.toList());
        if (ids.isEmpty()) {
            return;
        }
        DeleteMessageObserver deleteObserver = new DeleteMessageObserver(this);
        // When the delete succeeds, DeleteMessageObserver ends select mode and reloads from page
        // 1.
        HomeApi.deleteMessages(messageType, ids).subscribe(deleteObserver);
        b(deleteObserver);
    }
}
