/*
 * Drives the pairing screen for one device model. initView copies the gateway and model extras
 * from the Intent into this activity and into DeviceAddPresenter, initData sets the title and
 * loads the model's manual page into a WebView, and button clicks go to DeviceAddConsumer. While
 * the screen is in the foreground, a gateway search for the model's brand runs: onResume starts it
 * and onPause stops it, and results reach the presenter through GatewayBindCallback. showCountdown
 * and onCountdownFinished are the DeviceAddView callbacks that update the timer text and swap in
 * the failure panel. onDestroy tells the gateway to stop accepting new devices, but only for the
 * brand codes "mili" and "Ixdavo".
 */
package com.oblatix.app.moudle.deviceadd;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import app.download.MultiCallback;

import com.ixdavo.app.model.DnkData;
import com.ixdavo.app.model.GatewayDiscoverResp;
import com.ixdavo.app.model.GatewayPermitJoinParam;
import com.pritatec.milink.thing.entity.SetMeshAO;
import com.pritatec.milink.thing.MLClientImpl;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.shome.R;

import app.deviceadd.DeviceAddConsumer;
import app.deviceadd.DeviceAddPresenter;
import app.deviceadd.DeviceAddView;
import app.deviceadd.DeviceAddWebChromeClient;
import app.deviceadd.GatewayBindCallback;

import io.reactivex.internal.functions.Functions;

import gateway.ApplicationHolder;
import gateway.DeviceCallback;

import app.util.shape.AppHelper;

import app.mesh.ListenerAdapter;
import app.mesh.MeshCallback;

import udp.UdpClient;

import app.common.DensityUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceAddActivity extends BaseActivity implements DeviceAddView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.wv_manual)
    public WebView wvManual;
    @BindView(R.id.tv_start_network)
    public TextView tvStartNetwork;
    @BindView(R.id.cl_device_adding)
    public ConstraintLayout clDeviceAdding;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_time_count_down)
    public TextView tvTimeCountDown;
    @BindView(R.id.cl_add_device_failure)
    public ConstraintLayout clAddDeviceFailure;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.tv_back2home)
    public TextView tvBack2Home;
    @BindView(R.id.cb_confirm_mesh_status)
    public CheckBox cbConfirmMeshStatus;
    /**
     * Filled from the DeviceModel extra in initView and read by initData; both fields stay null
     * when the Intent carries no device_model.
     */
    public String manualUrl;
    public String modelName;

    @Override
    public d_2 createPresenter() {
        return new DeviceAddPresenter(this);
    }

    @Override
    public void initView() {
        Intent i = getIntent();
        // gateway_id falls back to 0 when the extra is absent.
        long gatewayId = i.getLongExtra("gateway_id", 0L);
        String gatewayCode = i.getStringExtra("gateway_code");
        DeviceModel deviceModel = (DeviceModel) i.getSerializableExtra("device_model");
        if (deviceModel != null) {
            modelName = deviceModel.modelName;
            manualUrl = deviceModel.modelManualUrl;
            // The presenter fields are set only here, and only when deviceModel is non-null; the
            // lifecycle methods below read deviceModel.brandCode from the presenter.
            DeviceAddPresenter deviceAddPresenter = (DeviceAddPresenter) presenter;
            // createTime is in whole seconds, so for example 12,345,678 ms becomes 12,345 after
            // the integer division.
            long startTime = System.currentTimeMillis() / 1000L;
            deviceAddPresenter.gatewayId = gatewayId;
            // The gateway code is also used as the first target device id, so both presenter
            // fields start with the same value.
            deviceAddPresenter.gatewayCode = deviceAddPresenter.targetDeviceId = gatewayCode;
            deviceAddPresenter.deviceModel = deviceModel;
            deviceAddPresenter.typeCode = deviceModel.entityTypeCode;
            deviceAddPresenter.createTime = startTime;
        }
    }

    /**
     * Each button's clicks pass through throttleFirst, so only the first click in any 1000 ms
     * window reaches DeviceAddConsumer. The integer passed along with this activity tells the
     * consumer which button fired, and errors go to Functions.ERROR_CONSUMER.
     */
    @Override
    public void initListener() {
        //返回
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new DeviceAddConsumer(this, 0), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        //开始添加
        AppHelper.observeClicks(tvStartNetwork).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new DeviceAddConsumer(this, 1), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        //取消添加
        AppHelper.observeClicks(tvCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new DeviceAddConsumer(this, 2), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        //重试
        AppHelper.observeClicks(tvRetry).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new DeviceAddConsumer(this, 4), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        //返回首页
        AppHelper.observeClicks(tvBack2Home).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new DeviceAddConsumer(this, 5), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    @Override
    public void initData() {
        // Relies on initView having set modelName already; the title is "添加" followed by the model
        // name.
        tvActionBarTitle.setText(new StringBuilder("添加").append(modelName));
        // These settings are applied before loadUrl so the manual page has JavaScript and DOM
        // storage enabled from its first load.
        WebSettings webSettings = wvManual.getSettings();
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        //允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持本地缓存，HTML5的localStorage
        webSettings.setDomStorageEnabled(true);
        //允许混合模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        wvManual.setWebChromeClient(new DeviceAddWebChromeClient(this));
        // With an empty or null manualUrl the WebView stays blank; otherwise the stored value goes
        // through AppHelper.buildBucketUrl before loading.
        if (!TextUtils.isEmpty(manualUrl)) {
            wvManual.loadUrl(AppHelper.buildBucketUrl(manualUrl));
        }
    }

    @Override
    public void showCountdown(int seconds) {
        // For seconds = 30 the text is "30s". The "s" pattern matches only the trailing letter, at
        // index 2 to 3, so only that letter gets black color and the fixed 18sp size converted to
        // pixels. The digits keep the TextView's own styling, and the loop finds exactly one
        // match.
        String destStr = seconds + "s";
        int textSize = DensityUtils.spToPx(18.0F);
        int color = g_2.m(R.color.black);
        SpannableStringBuilder ssb = new SpannableStringBuilder(destStr);
        Pattern pattern = Pattern.compile("s");
        Matcher matcher = pattern.matcher(ssb);
        while (matcher.find()) {
            int indexStart = matcher.start();
            int indexEnd = matcher.end();
            ssb.setSpan(new ForegroundColorSpan(color), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(textSize), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTimeCountDown.setText(ssb);
    }

    @Override
    public void onCountdownFinished() {
        // Shows the failure panel, which holds the retry and back-to-home buttons, and hides the
        // in-progress panel.
        clAddDeviceFailure.setVisibility(View.VISIBLE);
        clDeviceAdding.setVisibility(View.GONE);
    }

    /**
     * Closes pairing on the gateway when the screen goes away. For mili this is setMesh with flag
     * 0; for Ixdavo it is a UDP "off" command to the discovered gateway.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // TextUtils.equals compares brand codes exactly and is case-sensitive, so any code other
        // than "mili" or "Ixdavo" sends nothing.
        if (presenter != null) {
            DeviceAddPresenter deviceAddPresenter = (DeviceAddPresenter) presenter;
            if (TextUtils.equals(deviceAddPresenter.deviceModel.brandCode, "mili")) {
                // gatewayCode is the value initView stored from the gateway_code extra.
                // MeshCallback wraps MultiCallback.multicastTitleSelector with index 0.
                String gatewayCode = deviceAddPresenter.gatewayCode;
                MultiCallback callback = MultiCallback.multicastTitleSelector;
                // 关闭网关的组网
                SetMeshAO setMeshAO = new SetMeshAO();
                setMeshAO.setFlag(0);
                MLClientImpl.getInstance().setMesh(gatewayCode, setMeshAO, new MeshCallback(callback, 0));
            } else if (TextUtils.equals(deviceAddPresenter.deviceModel.brandCode, "Ixdavo")
                    && deviceAddPresenter.gatewayDiscoverResp != null) {
                ApplicationHolder applicationHolder = ApplicationHolder.getInstance();
                GatewayDiscoverResp resp = deviceAddPresenter.gatewayDiscoverResp;
                String localIP = resp.localIP;
                String udid = resp.udid;
                MultiCallback callback = MultiCallback.meshQuitLogger;
                // 通知网关停止允许入网
                DnkData data = new DnkData<>();
                data.fromDev = g_2.r();
                data.toDev = udid;
                GatewayPermitJoinParam param = new GatewayPermitJoinParam();
                data.data = param;
                param.cmd = "off";
                // The output of g_2.D(data) is sent to localIP. DeviceCallback gets the holder,
                // param and MultiCallback.meshQuitLogger to handle the reply.
                UdpClient.getInstance(ApplicationHolder.context).send(g_2.D(data), localIP,
                        new DeviceCallback(applicationHolder, param, callback, 0));
            }
        }
    }

    @Override
    public void onPause() {
        // Pairs with startSearch in onResume, so a search runs only while the screen is visible
        // and a new one starts each time the screen returns.
        super.onPause();
        if (presenter != null) {
            DeviceAddPresenter deviceAddPresenter = (DeviceAddPresenter) presenter;
            if (TextUtils.equals(deviceAddPresenter.deviceModel.brandCode, "mili")) {
                MLClientImpl.getInstance().stopSearch();
            } else if (TextUtils.equals(deviceAddPresenter.deviceModel.brandCode, "Ixdavo")) {
                ApplicationHolder.getInstance().stopSearch();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            DeviceAddPresenter deviceAddPresenter = (DeviceAddPresenter) presenter;
            if (TextUtils.equals(deviceAddPresenter.deviceModel.brandCode, "mili")) {
                // Callback index 0 is used for mili and 1 for Ixdavo; the index is the only
                // difference between them.
                GatewayBindCallback gatewayBindCallback = new GatewayBindCallback(deviceAddPresenter, 0);
                // The mili client receives the callback wrapped in ListenerAdapter, while the
                // Ixdavo holder takes GatewayBindCallback directly.
                MLClientImpl.getInstance().startSearch(new ListenerAdapter(gatewayBindCallback));
            } else if (TextUtils.equals(deviceAddPresenter.deviceModel.brandCode, "Ixdavo")) {
                ApplicationHolder.getInstance().startSearch(new GatewayBindCallback(deviceAddPresenter, 1));
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id looked up in DeviceAddActivity_ViewBinding, because
        // each of those lookups is required.
        return R.layout.activity_device_add;
    }
}
