/*
 * Application exception, built with or without a message for BaseException.
 */
package app.error;

public class AppException extends BaseException {

    private static final long serialVersionUID = 1L;

    public AppException() {
    }
    public AppException(String msg) {
        super(msg);
    }
}
