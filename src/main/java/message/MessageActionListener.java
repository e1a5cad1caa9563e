/*
 * Sends the message list's user actions to MessageListPresenter through one class that serves as a
 * refresh, click and load-more listener. The kind given at construction picks the action.
 */
package message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblatix.app.moudle.message.MessageListFragment;

import io.reactivex.functions.Consumer;

/**
 * The message list's actions by kind: 0 pull to refresh, 1 select all, 2 cancel select mode,
 * 3 delete the checked messages, 4 load the next page.
 */
public class MessageActionListener implements SwipeRefreshLayout.OnRefreshListener, Consumer<Object>,
        BaseQuickAdapter.RequestLoadMoreListener {
    public final MessageListFragment fragment;
    public final int kind;

    public MessageActionListener(MessageListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * The refresh and load-more callbacks ignore which event fired and run whatever kind was set,
     * so the instance must be built with kind 0 for refresh and 4 for load-more.
     */
    @Override
    public void onRefresh() {
        accept(null);
    }

    @Override
    public void onLoadMoreRequested() {
        accept(null);
    }

    @Override
    public void accept(Object unit) {
        // The cast runs on every call, so the fragment's presenter must be a MessageListPresenter.
        MessageListPresenter presenter = (MessageListPresenter) fragment.presenter;
        switch (kind) {
            case 0:
                // Reloads page 1 and stores the fragment's messageType in the presenter for later
                // pages.
                presenter.loadMessages(fragment.messageType);
                break;
            case 1:
                presenter.checkAll(true);
                // checkAll only changes the rows' checkStatus, so the adapter has to redraw them.
                fragment.adapter.notifyDataSetChanged();
                break;
            case 2:
                presenter.checkAll(false);
                fragment.setSelectMode(false);
                break;
            case 3:
                presenter.deleteCheckedMessages();
                break;
            // Kind 4 and any other unlisted kind load the next page.
            default:
                presenter.loadMoreMessages();
                break;
        }
    }
}
