/*
 * Flow whose constructor takes an RxJava Observable of the element type.
 */
package app.rx;

import app.reactive.Flow;
import io.reactivex.Observable;

public final class CreateOperator<C> extends Flow<C> {
    public CreateOperator(Observable<C> observable) {
    }
}
