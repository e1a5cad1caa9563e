/*
 * Holds the state that one discovery run shares between its receiving thread and its caller. The
 * constructor opens the socket and takes the raw header, footer and secret arrays out of their
 * ByteArray wrappers. DiscoveryThread reads replies from socket, adds each new device to devices
 * and counts replies per BSSID in responseCounts while it holds the devices lock. getProbeResults
 * hands the list to the caller, and stop ends the run by closing the socket and interrupting
 * thread. The receiving loop reads the volatile flags without locking.
 */
package app.net.discovery;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.mesh.ListenerAdapter;

import bytes.ByteArray;

import config.TaskSettings;

import net.zennora.ProbeResult;
import net.zennora.WifiProbeResult;

import udp.DiscoveryState;
import udp.DiscoverySocket;

public class DiscoverySession {
    public volatile boolean done = false;
    public volatile boolean stopped = false;
    public volatile boolean paused = false;
    /** A session runs once; the task that runs it sets this. */
    public volatile boolean executed = false;
    public Thread thread;

    public final Context context;
    public ListenerAdapter listener;

    public final DiscoveryState state;
    public AtomicBoolean flag;
    public final TaskSettings settings;

    public final DiscoverySocket socket;

    public final byte[] header;
    public final byte[] footer;
    public final byte[] secret;

    public IpProvider ipProvider;

    /**
     * Guarded by its own monitor: DiscoveryThread and getProbeResults both synchronize on this
     * list before they touch it.
     */
    public final List<ProbeResult> devices;

    /**
     * Keyed by the 12-character hex BSSID string and updated under the devices lock.
     */
    public volatile Map<String, Integer> responseCounts;

    public DiscoverySession(Context context, ByteArray header, ByteArray secret,
                            ByteArray footer, TaskSettings settings, IpProvider ipProvider ) {
        this.context = context;
        this.settings = settings;
        this.header = (byte[]) header.data;
        this.footer = (byte[]) footer.data;
        this.secret = (byte[]) secret.data;
        this.flag = new AtomicBoolean(false);
        this.state = new DiscoveryState();

        this.ipProvider = ipProvider;

        socket = new DiscoverySocket(18266, 60000, context);

        devices = new ArrayList<>();
        responseCounts = new HashMap<>();
    }

    /**
     * @return the devices which have been found, or a single failed result if none was found
     */
    public final List<ProbeResult> getProbeResults() {

        synchronized (devices) {
            // An empty list gets one failed result whose cancelled flag copies flag, so callers
            // get at least one entry. The live list itself is returned. Later calls see the
            // placeholder and add no second one.
            if (devices.isEmpty()) {
                final WifiProbeResult failResult = new  WifiProbeResult(false, null, null);
                failResult.cancelled.set(flag.get());
                devices.add(failResult);
            }
            return devices;
        }
    }

    public final synchronized void stop() {
        // The stopped check turns repeated calls into no-ops. Closing the socket makes a receive
        // that is blocked in DiscoveryThread fail, so the thread's loop reaches its stopped check
        // instead of waiting out the timeout.
        if (!stopped) {
            stopped = true;
            state.stopped = true;
            socket.close();
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        }
    }

}
