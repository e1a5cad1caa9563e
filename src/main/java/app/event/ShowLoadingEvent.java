package app.event;

/** Posted by BaseObserver around a request: isShow true shows the loading dialog, false hides it. */
public class ShowLoadingEvent {
    public boolean isShow;

    public ShowLoadingEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
