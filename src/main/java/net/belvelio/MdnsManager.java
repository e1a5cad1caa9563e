/*
 * Holds a context and slots for a searcher, an executor and a discovery future; construction sets
 * only the context, so the other three start null.
 */
package net.belvelio;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class MdnsManager {

    public final Context context;

    public MdnsSearcher searcher;

    public ExecutorService executor;

    public Future<?> discovery;

    public MdnsManager(Context context, Object listener) {
        this.context = context;
    }

}
