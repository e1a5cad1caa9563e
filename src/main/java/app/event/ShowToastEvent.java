package app.event;

/** Posted when the session ends (invalid token): shows content, logs out and returns to login. */
public class ShowToastEvent {
    public String content;

    public ShowToastEvent(String content) {
        this.content = content;
    }
}
