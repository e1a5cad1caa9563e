/*
 * Base flow operator from C to S1; construction rejects a null source with NullPointerException.
 */
package app.rx;

import app.reactive.Flow;

import java.util.Objects;

public abstract class Operator<C, S1> extends Flow<S1> {

    public Operator(Flow<C> source) {
        Objects.requireNonNull(source, "source is null");
    }
}
