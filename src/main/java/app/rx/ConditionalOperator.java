/*
 * Same-type operator built from a source flow and a row.
 */
package app.rx;

import app.reactive.Flow;

public final class ConditionalOperator<S1> extends Operator<S1, S1>  {

    public ConditionalOperator(Flow source, int row) {
        super(source);
    }
}
