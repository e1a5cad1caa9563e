/*
 * Singleton client that keeps no state of its own and forwards each call to a static helper.
 * Discovery starts and stops the NetDiscovery singleton. Property reads and writes go to
 * PropertyApi, and reset, network, cloud, mesh and device-info commands go to DeviceCommands. Net
 * and sub-device subscriptions go to ResponseDispatcher, while property, status and event
 * subscriptions go to DeviceSubscriptions. initialize only hands the Android Context to
 * SdkContext.
 */
package com.pritatec.milink.thing;

import android.content.Context;

import com.pritatec.milink.thing.entity.DevIdAO;
import com.pritatec.milink.thing.entity.DeviceEventVO;
import com.pritatec.milink.thing.entity.DeviceExtraVO;
import com.pritatec.milink.thing.entity.DevicePropertyVO;
import com.pritatec.milink.thing.entity.DeviceStatusVO;
import com.pritatec.milink.thing.entity.DiscoverAO;
import com.pritatec.milink.thing.entity.NetDeviceVO;
import com.pritatec.milink.thing.entity.ReadAO;
import com.pritatec.milink.thing.entity.SetCloudAO;
import com.pritatec.milink.thing.entity.SetMeshAO;
import com.pritatec.milink.thing.entity.SetNetAO;
import com.pritatec.milink.thing.entity.SubDeviceVO;
import com.pritatec.milink.thing.entity.WriteAO;

import com.google.gson.JsonElement;

import app.mesh.ListenerAdapter;

public class MLClientImpl implements MLClient {
    /**
     * Holds the shared client created lazily by getInstance.
     */
    public static MLClient instance;

    /**
     * Double-checked locking on MLClient.class. The outer null check skips the lock once the
     * instance exists. The inner check stops two threads that both saw null from each creating an
     * instance.
     */
    public static MLClient getInstance() {
        if (instance == null) {
            synchronized (MLClient.class) {
                if (instance == null) {
                    instance = new MLClientImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize(Context context) {
        SdkContext.setAppContext(context);
    }

    @Override
    public void startSearch(MLSearcher searcher) {
        // Wraps the searcher in a ListenerAdapter before handing it to discovery. stopSearch stops
        // the same NetDiscovery singleton.
        NetDiscovery.getInstance().start(new ListenerAdapter(searcher));
    }

    /**
     * Static, so it needs no client instance. It converts a discovered DeviceInfo into a
     * NetDeviceVO through ResponseMapper and passes it to the searcher's onFind.
     */
    public static void deliverSearchResult(
            MLSearcher searcher, DeviceInfo device
    ){
        searcher.onFind(ResponseMapper.toNetDeviceVO(device));
    }

    @Override
    public void stopSearch() {
        NetDiscovery.getInstance().stop();
    }

    @Override
    public void read(String devId, ReadAO param, MLCallback<DevicePropertyVO> callback) {
        PropertyApi.readProperty(devId, param, callback);
    }

    @Override
    public void reset(String devId, DevIdAO param, MLCallback<JsonElement> callback) {
        DeviceCommands.reset(devId, param, callback);
    }

    @Override
    public void setNetByAP(SetNetAO param, MLCallback<NetDeviceVO> callback) {
        // Unlike the other commands this takes no device id. SetNetAO carries the SSID, key,
        // security and timeout.
        DeviceCommands.setNet(param, callback);
    }

    @Override
    public void setCloud(String devId, SetCloudAO param, MLCallback<JsonElement> callback) {
        DeviceCommands.setCloud(devId, param, callback);
    }

    @Override
    public void setMesh(String devId, SetMeshAO param, MLCallback<JsonElement> callback) {
        DeviceCommands.setMesh(devId, param, callback);
    }

    @Override
    public void write(String devId, WriteAO param, MLCallback<JsonElement> callback) {
        PropertyApi.writeProperty(devId, param, callback);
    }

    @Override
    public void getDevInfo(String devId, DevIdAO param, MLCallback<DeviceExtraVO> callback) {
        DeviceCommands.getDeviceInfo(devId, param, callback);
    }

    @Override
    public MLSubscriber subscribeNetDevice(
        String devId, DiscoverAO param, MLCallback<NetDeviceVO> callback
    ) {
        // Net and sub-device subscriptions take a DiscoverAO and go through ResponseDispatcher.
        // Property, status and event subscriptions below take only a device id and go through
        // DeviceSubscriptions.
        return ResponseDispatcher.subscribeNetDevice(devId, param, callback);
    }

    @Override
    public MLSubscriber subscribeSubDevice(
        String devId, DiscoverAO param, MLCallback<SubDeviceVO> callback
    ) {
        return ResponseDispatcher.subscribeSubDevice(devId, param, callback);
    }

    @Override
    public MLSubscriber subscribeProperty(String devId, MLCallback<DevicePropertyVO> callback) {
        return DeviceSubscriptions.subscribeProperty(devId, callback);
    }

    @Override
    public MLSubscriber subscribeStatus(String devId, MLCallback<DeviceStatusVO> callback) {
        return DeviceSubscriptions.subscribeStatus(devId, callback);
    }

    @Override
    public MLSubscriber subscribeEvent(String devId, MLCallback<DeviceEventVO> callback) {
        return DeviceSubscriptions.subscribeEvent(devId, callback);
    }
}
