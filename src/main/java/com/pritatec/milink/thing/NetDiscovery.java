/*
 * Runs mDNS discovery of one fixed service type through an MdnsManager and records the devices it
 * finds. It is a lazily created singleton built from SdkContext's application context. start
 * begins or redirects a search, stop ends it, and dispatchPacket parses a JSON packet into
 * DeviceInfo, registers it in DeviceRegistry and hands it to the callback. findDevice and
 * clearDevices read and reset that same registry.
 */
package com.pritatec.milink.thing;

import android.content.Context;

import com.google.gson.internal.bind.JsonTreeReader;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.belvelio.MdnsManager;
import net.belvelio.MdnsSearcher;

import app.mesh.ListenerAdapter;

import com.google.gson.internal.Primitives;

public class NetDiscovery {
    /**
     * Set by getInstance, which throws if SdkContext has no context yet.
     */
    public static NetDiscovery instance;
    public final MdnsManager scanner;

    public NetDiscovery(Context context) {
        ExecutorService service = ExecutorHolder.getExecutor();
        MdnsManager manager = new MdnsManager(context, null);
        // Falls back to a single-thread executor when the holder's executor was set to null.
        manager.executor = service == null ? Executors.newSingleThreadExecutor() : service;
        scanner = manager;
    }

    public void start(DeviceCallback callback) {
        MdnsManager scanner = this.scanner;
        ListenerAdapter listener = new ListenerAdapter(callback);
        MdnsSearcher searcher = scanner.searcher;
        // If a search for the same service type is already set up, only the listener is swapped.
        // The running task continues, and devices go to the new callback instead of the old one.
        if (searcher != null && Objects.equals(searcher.serviceType, "_ShiMao_mlnet._tcp.local.")) {
            // 已在搜索同一服务类型，只替换回调
            scanner.searcher.listener = listener;
        } else {
            Future<?> future = scanner.discovery;
            // The previous discovery task is interrupted before a new searcher replaces it.
            if (future != null) {
                future.cancel(true);
            }
            MdnsSearcher newSearcher = scanner.searcher = new MdnsSearcher(scanner.context, "_ShiMao_mlnet._tcp.local.", listener);
            scanner.discovery = scanner.executor.submit(newSearcher);
        }
    }

    /**
     * 转换
     *
     * @param callback 设备发现回调处理器
     * @param pkt      设备数据
     */
    public static void dispatchPacket(DeviceCallback callback, JsonObject pkt) {
        Gson gson = GsonHolder.getGson();
        // The JsonObject is read as a JSON tree into DeviceInfo; a null packet gives null.
        Object parsed = pkt == null ? null : gson.fromJson(new JsonTreeReader(pkt), DeviceInfo.class);
        // For a non-primitive class Primitives.wrap returns the class itself, so this is a checked
        // cast to DeviceInfo.
        DeviceInfo device = Primitives.wrap(DeviceInfo.class).cast(parsed);
        // Registration happens before the callback, so findDevice can already see the device
        // inside onDeviceFound.
        DeviceRegistry.register(device);
        callback.onDeviceFound(device);
    }

    public static NetDiscovery getInstance() {
        if (instance == null) {
            synchronized (NetDiscovery.class) {
                // The second check under the lock keeps a thread that waited on the lock from
                // building a second instance.
                if (instance == null) {
                    instance = new NetDiscovery(SdkContext.getAppContext());
                }
            }
        }
        return instance;
    }

    public void stop() {
        MdnsManager scanner = this.scanner;
        MdnsSearcher searcher = scanner.searcher;
        if (searcher != null) {
            searcher.running = false;
            // Clearing searcher makes the next start create and submit a new searcher instead of
            // only swapping the listener.
            scanner.searcher = null;
        }
        Future<?> future = scanner.discovery;
        if (future != null) {
            future.cancel(true);
            scanner.discovery = null;
        }
    }

    public DeviceInfo findDevice(String deviceId) {
        return DeviceRegistry.getDevice(deviceId);
    }

    public void clearDevices() {
        DeviceRegistry.clear();
    }

}
