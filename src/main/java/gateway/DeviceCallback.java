package gateway;

import com.ixdavo.app.model.DnkBaseResponse;
import com.ixdavo.app.model.DnkBaseSendData;

import androidx.appcompat.widget.g_2;

import app.dnakecallback.DnkResultCallback;

/**
 * Handles the reply to one command sent with UdpClient.send: the reply that carries the command's
 * uuid is read as a DnkBaseResponse and handed to the callback.
 */
public class DeviceCallback {
    public final ApplicationHolder holder;
    public final DnkBaseSendData param;
    public final DnkResultCallback callback;
    public final int kind;

    public DeviceCallback(ApplicationHolder holder, DnkBaseSendData param, DnkResultCallback callback, int kind) {
        this.holder = holder;
        this.param = param;
        this.callback = callback;
        this.kind = kind;
    }

    public DeviceCallback(ApplicationHolder holder, DnkBaseSendData param, DnkResultCallback callback) {
        this(holder, param, callback, 0);
    }

    /**
     * A reply belongs to this command when it carries the same uuid, or none.
     */
    public boolean matches(DnkBaseResponse reply) {
        return reply.uuid == null || param.uuid == null || param.uuid.equals(reply.uuid);
    }

    /**
     * @param reply the gateway's JSON reply, or null when none arrived in time
     */
    public void onReply(String reply) {
        DnkBaseResponse response = reply == null ? null : g_2.gson.fromJson(reply, DnkBaseResponse.class);
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
