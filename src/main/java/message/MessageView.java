package message;

import com.oblatix.app.entity.vo.Message;

import java.util.List;

import app.mvp.fragment.MvpView;

/**
 * The list of one message type: shows the pages, the select mode and the load-more state.
 */
public interface MessageView extends MvpView {

    void showMessages(List<Message> messages);

    void setSelectMode(boolean selectMode);

    void onLoadMoreEnd();

    void onLoadMoreComplete();

    void onLoadMoreFail();
}
