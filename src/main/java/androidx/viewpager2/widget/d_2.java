package androidx.viewpager2.widget;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** The presenter base: holds the view and the requests it started, and drops both on detach. */
public class d_2<V> {
    /** A tag for logs: the presenter's class name. */
    public String a = getClass().getSimpleName();
    /** The view; null after c(). */
    public V b;
    public CompositeDisposable disposables = new CompositeDisposable();

    public d_2(V view) {
        b = view;
    }

    /** Keeps a request so that c() can dispose it. */
    public void b(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Detaches the view and disposes every kept request. */
    public void c() {
        b = null;
        disposables.clear();
    }
}
