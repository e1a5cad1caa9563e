/*
 * Lets the user pick a discovered gateway of one brand and bind it. initView hands the DeviceModel
 * extra to DeviceSearchPresenter, onResume starts a search for that brand that reports through
 * GatewayDiscoverCallback, and onPause stops it. showSearchResults fills the RecyclerView through
 * NetDeviceAdapter. Tapping a row's bind button uses the presenter's searchResults entry at the
 * same position: "mili" posts an AddDeviceParam to HomeApiService.addDevice, and "Ixdavo" sends a
 * MatchParam with a fresh token over UDP. The back key opens a give-up dialog instead of closing
 * the screen.
 */
package com.oblatix.app.moudle.deviceadd;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import app.api.HomeApi;
import app.api.HomeApiService;

import app.dispatch.DialogResponseHandler;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.app.model.DnkData;
import com.ixdavo.app.model.MatchParam;
import com.pritatec.milink.thing.MLClientImpl;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.dto.request.AddDeviceParam;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.SearchDevice;
import com.oblatix.shome.R;

import app.deviceadd.BindResultObserver;
import app.deviceadd.DeviceSearchPresenter;
import app.deviceadd.GatewayDiscoverCallback;
import app.deviceadd.SearchResultView;

import io.reactivex.internal.functions.Functions;

import gateway.ApplicationHolder;
import gateway.DeviceCallback;

import app.util.shape.AppHelper;

import app.mesh.ListenerAdapter;

import app.api.ApiClient;

import app.observer.IoMainTransformer;

import io.reactivex.Observable;

import udp.UdpClient;

import app.common.DialogCallback;
import app.common.DialogHelper;
import app.common.ImageLoader;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DeviceAddGatewayActivity extends BaseActivity implements SearchResultView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rv_devices)
    public RecyclerView rvDevices;
    /**
     * Created on the first showSearchResults call and reused after that.
     */
    public NetDeviceAdapter adapter;

    @Override
    public d_2 createPresenter() {
        // Other methods cast presenter to DeviceSearchPresenter, so this must keep returning that
        // type.
        return new DeviceSearchPresenter(this);
    }

    @Override
    public void initView() {
        // deviceModel may be null when the extra is missing, so the lifecycle methods and the bind
        // handler each check it before use.
        DeviceModel deviceModel = (DeviceModel) getIntent().getSerializableExtra("device_model");
        ((DeviceSearchPresenter) presenter).deviceModel = deviceModel;
    }

    /**
     * tvCancel clicks are throttled, so only the first click in any 1000 ms window reaches
     * ListenerAdapter.
     */
    @Override
    public void initListener() {
        //取消
        AppHelper.observeClicks(tvCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ListenerAdapter(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
        // Acts only when the clicked child is tv_bind, which NetDeviceAdapter registers on each
        // row. position indexes the presenter's searchResults, so that list must be in the same
        // order as the adapter's rows.
        rvDevices.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_bind) {
                    DeviceSearchPresenter searchPresenter = (DeviceSearchPresenter) presenter;
                    // Nothing happens unless the g_2.v check on searchResults passes and
                    // deviceModel is set.
                    if (!g_2.v(searchPresenter.searchResults) && searchPresenter.deviceModel != null) {
                        SearchDevice device = searchPresenter.searchResults.get(position);
                        if (TextUtils.equals(searchPresenter.deviceModel.brandCode, "mili")) {
                            DeviceModel deviceModel = searchPresenter.deviceModel;
                            String brandId = deviceModel.brandId;
                            String brandCode = deviceModel.brandCode;
                            String brandName = deviceModel.brandName;
                            String deviceId = device.getDeviceId();
                            String deviceName = device.getDeviceName();
                            String typeCode = device.getTypeCode();
                            Observable observable;
                            synchronized (HomeApi.class) {
                                AddDeviceParam param = new AddDeviceParam();
                                // brandId arrives as a string but the request needs a long. "12"
                                // becomes 12, while an empty, null or non-numeric value such as
                                // "A1" leaves 0 because the parse error is swallowed.
                                long parsedBrandId = 0L;
                                if (!TextUtils.isEmpty(brandId)) {
                                    try {
                                        parsedBrandId = Long.parseLong(brandId);
                                    } catch (Exception e) {
                                        //非数字时保持 0
                                    }
                                }
                                param.brandId = parsedBrandId;
                                param.brandCode = brandCode;
                                param.brandName = brandName;
                                param.entityCode = deviceId;
                                param.entityName = deviceName;
                                // deviceSort is fixed at 1, and both rootSpaceId and spaceId take
                                // the same AppHelper.currentSpaceId value.
                                param.deviceSort = 1L;
                                param.rootSpaceId = AppHelper.currentSpaceId;
                                param.spaceId = AppHelper.currentSpaceId;
                                param.typeCode = typeCode;
                                // The addDevice call is built inside the HomeApi.class lock, and
                                // IoMainTransformer.INSTANCE is composed onto it.
                                observable = ApiClient.getInstance().create(HomeApiService.class).addDevice(param)
                                        .compose(IoMainTransformer.INSTANCE);
                            }
                            // The observer receives the addDevice result and is also passed to
                            // searchPresenter.b.
                            BindResultObserver observer = new BindResultObserver(searchPresenter);
                            observable.subscribe(observer);
                            searchPresenter.b(observer);
                        } else if (TextUtils.equals(searchPresenter.deviceModel.brandCode, "Ixdavo")) {
                            searchPresenter.b.refresh();
                            // A random UUID with its four dashes removed gives a 32-character hex
                            // token. The same token goes into both MatchParam and
                            // DialogResponseHandler, so the reply handler holds the value that was
                            // sent.
                            String token = UUID.randomUUID().toString().replace("-", "");
                            ApplicationHolder applicationHolder = ApplicationHolder.getInstance();
                            String localIp = device.localIp;
                            String deviceId = device.deviceId;
                            DialogResponseHandler callback = new DialogResponseHandler(searchPresenter, device, token);
                            DnkData data = new DnkData<>();
                            data.fromDev = g_2.r();
                            data.toDev = deviceId;
                            MatchParam param = new MatchParam();
                            // setInfo receives the device id, the token, the host "mqtt.example"
                            // and port 1883, the standard MQTT port.
                            param.setInfo(deviceId, token, "mqtt.example", 1883);
                            data.data = param;
                            //本地 IP 缺失时使用默认网关地址
                            String targetIp = TextUtils.isEmpty(localIp) || TextUtils.equals(localIp, "NULL")
                                    || TextUtils.equals(localIp, "null") ? ApplicationHolder.defaultGatewayAddress : localIp;
                            // The output of g_2.D(data) goes over UDP to targetIp, and
                            // DeviceCallback gets param and the DialogResponseHandler for the
                            // reply.
                            UdpClient.getInstance(ApplicationHolder.context).send(g_2.D(data), targetIp,
                                    new DeviceCallback(applicationHolder, param, callback));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        ImageLoader.loadResource(ivSearch, R.drawable.img_search);
    }

    /**
     * The positive "wait" button only dismisses the dialog and leaves the screen open. The
     * negative "give up" button dismisses it and finishes the activity.
     */
    public final void showGiveUpDialog() {
        DialogHelper.showDialogWithResIds(context,
                R.string.giveup_add_gateway_title,
                R.string.giveup_add_gateway_msg,
                Gravity.CENTER,
                R.string.wait,
                R.color.main_color,
                R.string.giveup_add,
                R.color.main_color,
                true,
                new DialogCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; it always goes through the give-up dialog.
        showGiveUpDialog();
    }

    @Override
    public void onPause() {
        // The search stops whenever the screen leaves the foreground and restarts in onResume.
        // With a null deviceModel, or a brand other than the two exact codes, nothing is started
        // or stopped.
        super.onPause();
        if (presenter != null && ((DeviceSearchPresenter) presenter).deviceModel != null) {
            DeviceSearchPresenter searchPresenter = (DeviceSearchPresenter) presenter;
            if (TextUtils.equals(searchPresenter.deviceModel.brandCode, "mili")) {
                MLClientImpl.getInstance().stopSearch();
            } else if (TextUtils.equals(searchPresenter.deviceModel.brandCode, "Ixdavo")) {
                ApplicationHolder.getInstance().stopSearch();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && ((DeviceSearchPresenter) presenter).deviceModel != null) {
            DeviceSearchPresenter searchPresenter = (DeviceSearchPresenter) presenter;
            if (TextUtils.equals(searchPresenter.deviceModel.brandCode, "mili")) {
                GatewayDiscoverCallback gatewayDiscoverCallback = new GatewayDiscoverCallback(searchPresenter, 0);
                // mili gets the callback wrapped in ListenerAdapter and Ixdavo gets it directly;
                // the second argument is 0 for mili and 1 for Ixdavo.
                MLClientImpl.getInstance().startSearch(new ListenerAdapter(gatewayDiscoverCallback));
            } else if (TextUtils.equals(searchPresenter.deviceModel.brandCode, "Ixdavo")) {
                ApplicationHolder.getInstance().startSearch(new GatewayDiscoverCallback(searchPresenter, 1));
            }
        }
    }

    @Override
    public void showSearchResults(List<SearchDevice> searchResult) {
        // The layout manager and adapter are set up once. Later result lists replace the adapter's
        // data with setNewData instead of creating a new adapter, and an empty list shows no rows.
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDevices.setLayoutManager(linearLayoutManager);
            adapter = new NetDeviceAdapter(searchResult);
            rvDevices.setAdapter(adapter);
        } else {
            adapter.setNewData(searchResult);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id looked up in DeviceAddGatewayActivity_ViewBinding,
        // because each of those lookups is required.
        return R.layout.activity_device_add_gateway;
    }
}
