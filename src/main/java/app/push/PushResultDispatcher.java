/*
 * Turns command results of message type 4105 into calls on the PushCallback held by the
 * PushServiceClient singleton. handle() casts the message to CallBackResult and posts
 * onCommandResult to the main thread. There, onCommandResult switches on the command code and
 * passes the response code and the content string to the matching listener method. A register
 * result with response code 0 also stores the content as the client's registerId before the
 * listener is told.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.callback.CallBackResult;
import app.callback2.ContextCallback;
import pushservice.PushServiceClient;
import app.pushmessage.BaseMessage;
import app.pushthread.ThreadUtil;

public class PushResultDispatcher implements PushCallback {

    @Override
    public void handle(Context context, final BaseMessage appMessage, final ContextCallback contextCallbackNotify) {

        if (appMessage.getType() == 4105) {
            final CallBackResult result = (CallBackResult) appMessage;
            result.toString();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PushResultDispatcher.this.onCommandResult(result, PushServiceClient.Holder.INSTANCE);
                }
            };
            // Listener methods therefore run on the main thread, whichever thread calls handle().
            ThreadUtil.mainHandler.post(runnable);
        }
    }

    public void onCommandResult(CallBackResult commandResult, PushServiceClient service) {
        // Nothing happens when the result, the service or the service's callback is null.
        if (commandResult != null && service != null) {
            app.callback2.PushCallback messageListener = service.callback;
            if (messageListener != null) {
                String cmdArg1 = commandResult.mContent;
                int cmdArg2 = commandResult.mResponseCode;
                switch (commandResult.mCommand) {
                    case 12289:
                        // registerId is stored only on response code 0, but onRegister is called
                        // with every response code.
                        if (cmdArg2 == 0) {
                            service.registerId = cmdArg1;
                        }
                        messageListener.onRegister(cmdArg2, cmdArg1);
                        break;
                    case 12290:
                        messageListener.onUnRegister(cmdArg2);
                        break;
                    case 12298:
                        messageListener.onSetPushTime(cmdArg2, cmdArg1);
                        break;
                    case 12287:
                        messageListener.onError(cmdArg2, cmdArg1);
                        break;
                    case 12306: {
                        // Status stays -1 when the content is empty or not an integer; for
                        // example, content "2" gives 2, while "on" or null gives -1.
                        int status = -1;
                        if (!TextUtils.isEmpty(cmdArg1)) {
                            try {
                                status = Integer.parseInt(cmdArg1);
                            } catch (NumberFormatException e) {
                                e.getMessage();
                            }
                        }
                        messageListener.onGetPushStatus(cmdArg2, status);
                        break;
                    }
                    case 12309: {
                        int status = -1;
                        if (!TextUtils.isEmpty(cmdArg1)) {
                            try {
                                status = Integer.parseInt(cmdArg1);
                            } catch (NumberFormatException e) {
                                e.getMessage();
                            }
                        }
                        messageListener.onGetNotificationStatus(cmdArg2, status);
                        break;
                    }
                    // The parsed value is not kept, and no listener method is called for this
                    // command.
                    case 12318:
                        try {
                            Integer.parseInt(cmdArg1);
                        } catch (Exception e) {
                            // invalid values are ignored
                        }
                        break;
                    // Command codes not listed are dropped without notice.
                    default:
                        break;
                }

            }

        }
    }

}
