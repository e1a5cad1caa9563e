/*
 * Shows one type of message in a paged, pull-to-refresh list and lets the user mark a message
 * read, delete a single message, or switch into a selection mode with a bottom action bar. The
 * type is read from the arguments in initView and handed to the presenter in afterInit. The
 * presenter answers through the MessageView callbacks: showMessages, the load-more callbacks,
 * setSelectMode and hideContent. The list adapter is built on the first showMessages call and
 * reused after that, so code that touches it must check for null, as the long-click and load-more
 * callbacks do. The item handlers read the presenter's message list by adapter position, so that
 * list and the adapter's data must stay in step.
 */
package com.oblatix.app.moudle.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.dto.request.ReadMsgParam;
import com.oblatix.app.entity.vo.Message;
import com.oblatix.shome.R;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.base.dialog.BaseDialogFragment;
import app.common.ImageConfigs;
import app.api.ApiClient;
import io.reactivex.Observable;
import message.DeleteMessageObserver;
import message.MessageActionListener;
import message.MessageListPresenter;
import message.MessageView;
import message.ReadMessageObserver;
import app.observer.IoMainTransformer;
import app.util.shape.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageListFragment extends BaseDialogFragment implements MessageView {
    @BindView(R.id.rv_messages)
    public RecyclerView rvMessages;
    @BindView(R.id.srl_content)
    public SwipeRefreshLayout srlContent;

    public int messageType;
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.cl_message_delete)
    public ConstraintLayout clMessageDelete;
    @BindView(R.id.tv_all_choose)
    public TextView tvAllChoose;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    @Override
    public void initView() {
        // Needs the arguments bundle to be set, and a missing "message_type" key gives type 1.
        messageType = getArguments().getInt("message_type", 1);
    }

    @Override
    public void initListener() {
        rvMessages.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the content area marks the message read, but only while it is still
                // unread, so an already-read message sends no request.
                if (view.getId() == R.id.sl_content) {
                    MessageListPresenter listPresenter = (MessageListPresenter) presenter;
                    if (!g_2.v(listPresenter.messages)) {
                        Message message = listPresenter.messages.get(position);
                        if (message.isRead == Message.MESSAGE_ISREAD_FALSE) {
                            // The request takes the type from the presenter, not from this
                            // fragment's field.
                            int type = listPresenter.messageType;
                            Observable observable;
                            synchronized (HomeApi.class) {
                                // The body carries the current space id, the type, and a
                                // one-element id list holding this message's id.
                                ReadMsgParam param = new ReadMsgParam();
                                param.homeId = AppHelper.currentSpaceId;
                                param.type = type;
                                param.ids = new ArrayList<>();
                                param.ids.add(Long.valueOf(message.id));
                                observable = ApiClient.getInstance().create(HomeApiService.class).readMessages(param)
                                        .compose(IoMainTransformer.INSTANCE);
                            }
                            // Each request gets a new observer tied to the presenter, and that
                            // observer is also passed to the presenter's b after subscribing.
                            ReadMessageObserver readObserver = new ReadMessageObserver(listPresenter);
                            observable.subscribe(readObserver);
                            listPresenter.b(readObserver);
                        }
                    }
                } else if (view.getId() == R.id.tv_delete) {
                    // Deleting sends a one-element id list for the tapped message, with the
                    // presenter's type and no check of read state.
                    MessageListPresenter listPresenter = (MessageListPresenter) presenter;
                    Message message = listPresenter.messages.get(position);
                    Observable<BaseResult<Object>> observable = HomeApi.deleteMessages(listPresenter.messageType,
                            Collections.singletonList(message.id));
                    DeleteMessageObserver deleteObserver = new DeleteMessageObserver(listPresenter);
                    observable.subscribe(deleteObserver);
                    listPresenter.b(deleteObserver);
                }
            }
        });
        rvMessages.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-press enters selection mode only once the adapter exists, since
                // setSelectMode writes to the adapter.
                if (MessageListFragment.this.adapter != null) {
                    setSelectMode(true);
                }
            }
        });
        // Each control gets its own MessageActionListener, told apart by an integer code: 0 here
        // for pull-to-refresh, 1 to 3 for the three action-bar buttons, and 4 for load-more.
        srlContent.setOnRefreshListener(new MessageActionListener(this, 0));

        // throttleFirst lets the first click through and drops any others for the next 1000 ms, so
        // two taps 300 ms apart fire once.
        AppHelper.observeClicks(tvAllChoose).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MessageActionListener(this, 1));
        AppHelper.observeClicks(tvCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MessageActionListener(this, 2));
        AppHelper.observeClicks(tvDelete).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new MessageActionListener(this, 3));
    }

    @Override
    public void initData() {
        srlContent.setColorSchemeResources(R.color.main_color);
    }

    @Override
    public d_2 createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public void afterInit() {
        ((MessageListPresenter) presenter).loadMessages(messageType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_message_list;
    }

    public MessageListAdapter adapter;
    public boolean selectMode;

    /**
     * The first call sets up the list with a vertical layout, card spacing, an empty view, a
     * load-more view and a load-more listener. Later calls only refresh the edit mode and swap in
     * the new list.
     */
    @Override
    public void showMessages(List<Message> messages) {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMessages.setLayoutManager(layoutManager);
            rvMessages.addItemDecoration(ImageConfigs.createCardConfig(context, R.color.transparent,
                    R.dimen.dp_10, true));
            adapter = new MessageListAdapter(messages);
            // Copies the current selection mode and message type into the new adapter.
            adapter.editMode = selectMode;
            adapter.messageType = messageType;
            adapter.setLoadMoreView(new SimpleLoadMoreView());
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_message_empty, null);
            adapter.setEmptyView(emptyView);
            rvMessages.setAdapter(adapter);
            // The load-more listener is attached after setAdapter, together with the RecyclerView.
            // disableLoadMoreIfNotFullPage then turns load-more off when the first page does not
            // fill the screen.
            adapter.setOnLoadMoreListener(new MessageActionListener(this, 4), rvMessages);
            adapter.disableLoadMoreIfNotFullPage(rvMessages);
        } else {
            adapter.editMode = selectMode;
            // setNewData replaces the whole list rather than appending to it.
            adapter.setNewData(messages);
        }
    }

    /**
     * Shows or hides the delete bar and redraws every row so each row picks up the new edit mode.
     * This assumes the adapter already exists.
     */
    @Override
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        clMessageDelete.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        adapter.editMode = this.selectMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * Each load-more callback does nothing until the first page has built the adapter.
     */
    @Override
    public void onLoadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * After the base class hides the content, this stops the refresh spinner if a pull-to-refresh
     * is running. The null check covers calls made after the views are unbound.
     */
    @Override
    public void hideContent() {
        super.hideContent();
        if (srlContent != null && srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
    }
}
