/*
 * Wraps an MLCallback so that each SDK response is handed to one of four ResponseDispatcher
 * methods, chosen by a mode number fixed when the router is built.
 */
package app.dispatch;

import com.pritatec.milink.thing.MLCallback;
import com.pritatec.milink.thing.ResponseDispatcher;
import com.pritatec.milink.thing.entity.MLResponse;

public final class ResponseRouter implements MLCallback {

    public final int mode;

    public final MLCallback callback;

    public ResponseRouter(MLCallback callback, int i) {
        this.mode = i;

        // Every branch stores the same callback, so the constructor accepts any int.
        switch (mode) {
            case 0:
                this.callback = callback;
                return;
            case 1:
                this.callback = callback;
                return;
            case 2:
                this.callback = callback;
                return;
            default:
                this.callback = callback;
                return;
        }
    }

    @Override
    public final void onRespond(MLResponse response) {
        switch (this.mode) {
            case 0:
                ResponseDispatcher.dispatchNetDevice(this.callback, response);
                return;
            case 1:
                ResponseDispatcher.dispatchFailure(this.callback, response);
                return;
            case 2:
                ResponseDispatcher.dispatchSubDevice(this.callback, response);
                return;
            // Mode 3 lands here, as does any value outside 0 to 2, negatives included. Such
            // responses go to dispatchFailed.
            default:
                ResponseDispatcher.dispatchFailed(this.callback, response);
                return;
        }
    }

}
