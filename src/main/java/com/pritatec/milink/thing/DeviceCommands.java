/*
 * Public entry points for device-level commands, each sent to the system path through the shared
 * CoapManager. reset, setCloud and setMesh pass raw JsonElement responses on, while getDeviceInfo
 * asks for a DeviceExtraVO. Network setup runs in steps. setNet schedules a timeout task and
 * starts NetDiscovery. cancelTimeoutAndSetNet takes that future and a DeviceInfo, cancels the
 * timeout, stops discovery and sends "setnet" to the device. onSetNetResponse turns the reply into
 * a NetDeviceVO, and onSetNetTimeout stops discovery and reports GATEWAY_TIMEOUT.
 */
package com.pritatec.milink.thing;

import com.pritatec.milink.thing.entity.DevIdAO;
import com.pritatec.milink.thing.entity.DeviceExtraVO;
import com.pritatec.milink.thing.entity.MLResponse;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.milink.thing.entity.SetCloudAO;
import com.pritatec.milink.thing.entity.SetMeshAO;
import com.pritatec.milink.thing.entity.SetNetAO;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.dispatch.ActionHandler;
import app.dispatch.DialogResponseHandler;

import com.google.gson.JsonElement;

import w1.TimeoutTask;

public class DeviceCommands {

    public static void reset(String deviceId, DevIdAO param, MLCallback<JsonElement> callback) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(MessageTypes.SYS_PATH)
                .setCommand("reset")
                .setParam(param)
                .build();
        CoapManager.getInstance().post(request, callback);
    }

    /**
     * Stops discovery first, then reports a GATEWAY_TIMEOUT response tagged "setnet".
     */
    public static void onSetNetTimeout(MLCallback callback) {
        NetDiscovery.getInstance().stop();
        CmdResponse response = CmdResponse.createWithoutData("setnet", ResultCode.HTTP_GATEWAY_TIMEOUT, "超时");
        callback.onRespond(response);
    }

    public static void setNet(SetNetAO param, MLCallback<NetDeviceVO> callback) {
        // The shared single-thread scheduler runs the timeout task after the param's timeout in
        // seconds; for example, 30 gives discovery a 30-second window.
        ScheduledExecutorService executor = ExecutorHolder2.getExecutor();
        ScheduledFuture future = executor.schedule(
                new TimeoutTask(callback),
                param.getTimeout(),
                TimeUnit.SECONDS
        );
        // The future is passed on so the scheduled timeout can be cancelled later, as
        // cancelTimeoutAndSetNet does with such a future.
        NetDiscovery.getInstance().start(new DialogResponseHandler(future, param, callback));
    }

    public static void onSetNetResponse(DeviceInfo deviceInfo, MLCallback callback, MLResponse response) {
        MLResponse out;
        // On success, the payload is the device's own identity taken from deviceInfo (sn, model
        // id, mac and name), not the reply data. A failure keeps the code and message but drops
        // the data.
        if (response.isSuccess()) {
            NetDeviceVO dev = ResponseMapper.toNetDeviceVO(deviceInfo);
            out = ResponseMapper.withData(response, dev);
        } else {
            out = ResponseMapper.copyResponse(response);
        }
        callback.onRespond(out);
    }

    public static void getDeviceInfo(String deviceId, DevIdAO param, MLCallback<DeviceExtraVO> callback) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(MessageTypes.SYS_PATH)
                .setCommand("getdevinfo")
                .setParam(param)
                .build();
        // request converts the reply data into DeviceExtraVO through ActionHandler.
        CoapManager.getInstance().request(request, callback, DeviceExtraVO.class);
    }

    public static void setCloud(String deviceId, SetCloudAO param, MLCallback<JsonElement> callback) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(MessageTypes.SYS_PATH)
                .setCommand("setcloud")
                .setParam(param)
                .build();
        CoapManager.getInstance().post(request, callback);
    }

    public static void setMesh(String deviceId, SetMeshAO param, MLCallback<JsonElement> callback) {
        MLRequest request = new RequestBuilder()
                .setTarget(deviceId)
                .setPath(MessageTypes.SYS_PATH)
                .setCommand("setmesh")
                .setParam(param)
                .build();
        CoapManager.getInstance().post(request, callback);
    }

    public static void cancelTimeoutAndSetNet(ScheduledFuture future, SetNetAO param, MLCallback callback, DeviceInfo deviceInfo) {
        // cancel(true) interrupts the timeout task if it is already running. Cancelling before
        // sending keeps a pending timeout from firing during the setnet exchange.
        future.cancel(true);
        NetDiscovery.getInstance().stop();
        MLRequest request = new RequestBuilder()
                .setDeviceInfo(deviceInfo)
                .setPath(MessageTypes.SYS_PATH)
                .setCommand("setnet")
                .setParam(param)
                .build();
        // The ActionHandler is built from deviceInfo and the untyped callback, the same pair that
        // onSetNetResponse takes.
        ActionHandler handler = new ActionHandler(deviceInfo, callback);
        CoapManager.getInstance().post(request, handler);
    }

}
