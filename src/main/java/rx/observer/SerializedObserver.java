/*
 * Wraps a downstream Observer so that concurrent onNext, onError and onComplete calls reach it one
 * at a time. Under the object's monitor, the first caller sets emitting and delivers directly,
 * while callers arriving in the meantime append notifications to queue and return. The emitting
 * thread drains that queue after its own onNext. The volatile done flag blocks new events once a
 * terminal event is accepted.
 */
package rx.observer;

import disposable.Disposable;

import internal.DisposableHelper;

import plugins.ErrorPlugins;

import reactive.Observer;

import util.LinkedArrayList;
import util.Notification2;

public final class SerializedObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    public Disposable upstream;

    /**
     * Both are read and written only inside synchronized blocks; emitting is cleared only when a
     * drain finds the queue empty.
     */
    public boolean emitting;
    public LinkedArrayList<Object> queue;

    public volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        // Requires onSubscribe to have stored upstream first.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // Quick check of the volatile flag; it is repeated under the lock because another thread
        // may finish in between.
        if (done) {
            return;
        }

        // 判断onNext入参是否合法
        if (t == null) {
            // A null item is treated as a protocol error: the source is cancelled and the error
            // goes through onError.
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            // 如果正在发送onNext则缓存
            if (emitting) {
                LinkedArrayList<Object> q = queue;

                if (q == null) {
                    q = new LinkedArrayList<>(4);
                    queue = q;
                }
                q.add(Notification2.next(t));
                return;
            }
            emitting = true;
        }

        // 否则直接发送，并且检测其它是否有真正的onNext要发送
        downstream.onNext(t);

        // 发送缓存级的数据
        for (; ; ) {
            LinkedArrayList<Object> q;
            // The whole queue is taken and cleared under the lock, so items added meanwhile land
            // in a new queue that the next loop picks up.
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            Object[] buffer = q.buffer;
            // Each chunk holds items in slots 0–3 and the next chunk in slot 4; a null slot ends
            // the chunk, so six queued items are read as four, then two.
            while (buffer != null) {
                for (int i = 0; i < 4; i++) {
                    Object o = buffer[i];
                    if (o == null) {
                        break;
                    }
                    // A true result stops draining and leaves emitting set.
                    if (Notification2.acceptFull(o, downstream)) {
                        return;
                    }
                }
                buffer = (Object[]) buffer[4];
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorPlugins.reportError(t);
            return;
        }
        boolean reportError;
        // The decision is made under the lock, but the report and the downstream call happen after
        // the lock is released.
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                // 如果正在发送onNext则缓存
                if (emitting) {
                    done = true;
                    LinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new LinkedArrayList<>(4);
                        queue = q;
                    }
                    // The error overwrites the first slot instead of being appended, so the drain
                    // meets it first and skips anything still queued.
                    q.buffer[0] = Notification2.error(t);
                    return;
                }
                done = true;
                // 否则直接发送
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            ErrorPlugins.reportError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                LinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new LinkedArrayList<>(4);
                    queue = q;
                }
                q.add(Notification2.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }


}
