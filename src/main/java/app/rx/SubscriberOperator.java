/*
 * Same-type operator over a source flow that can also be used as an RxJava Consumer.
 */
package app.rx;

import io.reactivex.functions.Consumer;
import app.reactive.Flow;

public final class SubscriberOperator<S1> extends Operator<S1, S1> implements Consumer<S1> {
    public SubscriberOperator(Flow<S1> source) {
        super(source);
    }

    @Override
    public void accept(S1 t) {

    }
}
