package app.error;

/** The app's checked exception base, which AppException extends. */
public class BaseException extends Exception {

    public BaseException() {
    }

    public BaseException(String msg) {
        super(msg);
    }
}
