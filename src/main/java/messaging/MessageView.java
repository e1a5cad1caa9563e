package messaging;

import app.mvp.fragment.MvpView;

/**
 * The message centre: its tabs carry the unread count.
 */
public interface MessageView extends MvpView {

    void updateUnreadCount(int unreadCount);
}
