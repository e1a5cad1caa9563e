/*
 * Same-type operator over a source flow; only the source reaches Operator's constructor.
 */
package app.rx;

import io.reactivex.functions.Action;
import app.reactive.Flow;

public final class BufferOperator<S1> extends Operator<S1, S1> {

    public BufferOperator(Flow<S1> source, int rows, boolean onBackpressureBuffer, boolean restricted, Action catcher) {
        super(source);
    }
}
