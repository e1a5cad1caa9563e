/*
 * Gathers many small callbacks into one class. Each instance is created with a fixed kind, and
 * every interface method switches on it, so one shared object can act as an RxJava Function or
 * Consumer, a result callback or an MQTT message listener. The Function path reads or writes
 * greenDAO tables through the application's DAO session and wraps the outcome in an Observable.
 * The Consumer path deletes or bulk-inserts rows, or logs successes and errors. Behavior is picked
 * only by kind, so an instance used through the wrong method reaches a default branch whose casts
 * fail for other argument types.
 */
package app.download;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.Observable;
import com.ixdavo.app.model.DnkBaseResponse;
import com.pritatec.model.MLResp;
import com.oblatix.app.SMApplication;
import com.oblatix.app.db.greendao.MQTTInfoDao;
import com.oblatix.app.db.greendao.SceneIconConfigDao;
import com.oblatix.app.db.greendao.StartImgConfigDao;
import com.oblatix.app.db.greendao.UserInfoDao;
import com.oblatix.app.entity.po.MQTTInfo;
import com.oblatix.app.entity.dto.response.MQTTHeader;
import com.oblatix.app.entity.dto.response.MQTTMsg;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.moudle.adddevice.AddDeviceActivity;

import org.greenrobot.greendao.query.QueryBuilder;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import app.common.StringUtils;
import app.event.ShowToastEvent;

import app.dnakecallback.DnkResultCallback;
import app.curtain.ResultCallback;
import logging.AppInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class MultiCallback implements Consumer, Function, Action, ResultCallback, DnkResultCallback, app.mesh.ResultCallback, IMqttMessageListener {

    /**
     * Each shared instance fixes one kind. These numbers must match the case labels in apply and
     * accept. A new kind needs its own branch, or it falls to the default ones.
     */
    public static final MultiCallback progressListener = new MultiCallback(0);
    public static final MultiCallback broadcastModeCallback = new MultiCallback(1);
    public static final MultiCallback keywordQueryError = new MultiCallback(2);
    public static final MultiCallback userDelete = new MultiCallback(3);
    public static final MultiCallback deviceModelClear = new MultiCallback(4);
    public static final MultiCallback deviceModelClearSuccess = new MultiCallback(5);
    public static final MultiCallback deviceModelClearError = new MultiCallback(6);
    public static final MultiCallback userQuery = new MultiCallback(7);
    public static final MultiCallback userQueryError = new MultiCallback(8);
    public static final MultiCallback deviceModelInsertAll = new MultiCallback(9);
    public static final MultiCallback userInsert = new MultiCallback(10);
    public static final MultiCallback mqttInfoQuery = new MultiCallback(11);
    public static final MultiCallback mqttInfoQueryError = new MultiCallback(12);
    public static final MultiCallback mqttInfoInsert = new MultiCallback(13);
    public static final MultiCallback sceneIconConfigLoad = new MultiCallback(14);
    public static final MultiCallback sceneIconConfigQueryError = new MultiCallback(15);
    public static final MultiCallback deviceModelQuerySuccess = new MultiCallback(16);
    public static final MultiCallback keywordQueryFailure = new MultiCallback(17);
    public static final MultiCallback startImgConfigClear = new MultiCallback(18);
    public static final MultiCallback sceneIconConfigClear = new MultiCallback(19);
    public static final MultiCallback startImgConfigQuery = new MultiCallback(20);
    public static final MultiCallback startImgConfigQueryError = new MultiCallback(21);
    public static final MultiCallback sceneIconConfigInsert = new MultiCallback(22);
    public static final MultiCallback startImgConfigInsert = new MultiCallback(23);
    public static final MultiCallback addDevicePageTitle = new MultiCallback(24);
    public static final MultiCallback startImgConfigLoad = new MultiCallback(25);
    public static final MultiCallback broadcastTitleSelector = new MultiCallback(26);
    public static final MultiCallback multicastTitleSelector = new MultiCallback(27);
    public static final MultiCallback meshQuitLogger = new MultiCallback(28);
    public static final MultiCallback addDeviceCallback = new MultiCallback(29);
    public static final MultiCallback INSTANCE = new MultiCallback(30);

    /**
     * This is set once in the constructor and selects the branch in apply and accept.
     */
    public final int kind;

    public MultiCallback(int i) {
        kind = i;
    }

    @Override
    public Object apply(Object arg) {
        Object ret;
        switch (kind) {
            // Looks up one user by primary key. unique() gives null when no row matches, and
            // Observable.just rejects null, so the id must exist.
            case 7:
                Long id = (Long) arg;
                UserInfoDao userInfoDao = SMApplication.daoSession.userInfoDao;
                QueryBuilder query = userInfoDao.queryBuilder();
                query.where(UserInfoDao.Properties.Id.eq(id));
                UserInfo userInfo = (UserInfo) query.unique();
                ret = Observable.just(userInfo);
                break;
            // Emits the row id that insertOrReplace returns. A row with the same key is
            // overwritten, not duplicated.
            case 10:
                userInfo = (UserInfo) arg;
                ret = Observable.just(SMApplication.daoSession.userInfoDao.insertOrReplace(userInfo));
                break;
            // The same key lookup as for users, on the MQTT info table, and it needs an existing
            // id in the same way.
            case 11:
                id = (Long) arg;
                MQTTInfoDao mqttInfoDao = SMApplication.daoSession.mqttInfoDao;
                query = mqttInfoDao.queryBuilder();
                query.where(MQTTInfoDao.Properties.Id.eq(id));
                MQTTInfo mqttInfo = (MQTTInfo) query.unique();
                ret = Observable.just(mqttInfo);
                break;
            // Stores MQTT info the same way a user insert does, emitting its row id.
            case 13:
                mqttInfo = (MQTTInfo) arg;
                ret = Observable.just(SMApplication.daoSession.mqttInfoDao.insertOrReplace(mqttInfo));
                break;
            // Emits every scene icon config row as one list. The list is empty, not null, when the
            // table has no rows.
            case 14:
                id = (Long) arg;
                SceneIconConfigDao sceneIconConfigDao = SMApplication.daoSession.sceneIconConfigDao;
                query = sceneIconConfigDao.queryBuilder();
                List list = query.list();
                ret = Observable.just(list);
                break;
            // Every kind not listed above, 25 among them, emits all start image config rows. The
            // argument must still be a Long or the cast throws.
            default:
                id = (Long) arg;
                StartImgConfigDao startImgConfigDao = SMApplication.daoSession.startImgConfigDao;
                query = startImgConfigDao.queryBuilder();
                list = query.list();
                ret = Observable.just(list);
                break;
        }
        return ret;
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            // Deletes one user row by key. A key with no row leaves the table unchanged.
            case 3:
                Long id = (Long) arg;
                SMApplication.daoSession.userInfoDao.deleteByKey(id);
                break;
            // Empties the whole device model table, whatever id is passed.
            case 4:
                id = (Long) arg;
                SMApplication.daoSession.deviceModelDao.deleteAll();
                break;
            case 5:
                AppInfo.log("%s -> clearDeviceModel success : %s", "DB", (Long) arg);
                break;
            // Writes all models in one transaction and replaces rows whose keys already exist.
            case 9:
                List deviceModels = (List) arg;
                SMApplication.daoSession.deviceModelDao.insertOrReplaceInTx(deviceModels);
                break;
            // Kinds 18 and 19 wipe the start image and scene icon tables in full. Kinds 22 and 23
            // below write lists into the same tables with insertOrReplaceInTx.
            case 18:
                id = (Long) arg;
                SMApplication.daoSession.startImgConfigDao.deleteAll();
                break;
            case 19:
                id = (Long) arg;
                SMApplication.daoSession.sceneIconConfigDao.deleteAll();
                break;
            case 22:
                List list = (List) arg;
                SMApplication.daoSession.sceneIconConfigDao.insertOrReplaceInTx(list);
                break;
            case 23:
                List startImgConfigs = (List) arg;
                SMApplication.daoSession.startImgConfigDao.insertOrReplaceInTx(startImgConfigs);
                break;
            // Error kinds log only the Throwable's message, which may be null. The stack trace is
            // not logged.
            case 2:
                AppInfo.log("%s -> queryDeviceModelByKeyword error : %s", "DB", ((Throwable) arg).getMessage());
                break;
            case 6:
                AppInfo.log("%s -> clearDeviceModel error : %s", "DB", ((Throwable) arg).getMessage());
                break;
            case 8:
                AppInfo.log("%s -> queryUser error : %s", "DB", ((Throwable) arg).getMessage());
                break;
            case 12:
                AppInfo.log("%s -> queryMqttInfo error : %s", "DB", ((Throwable) arg).getMessage());
                break;
            case 15:
                AppInfo.log("%s -> querySceneIconConfig error : %s", "DB", ((Throwable) arg).getMessage());
                break;
            // The list of matching models is logged through its toString.
            case 16:
                deviceModels = (List) arg;
                AppInfo.log("%s -> queryDeviceModelByKeyword suc : %s", "DB", deviceModels);
                break;
            case 17:
                AppInfo.log("%s -> queryDeviceModelByKeyword error : %s", "DB", ((Throwable) arg).getMessage());
                break;
            case 21:
                AppInfo.log("%s -> queryStartImgConfig error : %s", "DB", ((Throwable) arg).getMessage());
                break;
            case 24:
                Throwable error = (Throwable) arg;
                int flag = AddDeviceActivity.sFlag;
                break;
            default:
                // shows the selected send mode of the radio group
                Integer checkedId = (Integer) arg;
                flag = AddDeviceActivity.sFlag;
                // The checked id picks one of two fixed labels: the first when it equals the
                // broadcast button's id, the second for any other id.
                androidx.appcompat.widget.g_2.J(checkedId.intValue() == com.oblatix.shome.R.id.rb_broadcast
                        ? "\u5e7f\u64ad" : "\u7ec4\u64ad");
                break;
        }
    }

    @Override
    public void run() {
    }

    @Override
    public void onResult(Object o) {
        Device device = (Device) o;
    }

    @Override
    public void onResponse(DnkBaseResponse response) {

    }

    @Override
    public void onResult2(MLResp resp) {
        // Logs the success flag, code and message of an MLResp. Nothing else here reacts to the
        // result.
        AppInfo.log("ML quitMesh : isSuccess = %s, errorCode = %s, msg = %s", resp.isSuccess(), resp.getCode(), resp.getMsg());
    }

    /**
     * The MQTT message listener (INSTANCE): "login" means the account signed in elsewhere, which
     * ends this session; "state" means devices of a home changed, which refreshes the home screen.
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // The payload bytes are decoded as UTF-8 before they are logged and parsed.
        String json = new String(message.getPayload(), StandardCharsets.UTF_8);
        AppInfo.log("%s -> messageArrived : %s, %s", "MQTT", topic, json);
        MQTTMsg msg = androidx.appcompat.widget.g_2.gson.fromJson(json, MQTTMsg.class);
        // Gson yields null for empty or null JSON text, and a message without a header is dropped
        // silently. Malformed JSON is not caught here and throws from fromJson.
        if (msg == null || msg.header == null) {
            return;
        }
        // Actions are compared by calling equals on the constants, so a null action matches
        // neither branch and unknown actions are ignored.
        if (MQTTHeader.ACTION_LOGIN.equals(msg.header.active)) {
            androidx.appcompat.widget.g_2.G(new ShowToastEvent(StringUtils.getString(com.oblatix.shome.R.string.login_on_other_device)));
        } else if (MQTTHeader.ACTION_STATE.equals(msg.header.active)) {
            androidx.appcompat.widget.g_2.G(new BusEvent<>(BusEvent.EVENT_DEVICE, msg.payload));
        }
    }

}
