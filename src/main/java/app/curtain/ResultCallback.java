/*
 * A single-method callback that delivers an operation's result of type T.
 */
package app.curtain;

/**
 * 操作回调
 */
public interface ResultCallback<T> {
	void onResult(T data);

}
