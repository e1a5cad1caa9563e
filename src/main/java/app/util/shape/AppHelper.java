/*
 * Static helpers for the app's screens and session: they pick a device-control dialog by device
 * type, start activities with their extras and request codes, and keep the signed-in session in
 * public static fields mirrored to preferences. Login and logout go through here too, as do
 * push-service registration, Material shape tweaks and AES-CTR decryption. handleLoginResult feeds
 * saveUserInfo, which fills userId and userMobile, stores the user and binds the push account;
 * logout undoes that in reverse. buildBucketUrl relies on the bucket URL that handleLoginResult
 * writes to preferences, so it only gives a usable prefix after a login.
 */
package app.util.shape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.dto.response.TokenInfo;
import com.oblatix.app.entity.po.MQTTInfo;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.StrategyTimer;
import com.oblatix.app.entity.vo.StrategyTrigger;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.moudle.deviceadd.DeviceAddActivity;
import com.oblatix.app.moudle.devicedetail.DeviceDetailActivity;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.sensortrigger.SensorTriggerActivity;
import com.oblatix.app.moudle.timer.TimerActivity;
import com.oblatix.app.moudle.userinfo.UserInfoActivity;
import com.oblatix.app.moudle.web.WebActivity;

import app.callback.CallbackRecord;
import app.callback2.PushCallback;
import app.common.AppContext;
import app.common.PreferenceUtils;
import app.curtain.CurtainControlDialog;
import app.curtain.CurtainMotorControlDialog;
import app.curtain.DeviceAttrListener;
import app.curtain.DeviceControlDialog;
import app.curtain.ClimateControlDialog;
import app.curtain.GatewayControlDialog;
import app.curtain.SwitchDeviceControlDialog;
import app.curtain.ThsDeviceControlDialog;
import app.download.MultiCallback;
import app.mesh.ListenerAdapter;
import app.notification.ChannelConfig;
import app.notification.DefaultChannelCreator;
import app.observer.IoMainTransformer;

import codec.CodecUtils;
import io.reactivex.disposables.Disposables;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import mqtt.MqttManager;
import io.reactivex.internal.operators.observable.ObservableJust;
import push.BindAccountCallback;
import push.PushInitializer;
import push.UnbindAccountCallback;
import pushdata.DeviceInfo;
import pushservice.PushServiceClient;
import pushutil.PackageUtils;
import pushutil.TaskExecutors;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import storage.StorageManager;
import subscribers.MqttInfoDeleteConsumer;
import subscribers.MqttInfoDeleteObserver;
import subscribers.MqttInfoInsertObserver;
import subscribers.UserDeleteObserver;
import subscribers.UserInsertObserver;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the public fields are read and written by any caller with no
 * synchronization.
 */
public class AppHelper {

    /**
     * 空间id
     */
    public static long currentSpaceId;
    /**
     * 空间名
     */
    public static String currentSpaceName;
    /**
     * 用户id
     */
    public static long userId;
    /**
     * 手机号
     */
    public static String userMobile;
    /**
     * 图片相关
     */
    public static String bucketUrl;
    public static String extraValue;
    private static final String SPACE_NAME_KEY = "current_space_name";
    /**
     * Sets the in-memory name and also persists it under its own preference key, so the two stay
     * equal after each call.
     */
    public static void setCurrentSpaceName(String spaceName) {
        currentSpaceName = spaceName;
        PreferenceUtils.putString(SPACE_NAME_KEY, spaceName);
    }
    /**
     * Mirrors setCurrentSpaceName for the id: static field first, then the preference entry.
     */
    public static void setCurrentSpaceId(long spaceId) {
        currentSpaceId = spaceId;
        PreferenceUtils.putLong(SPACE_ID_KEY, spaceId);
    }
    private static final String SPACE_ID_KEY = "current_space_id";

    /**
     * 打开设备控制界面
     * @param activity 当前界面
     * @param device 设备实体
     */
    public static void openDeviceControl(AppCompatActivity activity, Device device, DeviceAttrListener dismissListener, ListenerAdapter listener) {
        // A null panType has to be caught here, because a switch on a null String throws a
        // NullPointerException.
        if (activity == null || device == null || device.panType == null) {
            return;
        }
        // Each known type gets its own dialog with the device set on it, shown through the
        // activity's support fragment manager. Only the sensor group receives the ListenerAdapter,
        // and the gateway dialog gets no listener at all.
        switch (device.panType) {
            case "gateway":
                GatewayControlDialog gw = new GatewayControlDialog();
                gw.device = device;
                gw.show(activity.getSupportFragmentManager(), "gateway");
                break;
            case "curtain_motor":
                CurtainMotorControlDialog curtainMotorDialog = new CurtainMotorControlDialog();
                curtainMotorDialog.device = device;
                curtainMotorDialog.dismissListener = dismissListener;
                curtainMotorDialog.show(activity.getSupportFragmentManager(), "curtain_horizontal");
                break;
            case "curtain":
                CurtainControlDialog c = new CurtainControlDialog();
                c.device = device;
                c.listener = dismissListener;
                c.show(activity.getSupportFragmentManager(), "curtain_vertical");
                break;
            case "ht_sensor":
                ThsDeviceControlDialog thsDeviceControlDialog = new ThsDeviceControlDialog();
                thsDeviceControlDialog.device = device;
                // An empty tag is used here and for the climate dialog, so these dialogs can't be
                // found again by tag.
                thsDeviceControlDialog.show(activity.getSupportFragmentManager(), "");
                break;
            case "magnet":
            case "motion":
            case "wleak":
            case "smoke":
            case "natgas":
            case "sos_switch":
                DeviceControlDialog deviceControlDialog = new DeviceControlDialog();
                deviceControlDialog.device = device;
                deviceControlDialog.actionListener = listener;
                deviceControlDialog.show(activity.getSupportFragmentManager(), "defence");
                break;
            case "electronic_temperature_three":
                ClimateControlDialog climateControlDialog = new ClimateControlDialog();
                climateControlDialog.device = device;
                climateControlDialog.controlListener = dismissListener;
                climateControlDialog.show(activity.getSupportFragmentManager(), "");
                break;
            case "socket":
            case "light_one":
            case "light_two":
            case "light_three":
                SwitchDeviceControlDialog deviceControlDialog4 = new SwitchDeviceControlDialog();
                deviceControlDialog4.device = device;
                deviceControlDialog4.dismissListener = dismissListener;
                deviceControlDialog4.show(activity.getSupportFragmentManager(), "switch");
                break;
            // Any type not listed opens nothing and returns silently.
            default:
                break;
        }
    }
    /**
     * Splits a char in 0..0xFF into its high and low hex digits, one per byte. For example 'A'
     * (0x41) becomes "41" and then {4, 1}, and '\n' (0x0A) becomes "a" and then {0, 10}.
     * combineNibbles reverses it.
     */
    public static byte[] charToNibbleBytes(char aHexChar) {
        if ((aHexChar < 0) || (aHexChar > 0xFF)) {
            throw new RuntimeException("Out of Boundary");
        }
        String tempStr = Integer.toHexString(aHexChar);
        byte AByte = 0;
        byte ABtyeLow = 0;
        // toHexString drops the leading zero, so a single digit means the high nibble stays 0.
        if (tempStr.length() > 1) {
            AByte = (byte) Integer.parseInt(tempStr.substring(0, 1), 16);
            ABtyeLow = (byte) Integer.parseInt(tempStr.substring(1, 2), 16);
        } else {
            ABtyeLow = (byte) Integer.parseInt(tempStr.substring(0, 1), 16);
        }
        byte[] aBuffer = { AByte, ABtyeLow };
        return aBuffer;
    }
    /**
     * Asks the external push service to handle the given devices by starting it with an Intent of
     * type 12291 that carries the caller's package, the count and the list of device ids. Returns
     * true only when the service was started.
     */
    public static boolean sendDeviceListBroadcast(Context context, List<? extends DeviceInfo> deviceList) {

        List<DeviceInfo> alexaInnerDeviceInfoList = new LinkedList<>();
        alexaInnerDeviceInfoList.addAll(deviceList);

        isPushServiceAvailable(context);

        // An empty list or an unavailable service returns false and sends nothing.
        if (alexaInnerDeviceInfoList.size() > 0
                && isPushServiceAvailable(context)) {
            try {
                Intent intent = new Intent();
                intent.setAction(PushServiceClient.Holder.INSTANCE.getServiceAction(context));
                intent.setPackage(PushServiceClient.Holder.INSTANCE.getServicePackage(context));
                intent.putExtra("appPackage", context.getPackageName());
                intent.putExtra("type", 12291);
                intent.putExtra("count",alexaInnerDeviceInfoList.size());
                ArrayList<String> deviceIds = new ArrayList<String>();
                // Only the ids travel in the Intent, in list order, and count always equals the
                // list size.
                for (DeviceInfo deviceInfo : alexaInnerDeviceInfoList) {
                    deviceIds.add(deviceInfo.getId());
                }
                intent.putStringArrayListExtra("list",deviceIds);
                context.startService(intent);
                return true;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return false;
    }
    public static final InitialValueObservable<CharSequence> observeTextChanges(TextView view) {
        return RxTextView.textChanges(view);
    }

    /**
     * Rethrows errors the JVM can't recover from, namely VirtualMachineError, ThreadDeath and
     * LinkageError. Any other Throwable returns normally, so the caller can go on to handle it.
     */
    public static void rethrowIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError)t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath)t;
        } else {
            if (t instanceof LinkageError) {
                throw (LinkageError)t;
            }
        }
    }

    /**
     * Maps each primitive class to its wrapper, for example int.class to Integer.class and
     * void.class to Void.class. Any other class, wrappers included, is returned unchanged.
     */
    public static <T> Class<T> toWrapperClass(Class<T> clz) {
        return clz == Integer.TYPE ? (Class<T>) Integer.class
                : (clz == Float.TYPE ? (Class<T>) Float.class
                : (clz == Byte.TYPE ? (Class<T>) Byte.class
                : (clz == Double.TYPE ? (Class<T>) Double.class
                : (clz == Long.TYPE ? (Class<T>) Long.class
                : (clz == Character.TYPE ? (Class<T>) Character.class
                : (clz == Boolean.TYPE ? (Class<T>) Boolean.class
                : (clz == Short.TYPE ? (Class<T>) Short.class
                : (clz == Void.TYPE ? (Class<T>) Void.class
                : clz))))))));
    }
    /**
     * A false expression throws an IllegalArgumentException with no message.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns true on the main looper's thread. Otherwise it fails the observer and returns false,
     * so the caller should stop subscribing.
     */
    public static final boolean checkMainThread(Observer<?> observer) {
        if (!Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {
            // The observer gets a disposable before onError, because the Rx contract requires
            // onSubscribe to come before any other signal.
            observer.onSubscribe(Disposables.fromRunnable(Functions.EMPTY_RUNNABLE));
            StringBuilder builder = new StringBuilder();
            builder = builder.append("Expected to be called on the main thread but was ");
            Thread thread = Thread.currentThread();
            String s = builder.append(thread.getName()).toString();
            observer.onError(new IllegalStateException(s));
            return false;
        } else {
            return true;
        }
    }
    public static final Observable<Unit> observeClicks(View view) {
        return RxView.clicks(view);
    }
    /**
     * The inverse of charToNibbleBytes: both inputs must be in 0..15, else a RuntimeException is
     * thrown. For example (4, 1) gives (4 << 4) | 1 = 0x41.
     */
    public static byte combineNibbles(byte aByte, byte aByteLow) {
        if ((aByte < 0) || (aByte > 15) || (aByteLow < 0)
                || (aByteLow > 15)) {
            throw new RuntimeException("Out of Boundary");
        }
        return (byte) (aByte << 4 | aByteLow);
    }

    /**
     * Type 1 gives a cut corner; 0 and every other value give this package's
     * RoundedCornerTreatment.
     */
    public static CornerTreatment createEdgeTreatment(int type) {
        if (type == 0) {
            return new RoundedCornerTreatment();
        }
        if (type != 1) {
            return new RoundedCornerTreatment();
        }
        return new CutCornerTreatment();
    }

    public static EdgeTreatment createEmptyEdge() {
        return new EdgeTreatment();
    }
    /**
     * 拼接图片
     * @param detailUrl 图片url地址
     * @return 拼接后的图片
     */
    public static String buildBucketUrl(String detailUrl) {
        // Joins the bucket prefix and detailUrl with a slash, so base "b" and "x.png" give
        // "b/x.png".
        StringBuilder stringBuilder = new StringBuilder();
        // The prefix is loaded lazily from preferences, since login stores it there and not in the
        // static field, and logout clears both.
        if (TextUtils.isEmpty(bucketUrl)) bucketUrl = PreferenceUtils.getString(BUCKET_URL_KEY,null);
        return stringBuilder.append(bucketUrl).append("/").append(detailUrl).toString();
    }
    /**
     * Both styles must be 0..3, and any other value throws an IllegalArgumentException naming it.
     * The date and time parts are joined with one space and parsed in Locale.US.
     */
    public static DateFormat createDateFormat(int timeStyle, int dateStyle) {
        String datePattern;
        String timePattern;
        StringBuilder stringBuilder = new StringBuilder();
        switch (timeStyle) {
            case 0:
                datePattern = "";
                break;
            case 1:
                datePattern = "";
                break;
            case 2:
                datePattern = "";
                break;
            case 3:
                datePattern = "";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        switch (dateStyle) {
            // Styles 0 and 1 share one pattern in this switch.
            case 0:
            case 1:
                timePattern = "";
                break;
            case 2:
                timePattern = "";
                break;
            case 3:
                timePattern = "";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(stringBuilder.append(datePattern).append(" ").append(timePattern).toString(), Locale.US);
        return sdf;
    }
    /**
     * 初始化推送服务
     */
    public static void initPushService(Context context,boolean pushStatus) {
        // Sets up the push client first, because the channel creator below reads the client's
        // context.
        PushServiceClient client = PushServiceClient.Holder.INSTANCE;
        client.init(context);
        ChannelConfig channelConfig = new ChannelConfig();
        Context appContext = client.context;
        // Notification channels exist only from API 26, so older devices skip the channel task.
        // The task runs on the shared executor and not on the calling thread.
        if (Build.VERSION.SDK_INT >= 26) {
            DefaultChannelCreator channelCreator = new DefaultChannelCreator(channelConfig, appContext);
            TaskExecutors.executor.execute(channelCreator);
        }
    }
    /**
     * 判断PushService服务是否可用
     *
     */
    public static boolean isPushServiceAvailable(Context context) {
        // True only when the push service's package is installed and its version code is at least
        // 1017; both are looked up through PackageManager.
        boolean isInstalled = false;
        String packageName = PushServiceClient.Holder.INSTANCE.getServicePackage(context);
        try {
            context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        if (isInstalled && PackageUtils.getVersionCode(context, packageName) >= 1017) {
            return true;
        }
        return false;
    }

    /**
     * Starts device adding for one gateway, passing the gateway id and code. The model extra is
     * added only when it is non-null.
     */
    public static void startDeviceAddActivity(Context context, long gatewayId, String code, DeviceModel model) {
        Intent intent = new Intent(context, DeviceAddActivity.class);
        intent.putExtra(GATEWAY_ID_KEY, gatewayId);
        intent.putExtra(GATEWAY_CODE_KEY, code);
        if (model != null) {
            intent.putExtra("device_model", model);
        }
        context.startActivity(intent);
    }
    private static final String GATEWAY_ID_KEY = "gateway_id";
    private static final String GATEWAY_CODE_KEY = "gateway_code";
    public static void startDeviceDetailActivity(Context context, long deviceId) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(intent);
    }
    private static final String DEVICE_ID_KEY = "device_id";
    public static void startMainActivity(Context context) {
        ActivityLauncher.launch(context, MainActivity.class);
    }
    /**
     * 传感器触发索引
     */
    private static final int SENSOR_TRIGGER_REQUEST_CODE = 8;
    /**
     * Each null argument is simply left out of the Intent. The result comes back to the activity
     * with request code 8.
     */
    public static void startSensorTriggerActivity(Activity activity, StrategyTrigger sensorTrigger, StrategyTriggerSensor sensorAttr, StrategyTimer timeRange) {
        Intent intent = new Intent(activity, SensorTriggerActivity.class);
        if (sensorTrigger != null) {
            intent.putExtra("sensor_param", sensorTrigger);
        }
        if (sensorAttr != null) {
            intent.putExtra("sensor_attr_param", sensorAttr);
        }
        if (timeRange != null) {
            intent.putExtra("time_range", timeRange);
        }
        activity.startActivityForResult(intent, SENSOR_TRIGGER_REQUEST_CODE);
    }
    /**
     * 定时器索引
     */
    private static final int TIMER_REQUEST_CODE = 7;
    /**
     * Empty or null days and times are left out of the Intent. The result returns with request
     * code 7.
     */
    public static void startTimerActivity(Activity activity, String days, String times) {
        Intent intent = new Intent(activity, TimerActivity.class);
        if (!TextUtils.isEmpty(days)) {
            intent.putExtra("days", days);
        }
        if (!TextUtils.isEmpty(times)) {
            intent.putExtra("times", times);
        }
        activity.startActivityForResult(intent, TIMER_REQUEST_CODE);
    }
    public static void startUserInfoActivity(Context context) {
        ActivityLauncher.launch(context, UserInfoActivity.class);
    }
    /**
     * Passes the page title and URL as extras without checking them.
     */
    public static void startWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("page_title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }
    /**
     * 退出登录
     */
    public static void logout() {
        // Observable.just captures userId now, so both deletes below target the user who is
        // logging out, even though userId is zeroed further down in this method.
        Observable.just(userId).compose(IoMainTransformer.INSTANCE).doOnNext(MultiCallback.userDelete)
                .subscribe(new UserDeleteObserver());
        // The MQTT record is deleted the same way, asynchronously, after the same id is captured.
        Observable.just(userId).compose(IoMainTransformer.INSTANCE).doOnNext(new MqttInfoDeleteConsumer())
                .subscribe(new MqttInfoDeleteObserver());
        //结束MQTT会话
        MqttManager.Holder.INSTANCE.disconnect();
        //删除阿里云推送的绑定关系
        PushInitializer pushInitializer = PushInitializer.PushInitializerHolder.INSTANCE;
        // The cloud push service is fetched again before unbinding and stored on the initializer
        // for the callback's use.
        pushInitializer.cloudPushService = PushServiceFactory.getCloudPushService();
        pushInitializer.cloudPushService.unbindAccount(new UnbindAccountCallback(pushInitializer));
        //重置本地存储
        StorageManager.appContext = AppContext.context;
        StorageManager.Holder.INSTANCE.reset();
        //清空SP中用户的跟用户认证有关的数据
        currentSpaceId = 0;
        currentSpaceName = null;
        userId = 0;
        userMobile = null;
        bucketUrl = null;
        androidx.appcompat.widget.g_2.a = null;//清空AccessToken
        // Only the user, mobile, token and bucket keys are removed; the space id and name entries
        // stay in preferences.
        PreferenceUtils.remove(USER_ID_KEY);
        PreferenceUtils.remove(CURRENT_USER_MOBILE_KEY);
        PreferenceUtils.remove(ACCESS_TOKEN_KEY);
        PreferenceUtils.remove(BUCKET_URL_KEY);
    }
    /**
     * 处理登录返回值结果
     */
    public static void handleLoginResult(LoginResult loginResult) {
        // A null result does nothing, but a non-null result must carry a member, since
        // member.bucketUrl is read with no check.
        if (loginResult == null) {
            return;
        }
        UserInfo member = loginResult.member;
        TokenInfo tokenInfo = loginResult.token;

        // 存储用户的bucket_url
        PreferenceUtils.putString(BUCKET_URL_KEY, member.bucketUrl);
        //存储用户信息
        saveUserInfo(member);
        //存储用户的AccessToken
        if (tokenInfo != null) {
            // The token is set in memory and in preferences only when the result carries one;
            // otherwise both keep their previous values.
            androidx.appcompat.widget.g_2.a = tokenInfo.token;
            PreferenceUtils.putString(ACCESS_TOKEN_KEY, tokenInfo.token);
        }
        //存储用户的MQTT信息
        MQTTInfo mqttInfo = MQTTInfo.instance(member);
        // If MQTTInfo.instance returns null, this throws a NullPointerException with the message
        // "item is null" before anything is inserted.
        Objects.requireNonNull(mqttInfo, "item is null");
        // The MQTT info is inserted asynchronously, so it may not be stored yet when this method
        // returns.
        new ObservableJust<>(mqttInfo).compose(IoMainTransformer.INSTANCE).flatMap(MultiCallback.mqttInfoInsert, false, Integer.MAX_VALUE)
                .subscribe(new MqttInfoInsertObserver());
    }
    private static final String BUCKET_URL_KEY = "bucket_url";
    private static final String CURRENT_USER_MOBILE_KEY = "current_user_mobile";
    private static final String ACCESS_TOKEN_KEY = "access_token";
    /**
     * 注册推送设备
     * @param context  application context
     */
    public static void registerPushDevice(Context context, String appKey, String appSecret, PushCallback callback) {
        // The client keeps the first context it receives, reduced to the application context.
        PushServiceClient client = PushServiceClient.Holder.INSTANCE;
        if (client.context == null) {
            client.context = context.getApplicationContext();
        }
        // An unsupported device reports -2 through onRegister with a null value and stores
        // nothing.
        if (!client.isSupported(client.context)) {
            callback.onRegister(-2, null);
        } else {
            client.appKey = appKey;
            client.appSecret = appSecret;
            client.callback = callback;
            JSONObject extras = new JSONObject();
            try {
                int versionCode;
                // A failed version lookup doesn't stop registration; the code falls back to 0 and
                // the name to "0".
                try {
                    versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (Exception e) {
                    e.getMessage();
                    versionCode = 0;
                }
                extras.putOpt("appVersionCode", versionCode);
                String versionName;
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.getMessage();
                    versionName = "0";
                }
                extras.putOpt("appVersionName", versionName);
            } catch (JSONException e) {
                e.getMessage();
            }
            // 1秒内调用超过2次时视为调用过于频繁
            CallbackRecord record;
            // Rate limit for call type 12289: the window starts at the first call and resets only
            // when more than 1000 ms have passed. For example, calls at 0, 300 and 600 ms count 1,
            // 2 and 3, so the third is rejected; a call at 1200 ms resets the count to 1.
            if (client.callRecords.containsKey(12289)) {
                record = client.callRecords.get(12289);
                long lastCallTime = record.lastCallTime;
                if (System.currentTimeMillis() - lastCallTime > 1000L) {
                    record.callCount = 1;
                    record.lastCallTime = System.currentTimeMillis();
                } else {
                    record.callCount++;
                }
            } else {
                record = new CallbackRecord(System.currentTimeMillis(), 1);
                client.callRecords.put(12289, record);
            }
            // A rejected call reports -1 with "api_call_too_frequently" and starts no service.
            if (record.callCount > 2) {
                PushCallback registeredCallback = client.callback;
                if (registeredCallback != null) {
                    registeredCallback.onError(-1, "api_call_too_frequently");
                }
            } else {
                // Only here does the registration Intent reach the service; a failure to start it
                // is swallowed, with no callback.
                try {
                    Intent intent = client.buildIntent(12289, "", extras);
                    client.context.startService(intent);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * 获取向上最近的2的n次方数
     */
    public static int roundUpToPowerOfTwo(int value) {
        // Shifts 1 left by the bit length of value - 1. For example 5 gives 4, which has 29
        // leading zeros, so the result is 1 << 3 = 8; 8 gives 7 and also 8; 1 gives 0 and then 1.
        // Results are correct only for 1..2^30; above that the shift reaches bit 31 and goes
        // negative.
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfo userInfo) {
        // A null user changes nothing. Otherwise the statics are set first, so later steps and
        // callers see the new user at once.
        if (userInfo == null) {
            return;
        }
        userId = userInfo.id;
        userMobile = userInfo.mobile;
        // The user row is inserted asynchronously through the shared IO transformer.
        new ObservableJust<>(userInfo).compose(IoMainTransformer.INSTANCE).flatMap(MultiCallback.userInsert, false, Integer.MAX_VALUE)
                .subscribe(new UserInsertObserver());

        //绑定阿里的推送
        PushInitializer pushInitializer = PushInitializer.PushInitializerHolder.INSTANCE;
        String mobile = userInfo.mobile;
        pushInitializer.cloudPushService = PushServiceFactory.getCloudPushService();
        // The push account is bound to the mobile number, and the callback gets the same number.
        pushInitializer.cloudPushService.bindAccount(mobile, new BindAccountCallback(pushInitializer, mobile));
        //持久化值
        PreferenceUtils.putLong(USER_ID_KEY, userInfo.id);
        PreferenceUtils.putString(CURRENT_USER_MOBILE_KEY, userInfo.mobile);
    }
    private static final String USER_ID_KEY = "user_id";
    /**
     * 设置elevation
     */
    public static void setShapeElevation(View v, float elevation) {
        // Only a MaterialShapeDrawable background is changed; other backgrounds are left alone.
        // The elevation is set only when it differs from the current one.
        Drawable background = v.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
            if (shapeDrawable.getElevation() != elevation) {
                shapeDrawable.setElevation(elevation);
            }
        }
    }

    /**
     * 开启elevation叠加时同步父视图的绝对elevation
     */
    public static void updateCompatElevation(View v, MaterialShapeDrawable shapeDrawable) {
        // The parent's absolute elevation matters only with elevation overlay on, so nothing is
        // read otherwise. It is written only when it changed.
        if (shapeDrawable.isElevationOverlayEnabled()) {
            float parentAbsoluteElevation = ViewUtils.getParentAbsoluteElevation(v);
            if (shapeDrawable.getParentAbsoluteElevation() != parentAbsoluteElevation) {
                shapeDrawable.setParentAbsoluteElevation(parentAbsoluteElevation);
            }
        }
    }
    /**
     * Treats the first part of the split string as the ciphertext and the second as the IV, both
     * decoded with CodecUtils, and the key as CodecUtils-encoded too. AES/CTR/NoPadding is used,
     * so the plaintext has the ciphertext's length, and the bytes become a String in the platform
     * default charset.
     */
    public static String decrypt(String aesKey, String encStr) {
        String[] split = encStr.split("");
        byte[] cipherText = CodecUtils.decode(split[0]);
        byte[] iv = CodecUtils.decode(split[1]);
        SecretKeySpec secretKeySpec = new SecretKeySpec(CodecUtils.decode(aesKey), "AES");
        Cipher cipher= null;
        try {
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Checked crypto exceptions are rethrown unchanged without being declared, through
            // sneakyRethrow.
            throw sneakyRethrow(e);
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE,secretKeySpec, new IvParameterSpec(iv));
        } catch (InvalidKeyException |InvalidAlgorithmParameterException e) {
            throw sneakyRethrow(e);
        }


        byte[] doFinal = new byte[0];
        try {
            doFinal = cipher.doFinal(cipherText);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw sneakyRethrow(e);
        }
        return new String(doFinal);
    }

    /**
     * T is inferred as RuntimeException at each call, so the erased cast lets a checked exception
     * escape undeclared. It never returns; the RuntimeException return type lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
