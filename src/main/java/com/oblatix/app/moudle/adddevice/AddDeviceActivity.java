/*
 * Sends the current Wi-Fi network's SSID, BSSID and password out to devices and shows which ones
 * answered. afterInit asks for location permission and registers stateReceiver. Each network or
 * location change then runs refreshWifiState, which writes permission, location, connection, SSID,
 * BSSID, local address and 5 GHz state into AddDevicePresenter fields; updateView copies some of
 * these onto the views. executeEsptouch cancels any running EspTouchTask and starts a new one.
 * That task's doInBackground builds a WifiSsidSender, sends guide and data codes for up to 45 s
 * and returns the session's ProbeResult list, which onPostExecute turns into the tip message.
 */
package com.oblatix.app.moudle.adddevice;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.appcompat.widget.m_2;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import app.download.MultiCallback;

import com.google.android.material.textfield.TextInputEditText;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

import device.AddDeviceClickListener;
import device.AddDevicePresenter;
import device.AddDeviceView;

import app.net.discovery.DiscoverySession;
import app.net.discovery.DiscoveryThread;
import app.net.discovery.IpGenerator;

import net.zennora.ProbeResult;
import net.zennora.WifiSsidSender;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.mesh.ListenerAdapter;

import androidx.core.location.LocationManagerCompat;


import com.jakewharton.rxbinding3.widget.RxRadioGroup;

import app.util.shape.AppHelper;

import app.common.WifiUtils;

public class AddDeviceActivity extends BaseActivity implements AddDeviceView {

    public static final int DEFAULT_INDEX = 0;
    public static int sFlag;

    /**
     * ssid edit text
     */
    @BindView(R.id.et_ssid)
    public TextInputEditText etSsid;

    /**
     * password edit text
     */
    @BindView(R.id.et_password)
    public TextInputEditText etPwd;

    /**
     * confirm button
     */
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * cancel button
     */
    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    /**
     * setting radio group
     */
    @BindView(R.id.rg_setting)
    public RadioGroup rgSetting;

    /**
     * device count
     */
    @BindView(R.id.et_device_count)
    public TextInputEditText etDeviceCount;

    /**
     * the switch of broadcast
     */
    @BindView(R.id.toggle)
    public CustomToggleButton toggle;

    /**
     * text message
     */
    @BindView(R.id.tv_message)
    public TextView tvMessage;

    /**
     * progress bar
     */
    @BindView(R.id.progress_circular)
    public ProgressBar progressBar;

    /**
     * Taken from the application context in initData. refreshWifiState reads the connection info,
     * scan results and connected state from it.
     */
    public WifiManager wifiManager = null;


    /**
     * The running task, or null. executeEsptouch replaces it and onPostExecute clears it.
     */
    public EspTouchTask espTouchTask;
    /**
     * Assigned inside doInBackground on the worker thread. executeEsptouch and cancelEsptouch
     * reach its engine session through this field to stop a run.
     */
    public WifiSsidSender espTouchClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public d_2 createPresenter() {
        return new AddDevicePresenter(this);
    }

    @Override
    public void afterInit() {
        // Asks for both location permissions, because refreshWifiState reads Wi-Fi details only
        // once fine location is granted.
        pageHelper
                .request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                .subscribe(
                        new AddDeviceClickListener(this, 0),
                        MultiCallback.addDevicePageTitle,
                        MultiCallback.startImgConfigLoad,
                        Functions.emptyConsumer());
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The location-providers action is added only from Android P up, the same level from which
        // refreshWifiState checks whether location is turned on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        // Every network or location change reruns refreshWifiState through stateReceiver, until
        // onDestroy unregisters it.
        registerReceiver(stateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen finished in onCreate (no presenter) never reached afterInit's registration.
        if (presenter != null) {
            unregisterReceiver(stateReceiver);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void initListener() {
        // Text edits are not throttled, so every change reaches its listener. The two buttons keep
        // only the first click in each 1000 ms window. The index 0 to 6 tells the
        // AddDeviceClickListener instances apart.
        AppHelper.observeTextChanges(etSsid).subscribe(new AddDeviceClickListener(this, 1));
        AppHelper.observeTextChanges(etPwd).subscribe(new AddDeviceClickListener(this, 2));
        AppHelper.observeClicks(btnConfirm).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new AddDeviceClickListener(this, 3));
        AppHelper.observeClicks(btnCancel).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new AddDeviceClickListener(this, 4));
        RxRadioGroup.checkedChanges(rgSetting).subscribe(MultiCallback.broadcastTitleSelector);
        AppHelper.observeTextChanges(etDeviceCount).subscribe(new AddDeviceClickListener(this, 5));
        toggle.setOnToggleChanged(new AddDeviceClickListener(this, 6));
    }

    /**
     * Callers set the presenter fields first and then call this, as refreshWifiState and
     * onPostExecute do.
     */
    public void updateView() {
        etSsid.setText(((AddDevicePresenter) this.presenter).ssid);
        tvMessage.setText(((AddDevicePresenter) this.presenter).tipMessage);
        btnConfirm.setEnabled(((AddDevicePresenter) this.presenter).confirmEnabled);
    }

    @Override
    public void executeEsptouch(byte[] ssid, byte[] password, byte[] bssid, byte[] broadcast, byte[] deviceCount) {
        // Any run in progress is cancelled and its session stopped before the new task is created
        // and started.
        if (espTouchTask != null) {
            espTouchTask.cancel(true);
            if (espTouchClient != null) {
                DiscoverySession session = espTouchClient.engine;
                session.flag.set(true);
                session.stop();
            }
        }
        espTouchTask = new EspTouchTask(this);
        // The argument order (ssid, bssid, password, deviceCount, broadcast) differs from this
        // method's parameter order and must match the params indexes that doInBackground reads.
        espTouchTask.execute(ssid, bssid, password, deviceCount, broadcast);
    }

    @Override
    public void cancelEsptouch() {
        // cancel(true) interrupts the worker thread, which ends the final 15 s sleep early. A
        // cancelled AsyncTask gets onCancelled instead of onPostExecute, so espTouchTask keeps its
        // reference here.
        if (espTouchTask != null) {
            espTouchTask.cancel(true);
            // espTouchClient is still null if doInBackground has not reached its setup yet.
            if (espTouchClient != null) {
                DiscoverySession session = espTouchClient.engine;
                session.flag.set(true);
                session.stop();
            }
        }
    }


    /**
     * Recomputes the presenter's Wi-Fi fields in gated steps: fine-location permission on Android
     * M and up, then location turned on for Android P and up, then an active Wi-Fi connection. The
     * first step that fails leaves its tip message. When all steps pass, the SSID, BSSID, local
     * address and 5 GHz flag are stored. The method ends with updateView; stateReceiver calls it
     * on the main thread.
     */
    public final void refreshWifiState() {
        AddDevicePresenter devicePresenter = ((AddDevicePresenter) this.presenter);
        // Reset first so that a permission revoked since the last run is noticed.
        devicePresenter.permissionGranted = false;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ((AddDevicePresenter) this.presenter).tipMessage = ("需要位置权限来获取WIFI信息");
        } else {
            ((AddDevicePresenter) this.presenter).permissionGranted = true;
        }
        if (((AddDevicePresenter) this.presenter).permissionGranted) {
            ((AddDevicePresenter) this.presenter).locationRequired = true;
            // Only Android P and up is checked for location being on; below that level
            // locationRequired is cleared straight away.
            if (sdk >= Build.VERSION_CODES.P) {
                LocationManager locationManager = this.getSystemService(LocationManager.class);
                boolean enabledLoc = locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
                if (!enabledLoc) {
                    ((AddDevicePresenter) this.presenter).tipMessage = ("请打开 GPS 以获取 Wi-Fi 信息");
                } else {
                    ((AddDevicePresenter) this.presenter).locationRequired = false;
                }
            } else {
                ((AddDevicePresenter) this.presenter).locationRequired = false;
            }
            ((AddDevicePresenter) this.presenter).permissionGranted = true;

            if (!((AddDevicePresenter) this.presenter).locationRequired) {
                ((AddDevicePresenter) this.presenter).wifiConnected = false;
                // The connection info is read once, before startScan, and the SSID, BSSID, address
                // and frequency below all come from this one snapshot.
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                wifiManager.startScan();
                List<ScanResult> results = wifiManager.getScanResults();
                List<ScanResult> scanResults = new ArrayList<>();
                List<String> stringList = new ArrayList<>();
                if (results != null && results.size() > 0) {
                    Map<String, Integer> map = new HashMap<>();
                    for (int i = 0; i < results.size(); i++) {
                        ScanResult result = results.get(i);
                        if (!result.SSID.isEmpty()) {
                            String key = result.SSID + " " + result.capabilities;
                            if (!map.containsKey(key)) {
                                map.put(key, i);
                                scanResults.add(result);
                                stringList.add(result.SSID);
                            }
                        }
                    }
                }
                boolean connected = WifiUtils.isWifiConnected(wifiManager);
                if (!connected) {
                    ((AddDevicePresenter) this.presenter).tipMessage = ("\u8bf7\u5148\u8fde\u63a5wifi");
                } else {
                    String ssid = WifiUtils.getSsid(connectionInfo);
                    int ipAddress = connectionInfo.getIpAddress();
                    InetAddress address = null;
                    // Zero means WifiInfo gave no IPv4 address. In that case
                    // WifiUtils.getLocalAddress is tried with true, then with false if that
                    // returns null.
                    if (ipAddress != 0) {
                        // WifiInfo stores the address in little-endian order
                        byte[] bytes = new byte[]{(byte) (ipAddress & 255), (byte) (ipAddress >> 8 & 255), (byte) (ipAddress >> 16 & 255), (byte) (ipAddress >> 24 & 255)};
                        try {
                            // Example: ipAddress 0x0A01A8C0 gives the bytes 192, 168, 1, 10, which
                            // is 192.168.1.10. If UnknownHostException is thrown, address stays
                            // null and null is stored.
                            address = InetAddress.getByAddress(bytes);
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                        ((AddDevicePresenter) this.presenter).localAddress = address;
                    } else {
                        ((AddDevicePresenter) this.presenter).localAddress = WifiUtils.getLocalAddress(true);
                        if (((AddDevicePresenter) this.presenter).localAddress == null) {
                            ((AddDevicePresenter) this.presenter).localAddress = WifiUtils.getLocalAddress(false);
                        }
                    }
                    ((AddDevicePresenter) this.presenter).wifiConnected = true;
                    ((AddDevicePresenter) this.presenter).tipMessage = "";
                    // Frequency is in MHz, and the open range 4900 to 5900 marks the 5 GHz band:
                    // 5180 sets is5G, 2437 does not. The 5 GHz tip replaces the empty message set
                    // just above, while ssid and bssid are still stored and wifiConnected stays
                    // true.
                    int freq = connectionInfo.getFrequency();
                    ((AddDevicePresenter) this.presenter).is5G = freq > 4900 && freq < 5900;
                    if (((AddDevicePresenter) this.presenter).is5G) {
                        ((AddDevicePresenter) this.presenter).tipMessage = ("当前连接的是 5G Wi-Fi, 设备仅支持 2.4G Wi-Fi");
                    }
                    ((AddDevicePresenter) this.presenter).ssid = ssid;
                    ((AddDevicePresenter) this.presenter).bssid = connectionInfo.getBSSID();
                }
                ((AddDevicePresenter) this.presenter).permissionGranted = true;
                ((AddDevicePresenter) this.presenter).locationRequired = false;
            }
        }

        // Only a connected state sets confirmEnabled; this method never sets it back to false.
        if (((AddDevicePresenter) this.presenter).wifiConnected) {
            ((AddDevicePresenter) this.presenter).confirmEnabled = true;
        }
        this.updateView();
    }

    /**
     * Runs one sending round off the main thread. It takes the SSID, BSSID and password bytes, a
     * decimal device count as text bytes and a one-byte broadcast flag, and it returns the
     * session's ProbeResult list.
     */
    public class EspTouchTask extends AsyncTask<byte[], ProbeResult, Object> {
        public WeakReference<AddDeviceActivity> activityRef;
        /**
         * Held while doInBackground creates espTouchClient and attaches the listener to its
         * session.
         */
        public final Object lock = new Object();

        // Lets the result listener publish progress from outside the task
        public static void reportProgress(EspTouchTask task, ProbeResult progress) {
            task.publishProgress(progress);
        }

        @Override
        public Object doInBackground(byte[]... params) {
            AddDeviceActivity activity = activityRef.get();
            int deviceCountData;
            DiscoverySession session;
            synchronized (lock) {
                byte[] ssid = params[0];
                byte[] bssid = params[1];
                byte[] password = params[2];
                byte[] deviceCount = params[3];
                byte[] broadcast = params[4];
                // An empty count becomes -1. Like 0 or any negative value, it is then raised to
                // Integer.MAX_VALUE before being stored as pingCount, while "3" gives 3.
                // Non-numeric text makes parseInt throw NumberFormatException.
                if (deviceCount.length == 0) {
                    deviceCountData = -1;
                } else {
                    deviceCountData = Integer.parseInt(new String(deviceCount));
                }

                Context context = activity.getApplicationContext();
                espTouchClient = new WifiSsidSender(ssid, bssid, password, context);
                // Only the first byte is read: 1 turns broadcastMode on, any other value leaves it
                // off, and an empty array throws.
                espTouchClient.callbacks.broadcastMode = broadcast[0] == 1;
                ListenerAdapter listener = new ListenerAdapter(this);
                session = espTouchClient.engine;
                session.listener = listener;
            }
            if (deviceCountData <= 0) {
                deviceCountData = Integer.MAX_VALUE;
            }
            // A session runs only once, because executed is set right after this check.
            if (session.executed) {
                throw new IllegalStateException("the Esptouch task could be executed only once");
            }
            session.executed = true;
            ((IpGenerator) session.ipProvider).pingCount = deviceCountData;
            // doInBackground normally runs on the AsyncTask worker thread, so this guard trips
            // only when the method is called directly from the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new RuntimeException("Don't call the esptouch Task at Main(UI) thread directly.");
            }
            int ipAddress = ((WifiManager) session.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getIpAddress();
            // Build the dotted address from the little-endian int
            StringBuilder builder = new StringBuilder();
            byte[] ipBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                ipBytes[i] = (byte) (ipAddress >>> (3 - i) * 8 & 0xff);
            }
            for (int i = 3; i >= 0; i--) {
                builder.append(ipBytes[i] & 0xff);
                if (i > 0) {
                    builder.append(".");
                }
            }
            String host = builder.toString();
            InetAddress address = null;
            // On UnknownHostException, address stays null and is still passed on below.
            try {
                address = InetAddress.getByName(host);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            Objects.toString(address);
            m_2 datumCode = new m_2(session.header, session.secret, session.footer, address, session.settings);
            (session.thread = new DiscoveryThread(session, 11)).start();
            // The body runs exactly once. After 45 s of sending, or once session.stopped is set,
            // it returns early only if session.done.
            for (int repeat = 0; repeat < 1; repeat++) {
                long startTime = System.currentTimeMillis();
                // Backdating lastGuideTime by 6000 ms makes the first pass send the guide code at
                // once.
                long lastGuideTime = startTime - 6000L;
                byte[][] guideCode = (byte[][]) datumCode.a;
                byte[][] dataCode = (byte[][]) datumCode.b;
                long currentTime = startTime;
                int index = 0;
                // Every 6 seconds send the guide code for 2 seconds, otherwise send the data code
                while (!session.stopped) {
                    if (currentTime - lastGuideTime >= 6000L) {
                        while (!session.stopped) {
                            // A guide burst ends after 2000 ms or when the whole run passes 45000
                            // ms, whichever comes first.
                            if (System.currentTimeMillis() - currentTime >= 2000L) {
                                break;
                            }
                            session.socket.sendData(guideCode, 0, guideCode.length,
                                    ((IpGenerator) session.ipProvider).nextAddress(), 7001, 8L);
                            if (System.currentTimeMillis() - startTime > 45000) {
                                break;
                            }
                        }
                        // This takes the burst's start time, so the next burst begins 6 s after
                        // this one began, leaving about 4 s of data code in between.
                        lastGuideTime = currentTime;
                    } else {
                        // Each pass sends three data-code entries starting at index, then moves
                        // index on by 3 and wraps; with 12 entries index goes 0, 3, 6, 9, 0.
                        session.socket.sendData(dataCode, index, 3,
                                ((IpGenerator) session.ipProvider).nextAddress(), 7001, 8L);
                        index += 3;
                        index %= dataCode.length;
                    }
                    currentTime = System.currentTimeMillis();
                    // The 45000 ms cap is counted from startTime and includes the guide bursts.
                    if (currentTime - startTime > 45000) {
                        break;
                    }
                }
                if (session.done) {
                    return session.getProbeResults();
                }
            }
            // If the run was not stopped, it waits a further 15 s and then stops the session. An
            // interrupt during that wait returns at once, stopping the session first unless it is
            // already done.
            if (!session.stopped) {
                try {
                    Thread.sleep(15000);
                } catch (InterruptedException e) {
                    if (session.done) {
                        return session.getProbeResults();
                    }
                    session.stop();
                    return session.getProbeResults();
                }
                session.stop();
            }
            return session.getProbeResults();
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress bar appears as soon
            // as execute is called.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Object result) {
            AddDeviceActivity activity = activityRef.get();
            // Cleared before any branch, so a later executeEsptouch does not try to cancel a
            // finished task.
            activity.espTouchTask = null;
            List<ProbeResult> probeResults = (List<ProbeResult>) result;
            // A null list ends here with only the progress bar hidden; tipMessage is left
            // unchanged.
            if (probeResults == null) {
                g_2.J("建立 EspTouch 任务失败, 端口可能被其他程序占用");
                progressBar.setVisibility(View.INVISIBLE);
                return;
            }

            // Only the first result decides between cancelled, failed and success. In the
            // cancelled case the progress bar is left as it is.
            ProbeResult firstResult = probeResults.get(0);
            if (firstResult.isCancelled()) {
                return;
            }
            if (!firstResult.isSuccess()) {
                g_2.J("配网失败");
                progressBar.setVisibility(View.INVISIBLE);
                return;
            }

            String text = "";
            // Each result adds one BSSID-and-address block, so two devices give two blocks after
            // the heading line.
            for (ProbeResult deviceResult : probeResults) {
                text += "BSSID: " + deviceResult.getBssid() + "\n 地址: " + deviceResult.getAddress().getHostAddress() + "\n";
            }
            ((AddDevicePresenter) presenter).tipMessage = "完成配网\n" + text;
            updateView();
            progressBar.setVisibility(View.INVISIBLE);
        }

        public EspTouchTask(AddDeviceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgressUpdate(ProbeResult... progress) {
            // Runs on the main thread for each publishProgress call. Only progress[0] is used, and
            // nothing happens once the activity has been garbage-collected.
            Context context = (Context) activityRef.get();
            if (context != null) {
                ProbeResult result = progress[0];
                Objects.toString(result);
                g_2.J(result.getBssid() + " is connected to the wifi");
            }
        }
    }


    /**
     * Registered in afterInit for the network-state action and, on Android P and up, for the
     * location-providers action. Both actions lead to refreshWifiState, and intents without an
     * action are ignored.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(LocationManager.PROVIDERS_CHANGED_ACTION) || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                refreshWifiState();
            }
        }
    };

}
