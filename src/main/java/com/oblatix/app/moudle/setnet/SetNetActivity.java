/*
 * Drives the Wi-Fi setup screen for a device. It asks for location permission, fills the SSID
 * field from the phone's current Wi-Fi connection, and switches between a Wi-Fi input panel (step
 * 0) and a connect-to-device panel (step 1). Clicks and text edits become Rx streams handed to
 * SetNetConsumer, with one index per source. A broadcast receiver re-runs the Wi-Fi lookup when
 * network or location-provider state changes. State such as the SSID, the device model and the
 * search flags lives on SetNetPresenter, which this activity reads and writes directly, and for
 * one brand code a search on ApplicationHolder runs between onResume and onPause.
 */
package com.oblatix.app.moudle.setnet;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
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
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import app.common.WifiUtils;
import app.curtain.ActionHandler;
import gateway.ApplicationHolder;
import app.setnet.SetNetCallback;
import app.setnet.SetNetConsumer;
import app.setnet.SetNetPresenter;
import app.setnet.SetNetView;
import app.util.shape.AppHelper;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.shome.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SetNetActivity extends BaseActivity implements SetNetView {

    public static final int NO_EXTRA;

    static {
        NO_EXTRA = 0;
    }

    /**
     * Current panel: 0 shows the Wi-Fi input and 1 shows the connect panel. showCurrentStep
     * changes nothing for any other value, and onBackPressed moves from 1 back to 0.
     */
    public int step = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;

    // 输入wifi信息
    @BindView(R.id.et_wifi_ssid)
    public EditText etWifiSSid;
    @BindView(R.id.tv_change_wifi)
    public TextView tvChangeWifi;
    @BindView(R.id.et_wifi_pwd)
    public EditText etWifiPwd;
    @BindView(R.id.iv_pwd_show_switch)
    public ImageView ivPwdShowSwitch;
    @BindView(R.id.tv_start_set_net)
    public TextView tvStartSetNet;
    // 配网wifi连接
    @BindView(R.id.tv_next_step)
    public TextView tvNextStep;
    @BindView(R.id.cl_wifi_input)
    public ConstraintLayout clWifiInput;
    @BindView(R.id.cl_set_wifi)
    public ConstraintLayout clSetWifi;

    //wifi相关
    public WifiManager wifiManager;
    /**
     * Created in the constructor and registered in afterInit. An Intent with a null action or any
     * other action is ignored.
     */
    public BroadcastReceiver stateReceiver;

    public SetNetActivity() {
        /*
         * 监听位置与WiFi状态变化
         */
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                // Both actions trigger the same full refresh, so turning location services on or
                // off, or joining a different network, updates the SSID field.
                if (action.equals(LocationManager.PROVIDERS_CHANGED_ACTION) || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    refreshWifiInfo();
                }
            }
        };
    }

    @Override
    public d_2 createPresenter() {
        return new SetNetPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_net;
    }

    /**
     * Requests fine and coarse location first. The result goes to SetNetConsumer index 0, while
     * errors and completion both go to ActionHandler.SET_NET_IGNORE.
     */
    @Override
    public void afterInit() {
        // 先获取定位权限
        pageHelper.request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }).subscribe(new SetNetConsumer(this, 0),
                ActionHandler.SET_NET_IGNORE, ActionHandler.SET_NET_IGNORE,
                Functions.emptyConsumer());

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Location-provider changes are only listened for from API 28, the same level from which
        // refreshWifiInfo checks that location services are on.
        if (Build.VERSION.SDK_INT >= 28) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        registerReceiver(stateReceiver, filter);
    }

    @Override
    public void initView() {
        // refreshWifiInfo dereferences this manager, so initView must have run before the receiver
        // or any consumer triggers a refresh.
        wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // The launching Intent must carry a DeviceModel under device_model, because onPause and
        // onResume read its brandCode without a null check.
        DeviceModel deviceModel = (DeviceModel) getIntent().getSerializableExtra("device_model");
        ((SetNetPresenter) presenter).deviceModel = deviceModel;
    }

    @Override
    public void initListener() {
        // Each click stream uses throttleFirst(1000 ms): after a click is passed on, further
        // clicks on the same view within the next second are dropped. Text changes are not
        // throttled. The second SetNetConsumer argument (1 to 7) tells it which view the event
        // came from.
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new SetNetConsumer(this, 1));
        AppHelper.observeClicks(tvChangeWifi).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new SetNetConsumer(this, 2));
        AppHelper.observeClicks(ivPwdShowSwitch).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new SetNetConsumer(this, 3));
        AppHelper.observeTextChanges(etWifiSSid)
                .subscribe(new SetNetConsumer(this, 4));
        AppHelper.observeTextChanges(etWifiPwd)
                .subscribe(new SetNetConsumer(this, 5));
        AppHelper.observeClicks(tvStartSetNet).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new SetNetConsumer(this, 6));
        AppHelper.observeClicks(tvNextStep).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new SetNetConsumer(this, 7));
    }

    @Override
    public void initData() {
        // step is still 0 on first display unless changed earlier, so the screen opens on the
        // Wi-Fi input panel.
        showCurrentStep();
    }

    public final void refreshWifiInfo() {
        SetNetPresenter presenter = (SetNetPresenter) this.presenter;

        // isSearching first records whether fine location permission is held. Below API 23 the
        // check is skipped and it becomes true.
        presenter.isSearching = false;

        // 定位权限是否关闭代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            g_2.J("需要位置权限来获取WIFI信息");
        } else {
            ((SetNetPresenter) this.presenter).isSearching = true;
        }

        if (presenter.isSearching) {
            // isFinished is preset to true and cleared only when location services are on (or
            // below API 28), so a true value means the Wi-Fi lookup below is skipped.
            presenter.isFinished = true;

            // 位置信息服务是否打开代码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager locationManager = getSystemService(LocationManager.class);

                if (!(locationManager != null && androidx.core.location.LocationManagerCompat.isLocationEnabled(locationManager))) {
                    g_2.J("请打开 GPS 以获取 Wi-Fi 信息");
                } else {
                    presenter.isFinished = false;
                }
            } else {
                presenter.isFinished = false;
            }

            presenter.isSearching = true;
            // All checks passed, so the code reads the current connection, requests a scan and
            // collects whatever scan results are available.
            if (!presenter.isFinished) {
                // 所有检查成功，开始扫描wifi
                presenter.isConnecting = false;
                // 当前连接wifi
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // 需要先扫描以后才能获取到
                wifiManager.startScan();
                //扫描结果
                List<ScanResult> scanWifiResults = wifiManager.getScanResults();
                List<ScanResult> mWifiResults = new ArrayList<>();
                List<String> ssidArray = new ArrayList<>();

                // Deduplicates by SSID plus capabilities, keeping the first result seen and
                // skipping results with an empty SSID. For example, two entries for "Home" with
                // the same capabilities string keep only the first, while "Home" with a different
                // capabilities string is kept as well.
                if (scanWifiResults != null && scanWifiResults.size() > 0) {
                    HashMap<String, Integer> signalStregth = new HashMap<>();
                    for (int i = 0; i < scanWifiResults.size(); i++) {
                        ScanResult scanResult = scanWifiResults.get(i);
                        if (scanResult.SSID.isEmpty()) {
                            continue; //跳过SSID为空的结果
                        }
                        String key = scanResult.SSID + " " + scanResult.capabilities;
                        if (!signalStregth.containsKey(key)) {
                            signalStregth.put(key, i);
                            mWifiResults.add(scanResult);
                            ssidArray.add(scanResult.SSID);
                        }
                    }
                }

                String ssid;
                // presenter.ssid is only overwritten when Wi-Fi is connected; otherwise it keeps
                // its earlier value.
                if (!WifiUtils.isWifiConnected(wifiManager)) {
                    // 检查是否已经连接wifi
                    g_2.J("请先连接wifi");
                } else {
                    ssid = WifiUtils.getSsid(wifiInfo);
                    presenter.isConnecting = true;
                    presenter.ssid = ssid;
                }

                presenter.isSearching = true;
                presenter.isFinished = false;
            }
        }

        // Runs on every path, including when the permission or location checks fail, so the field
        // always shows the SSID the presenter last stored.
        etWifiSSid.setText(presenter.ssid);
    }

    public final void showCurrentStep() {
        // Each step toggles the two panels together and sets the matching action bar title.
        if (step == 0) {
            clWifiInput.setVisibility(View.VISIBLE);
            clSetWifi.setVisibility(View.GONE);

            tvActionBarTitle.setText(R.string.work_wifi_input_title);
        } else if (step == 1) {
            clWifiInput.setVisibility(View.GONE);
            clSetWifi.setVisibility(View.VISIBLE);

            tvActionBarTitle.setText(R.string.phone_connect_gateway_ap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from step 1 returns to the input panel instead of leaving; from step 0 the
        // dispatcher handles it as usual.
        if (step == 1) {
            step = 0;
            showCurrentStep();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SetNetPresenter presenter = (SetNetPresenter) this.presenter;

        // Only "Ixdavo" devices use ApplicationHolder. It is stopped on pause and restarted in
        // onResume, so it runs only while this screen is in the foreground. Keep both checks in
        // step.
        if (TextUtils.equals(presenter.deviceModel.brandCode, "Ixdavo")) {
            ApplicationHolder.getInstance().stopSearch();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SetNetPresenter presenter = (SetNetPresenter) this.presenter;

        if (TextUtils.equals(presenter.deviceModel.brandCode, "Ixdavo")) {
            // A new SetNetCallback wrapping the presenter is passed on every resume.
            ApplicationHolder.getInstance().startSearch(new SetNetCallback(presenter, 0));
        }
    }
}
