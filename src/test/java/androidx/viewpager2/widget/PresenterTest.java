/*
 * Subscribes twice to one PublishSubject and hands both Disposables to b(Disposable), then calls
 * c(). The test then requires that both are disposed, that the subject has no observers left, and
 * that the presenter's b field is null.
 */
package androidx.viewpager2.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/** Leaving a screen (c()) cancels the requests its presenter kept and drops the view. */
public class PresenterTest {

    @Test
    public void detachDisposesEveryKeptRequest() {
        d_2<Object> presenter = new d_2<>(new Object());
        PublishSubject<String> reply = PublishSubject.create();
        Disposable first = reply.subscribe();
        Disposable second = reply.subscribe();
        presenter.b(first);
        presenter.b(second);

        presenter.c();

        assertTrue(first.isDisposed());
        assertTrue(second.isDisposed());
        assertFalse(reply.hasObservers());
        assertNull(presenter.b);
    }
}
