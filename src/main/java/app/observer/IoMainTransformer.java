/*
 * Shared stateless transformer that subscribes upstream on ServiceRegistry.secondaryService and
 * delivers results on the Android main thread, so observers such as BaseObserver subclasses run on
 * the main thread.
 */
package app.observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.lazy.ServiceRegistry;

public final class IoMainTransformer implements ObservableTransformer {

    public static final IoMainTransformer INSTANCE = new IoMainTransformer();

    @Override
    public final ObservableSource apply(Observable upstream) {
        return upstream.subscribeOn(ServiceRegistry.secondaryService).observeOn(AndroidSchedulers.mainThread());
    }

}
