package app.callback2;

import android.content.Context;

import app.callback.Callback;

public interface ContextCallback {

    /**
     * Implementations receive both the Context and the Callback in a single call.
     */
    void run(Context context, Callback callback);

}
