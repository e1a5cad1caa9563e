package app.db.schema;

import config.DaoCreator;
import dao.BaseDao;
import session.SessionType;

import androidx.appcompat.widget.m_2;

import com.oblatix.app.db.greendao.DeviceModelDao;
import com.oblatix.app.db.greendao.MQTTInfoDao;
import com.oblatix.app.db.greendao.SceneIconConfigDao;
import com.oblatix.app.db.greendao.StartImgConfigDao;
import com.oblatix.app.db.greendao.UserInfoDao;
import com.oblatix.app.entity.po.MQTTInfo;
import com.oblatix.app.entity.vo.DeviceModel;
import com.oblatix.app.entity.vo.SceneIconConfig;
import com.oblatix.app.entity.vo.StartImgConfig;
import com.oblatix.app.entity.vo.UserInfo;

import java.util.Map;

/**
 * Holds one DAO per table. After all five are built, each entity class is put against its DAO so
 * it can be looked up by entity type.
 */
public class DaoSession extends m_2 {
    public final MQTTInfoDao mqttInfoDao;
    public final DeviceModelDao deviceModelDao;
    public final SceneIconConfigDao sceneIconConfigDao;
    public final StartImgConfigDao startImgConfigDao;
    public final UserInfoDao userInfoDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, SessionType sessionType, Map<Class<? extends BaseDao<?, ?>>, DaoCreator> daoCreatorMap) {
        super(db);
        // Each DAO gets a new DaoCreator built from the map entry. initScope runs on that new
        // object, not on the entry held in daoCreatorMap, so sessions of different SessionType
        // start from the same entries.
        DaoCreator daoCreator = daoCreatorMap.get(MQTTInfoDao.class);
        daoCreator = new DaoCreator(daoCreator);
        daoCreator.initScope(sessionType);
        mqttInfoDao = new MQTTInfoDao(daoCreator, this);

        daoCreator = daoCreatorMap.get(DeviceModelDao.class);
        daoCreator = new DaoCreator(daoCreator);
        daoCreator.initScope(sessionType);
        deviceModelDao = new DeviceModelDao(daoCreator, this);

        daoCreator = daoCreatorMap.get(SceneIconConfigDao.class);
        daoCreator = new DaoCreator(daoCreator);
        daoCreator.initScope(sessionType);
        sceneIconConfigDao = new SceneIconConfigDao(daoCreator, this);

        daoCreator = daoCreatorMap.get(StartImgConfigDao.class);
        daoCreator = new DaoCreator(daoCreator);
        daoCreator.initScope(sessionType);
        startImgConfigDao = new StartImgConfigDao(daoCreator, this);

        daoCreator = daoCreatorMap.get(UserInfoDao.class);
        daoCreator = new DaoCreator(daoCreator);
        daoCreator.initScope(sessionType);
        // Each table repeats this pattern, so a new table needs its own block here, a field above
        // and a put below.
        userInfoDao = new UserInfoDao(daoCreator, this);

        ((Map) b).put(MQTTInfo.class, mqttInfoDao);
        ((Map) b).put(DeviceModel.class, deviceModelDao);
        ((Map) b).put(SceneIconConfig.class, sceneIconConfigDao);
        ((Map) b).put(StartImgConfig.class, startImgConfigDao);
        ((Map) b).put(UserInfo.class, userInfoDao);
    }
}
