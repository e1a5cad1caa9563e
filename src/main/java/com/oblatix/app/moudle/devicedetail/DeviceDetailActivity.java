/*
 * Shows the detail screen of one device: its name, location, status, activation time and a list of
 * attributes. It also lets the user rename, move or delete the device and pick a value for a
 * "turn" attribute. afterInit requests the detail using deviceId, which initView reads from the
 * intent, so initView must run first. The presenter keeps the loaded device and its attributes.
 * The attribute tap handler and onActivityResult read them, so taps do nothing before the detail
 * has loaded. The turn and room dialogs are both built in code and slide up from the bottom at
 * full screen width.
 */
package com.oblatix.app.moudle.devicedetail;

import io.reactivex.Observable;
import android.view.Gravity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.d_2;

import app.api.HomeApi;
import app.api.HomeApiService;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.shome.R;

import app.common.ImageConfigs;

import app.device.AttrValueClickListener;
import app.device.DialogDismissAction;
import app.device.SpaceItemClickDialogListener;

import app.devicedetail.DeviceDetailHandler;
import app.devicedetail.DeviceDetailPresenter;
import app.devicedetail.DeviceDetailSuccessCallback;
import app.devicedetail.DeviceDetailView;
import app.devicedetail.DeviceRenameCallback;
import app.devicedetail.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mesh.ListenerAdapter;

import app.api.ApiClient;

import com.jakewharton.rxbinding3.view.RxView;

import app.observer.IoMainTransformer;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDetailActivity extends BaseActivity implements DeviceDetailView {

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.cl_device_name)
    public ConstraintLayout clDeviceName;
    @BindView(R.id.cl_device_location)
    public ConstraintLayout clDeviceLocation;
    @BindView(R.id.tv_delete_device)
    public TextView tvDeleteDevice;
    @BindView(R.id.rv_device_attrs)
    public RecyclerView rvDeviceAttrs;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_device_location)
    public TextView tvDeviceLocation;
    @BindView(R.id.tv_device_status)
    public TextView tvDeviceStatus;
    @BindView(R.id.tv_activation_time)
    public TextView tvActivationTime;
    /**
     * 0 when the intent carries no device_id extra.
     */
    public long deviceId;
    public DeviceAttrAdapter attrAdapter;

    @Override
    public d_2 createPresenter() {
        return new DeviceDetailPresenter(this);
    }

    @Override
    public void afterInit() {
        DeviceDetailPresenter detailPresenter = (DeviceDetailPresenter) presenter;
        long deviceId = this.deviceId;
        Observable detailObservable;
        synchronized (HomeApi.class) {
            // The detail request is built under the HomeApi class lock and passed through
            // IoMainTransformer, in the same way as on the category screen. After subscribing, the
            // same callback object is handed to the presenter.
            detailObservable = ApiClient.getInstance().create(HomeApiService.class).getDeviceDetail(deviceId)
                    .compose(IoMainTransformer.INSTANCE);
        }
        DeviceDetailSuccessCallback callback = new DeviceDetailSuccessCallback(detailPresenter);
        detailObservable.subscribe(callback);
        detailPresenter.b(callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        deviceId = getIntent().getLongExtra("device_id", 0L);
    }

    @Override
    public void initListener() {
        // Indices 0 to 3 pick the handler's action for the back area, the name row, the location
        // row and delete. Index 4 is used by the room dialog in showSpaces. Each throttle passes
        // only one click per second.
        RxView.clicks(flActionBarLeft)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        new DeviceDetailHandler(DeviceDetailActivity.this, 0));
        RxView.clicks(clDeviceName)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        new DeviceDetailHandler(DeviceDetailActivity.this, 1));
        RxView.clicks(clDeviceLocation)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        new DeviceDetailHandler(DeviceDetailActivity.this, 2));
        RxView.clicks(tvDeleteDevice)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        new DeviceDetailHandler(DeviceDetailActivity.this, 3));
        rvDeviceAttrs.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                DeviceDetailPresenter detailPresenter = (DeviceDetailPresenter) DeviceDetailActivity.this.presenter;
                DeviceDetail deviceDetail = detailPresenter.device;
                // Attribute taps act only when the loaded device's sourcePlatForm is "mili".
                // Devices from other sources, and a detail that is still loading, are ignored.
                if (deviceDetail == null
                        || !TextUtils.equals(deviceDetail.sourcePlatForm, "mili")) {
                    return;
                }
                List<DeviceAttr> attrs = detailPresenter.attributes;
                if (g_2.v(attrs)) {
                    return;
                }
                // The tap position is used as an index into the presenter's attributes, so that
                // list must have the same order as the rows shown.
                DeviceAttr attr = attrs.get(position);
                // Only a "turn" attribute opens the choice dialog; taps on any other attribute do
                // nothing.
                if (TextUtils.equals(attr.attributeCode, "turn")) {
                    AppCompatActivity activity = ((DeviceDetailView) detailPresenter.b).getHostActivity();
                    ListenerAdapter listener = new ListenerAdapter(detailPresenter);
                    Dialog dialog = new Dialog(activity, R.style.Common_Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View contentView = dialog.getLayoutInflater().inflate(
                            R.layout.view_curtain_turn_setting_dialog, null
                    );
                    RecyclerView rvRooms = contentView.findViewById(R.id.rv_attrs);
                    TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                    try {
                        List<String> spaceIds = new ArrayList<>();
                        List<String> spaceNames = new ArrayList<>();
                        // Each specs key becomes an option id and its value becomes the shown
                        // label, in the JSONObject's key order. The two lists stay index-aligned
                        // so the click listener can map a tapped row back to its key. For example,
                        // {"0":"Open","1":"Close"} gives ids [0, 1] and labels [Open, Close].
                        JSONObject attrSpec = new JSONObject(attr.specs);
                        Iterator<String> keyIterator = attrSpec.keys();
                        while (keyIterator.hasNext()) {
                            String key = keyIterator.next();
                            spaceIds.add(key);
                            spaceNames.add((String) attrSpec.get(key));
                        }
                        rvRooms.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                        rvRooms.addItemDecoration(ImageConfigs.createCardConfig(activity, R.color.c_f1f1f1, R.dimen.dp_1, false));
                        rvRooms.setAdapter(new TurnAttrChooseDialogAdapter(spaceNames));
                        rvRooms.addOnItemTouchListener(new AttrValueClickListener(
                                listener, attr, spaceIds, dialog
                        ));
                    } catch (JSONException e) {
                        // On a JSON error the list gets no adapter, but the dialog is still shown
                        // with a working cancel button.
                        e.printStackTrace();
                    }
                    RxView.clicks(tvCancel)
                            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                            .subscribe(
                                    new DialogDismissAction(dialog, 5));
                    // The back button or a tap outside the dialog also dismisses it, as well as
                    // the cancel text.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    Window window = dialog.getWindow();
                    // Together with the animation style, the dialog slides up from the bottom edge.
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.anim_bottom_up_alert);
                    // The content is as wide as the screen, and a height of -2 (WRAP_CONTENT) fits
                    // its rows.
                    int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                    dialog.setContentView(contentView, new ViewGroup.MarginLayoutParams(widthPixels, -2));
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results where both the request code and the result code are 1 are handled, and they
        // must carry the new name under key_device_name. The labels change at once, before any
        // server reply.
        if (requestCode == 1 && resultCode == 1) {
            if (data == null) {
                return;
            }
            String newName = data.getStringExtra("key_device_name");
            tvDeviceName.setText(newName);
            tvActionBarTitle.setText(newName);
            DeviceDetailPresenter detailPresenter = (DeviceDetailPresenter) presenter;
            DeviceDetail deviceDetail = detailPresenter.device;
            // If the detail has not loaded, only the labels change and no rename request is sent.
            // Otherwise the request uses the loaded entityId and spaceId, and its callback gets
            // the new name.
            if (deviceDetail != null) {
                Observable<BaseResult<Object>> renameObservable =
                        HomeApi.updateDeviceName(deviceDetail.entityId, newName, deviceDetail.spaceId);
                DeviceRenameCallback callback = new DeviceRenameCallback(detailPresenter, newName);
                renameObservable.subscribe(callback);
                detailPresenter.b(callback);
            }
        }
    }

    @Override
    public void showAttributes(List<DeviceAttr> attributes) {
        // The layout manager and divider are added only on the first call. Later calls just
        // replace the data, so dividers never stack up.
        if (attrAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvDeviceAttrs.setLayoutManager(manager);
            rvDeviceAttrs.addItemDecoration(ImageConfigs.createSliderConfig(
                    context, R.dimen.dp_20, R.dimen.dp_20, R.color.c_f1f1f1, R.dimen.dp_1
            ));
            attrAdapter = new DeviceAttrAdapter(attributes);
            rvDeviceAttrs.setAdapter(attrAdapter);
        } else {
            attrAdapter.setNewData(attributes);
        }
    }

    @Override
    public void showSpaces(List<Space> spaces) {
        Context context = this.context;
        // Index 4 makes the handler act on a picked room. SpaceItemClickDialogListener receives it
        // together with the spaces and the dialog.
        DeviceDetailHandler handler = new DeviceDetailHandler(DeviceDetailActivity.this, 4);
        Dialog dialog = DialogUtils.createDialog(context, R.style.Common_Dialog, 1);
        View contentView = dialog.getLayoutInflater().inflate(
                R.layout.view_room_choose_dialog, null
        );
        RecyclerView rvRooms = contentView.findViewById(R.id.rv_rooms);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        rvRooms.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvRooms.addItemDecoration(ImageConfigs.createCardConfig(context, R.color.c_f1f1f1, R.dimen.dp_1, false));
        rvRooms.setAdapter(new RoomChooseDialogAdapter(spaces));
        rvRooms.addOnItemTouchListener(new SpaceItemClickDialogListener(handler, spaces, dialog));
        RxView.clicks(tvCancel)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        new DialogDismissAction(dialog, 6));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_up_alert);
        // The sizing and bottom placement are the same as in the turn dialog: full screen width,
        // wrapped height and a slide-up animation.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(contentView, new ViewGroup.MarginLayoutParams(widthPixels, -2));
        dialog.show();
    }

    @Override
    public void showDetail(DeviceDetail deviceDetail) {
        tvActionBarTitle.setText(deviceDetail.entityName);
        tvDeviceName.setText(deviceDetail.entityName);
        tvDeviceLocation.setText(deviceDetail.spaceName);
        // The raw status is turned into display text by Device.getDeviceStatus.
        tvDeviceStatus.setText(Device.getDeviceStatus(deviceDetail.status));
        tvActivationTime.setText(deviceDetail.createTime);
    }
}
