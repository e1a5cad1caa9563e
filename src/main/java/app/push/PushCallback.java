/*
 * Contract for handlers that receive a push message together with a context and a notify callback.
 */
package app.push;

import android.content.Context;

import app.callback2.ContextCallback;
import app.pushmessage.BaseMessage;

public interface PushCallback {
    void handle(Context context, BaseMessage appMessage, ContextCallback contextCallbackNotify);
}
