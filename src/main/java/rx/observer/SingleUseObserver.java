/*
 * Accepts exactly one upstream Disposable: onSubscribe stores it by compare-and-set and calls
 * onStart only when that succeeds, while any later one is disposed at once. isDisposed and dispose
 * both work through the DISPOSED sentinel in that same reference, so disposing before subscription
 * makes the later arrival get disposed as well.
 */
package rx.observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.ProtocolViolationException;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;


import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An abstract {@link Observer} that allows asynchronous cancellation of its subscription and associated resources.
 *
 * @param <T> the received value type
 */
public abstract class SingleUseObserver<T> implements Observer<T>, Disposable {

    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable s) {
        AtomicReference<Disposable> current = upstream;
        Class<?> type = this.getClass();
        Objects.requireNonNull(s, "next is null");
        boolean subscribed;
        // 如果已经订阅过则直接取消此订阅
        if (!current.compareAndSet(null, s)) {
            s.dispose();
            // A second subscription is reported only when the slot does not hold DISPOSED; after
            // disposal the newcomer is dropped silently.
            if (current.get() != DisposableHelper.DISPOSED) {
                String name = type.getName();
                // The message names the concrete subclass, taken from getClass.
                RxJavaPlugins.onError(new ProtocolViolationException(String.join("", "It is not allowed to subscribe with a(n) ", name,
                        " multiple times. Please create a fresh instance of ", name,
                        " and subscribe that to the target source instead.")));
            }
            subscribed = false;
        } else {
            subscribed = true;
        }
        if (subscribed) {
            onStart();
        }
    }

    /**
     * Subclass hook, empty by default, run once after the first successful subscription.
     */
    public void onStart() {
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }


}
