/*
 * Single-method callback that receives an Android Context along with a BaseMessage.
 */
package app.callback2;

import android.content.Context;

import app.pushmessage.BaseMessage;

public interface ContextCallback {

    void run(Context context, BaseMessage callback);

}
