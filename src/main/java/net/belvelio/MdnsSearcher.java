/*
 * Runs a repeating mDNS browse: each pass opens a JmDNS instance on the local Wi-Fi address,
 * listens for serviceType for six seconds, then closes it, until running goes false or the thread
 * is interrupted. Services reported to serviceAdded or serviceResolved are flattened by
 * handleServiceInfo into a JsonObject and passed to NetDiscovery.dispatchPacket with the
 * listener's target. The volatile running flag is shared by the loop thread and those callbacks,
 * and a Wi-Fi multicast lock is held for the whole run.
 */
package net.belvelio;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.mesh.ListenerAdapter;

import com.pritatec.milink.thing.DeviceCallback;
import com.pritatec.milink.thing.NetDiscovery;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public class MdnsSearcher implements Runnable, ServiceListener {

    public final Logger log = LoggerFactory.getLogger("mili_mdns");

    public final Context context;

    public ListenerAdapter listener;

    public final String serviceType;

    /**
     * Checked only at the top of each pass, so clearing it from another thread stops the loop
     * after the current six-second window; records built after it turns false are dropped.
     */
    public volatile boolean running;

    public MdnsSearcher(Context context, String serviceType, ListenerAdapter listener) {
        this.context = context;
        this.serviceType = serviceType;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.running = true;
        Context appContext = context.getApplicationContext();
        WifiManager manager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // 获取组播锁，不用的时候需要释放
        WifiManager.MulticastLock lock = manager.createMulticastLock(MdnsSearcher.class.getName());
        // With reference counting off, the single release after the loop frees the lock outright.
        lock.setReferenceCounted(false);
        lock.acquire();
        log.info("开始搜索...");
        // 搜索出错后，下一次搜索前先等待
        boolean retry = false;
        while (this.running && !Thread.currentThread().isInterrupted()) {
            try {
                if (retry) {
                    // Only after a failed pass: an IOException sets retry, so the next attempt
                    // waits three seconds instead of starting at once.
                    TimeUnit.SECONDS.sleep(3);
                }
                InetAddress address = SceneDetailView.getLocalAddress(manager);
                JmDNS jmDNS = JmDNS.create(address, null);
                try {
                    jmDNS.addServiceListener(serviceType, this);
                    // Events arrive during this sleep, and a fresh JmDNS instance is built on
                    // every pass.
                    TimeUnit.SECONDS.sleep(6);
                } finally {
                    // Runs even when the sleep is interrupted, so the listener is removed and the
                    // instance closed before the loop exits.
                    jmDNS.removeServiceListener(serviceType, this);
                    jmDNS.close();
                }
                retry = false;
            } catch (IOException e) {
                log.warn("mDNS搜索异常！", e);
                retry = true;
            } catch (InterruptedException ignore) {
                // Interruption ends the loop, and the multicast lock is still released after it.
                break;
            }
        }
        this.running = false;
        log.info("搜索已停止！");
        lock.release();
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        log.trace("[RESOLVED] {} -> {}", event.getName(), event.getInfo());
        handleServiceInfo(event.getInfo());
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        log.trace("[REMOVED] {}", event.getName());
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        log.trace("[ADDED] {} -> {}", event.getName(), event.getInfo());
        // The added event may lack details, so the full info is requested from the event's JmDNS;
        // a null result is skipped.
        ServiceInfo info = event.getDNS().getServiceInfo(event.getType(),
                event.getName(), true, 0L);
        log.trace("[GET] {} -> {}", event.getName(), info);
        if (info != null) {
            handleServiceInfo(info);
        }
    }

    public final void handleServiceInfo(ServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            return;
        }
        JsonObject record;
        try {
            record = new JsonObject();
            String ip;
            // Only the first address is used; with none, IP is the empty string.
            ip = serviceInfo.getInetAddresses().length > 0 ? serviceInfo.getInetAddresses()[0].getHostAddress() : "";
            record.addProperty("Name", serviceInfo.getName());
            record.addProperty("IP", ip);
            Integer port = serviceInfo.getPort();
            // A missing port is stored as JsonNull rather than skipped.
            JsonElement portValue = port == null ? JsonNull.INSTANCE : new JsonPrimitive(port);
            record.add("Port", portValue);
            byte[] textBytes = serviceInfo.getTextBytes();
            // TXT keys are added at the top level beside Name, IP and Port, so a TXT key named IP
            // replaces the address written above.
            if (textBytes.length > 0) {
                for (Enumeration<String> names = serviceInfo.getPropertyNames(); names.hasMoreElements(); ) {
                    String key = names.nextElement();
                    record.addProperty(key, serviceInfo.getPropertyString(key));
                }
            } else {
                log.warn("mDNS异常：属性为空");
            }
        } catch (Exception e) {
            log.warn("mDNS数据解析异常！", e);
            record = null;
        }
        if (this.running && record != null) {
            NetDiscovery.dispatchPacket((DeviceCallback) listener.target, record);
        }
    }
}
