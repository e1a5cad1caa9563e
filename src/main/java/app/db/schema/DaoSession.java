/*
 * Holds one DAO for each of the five entity tables on a shared database, all built once in the
 * constructor. Each DAO gets its own copy of the per-DAO config from the map with the requested
 * identity scope applied. The DAOs are then registered under their entity classes. The five public
 * fields are final, so a session's set of DAOs is fixed for its lifetime.
 */
package app.db.schema;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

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

public class DaoSession extends AbstractDaoSession {
    public final MQTTInfoDao mqttInfoDao;
    public final DeviceModelDao deviceModelDao;
    public final SceneIconConfigDao sceneIconConfigDao;
    public final StartImgConfigDao startImgConfigDao;
    public final UserInfoDao userInfoDao;

    /**
     * daoCreatorMap must hold an entry for each of the five DAO classes used below. DatabaseSchema
     * fills it by registering exactly these five, so a new table needs both a registerDaoClass
     * call there and a block here.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType sessionType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoCreatorMap) {
        super(db);
        // Each DAO gets a new DaoConfig built from the map entry. initIdentityScope runs on that new
        // object, not on the entry held in daoCreatorMap, so sessions of different IdentityScopeType
        // start from the same entries.
        DaoConfig daoCreator = daoCreatorMap.get(MQTTInfoDao.class);
        daoCreator = new DaoConfig(daoCreator);
        daoCreator.initIdentityScope(sessionType);
        mqttInfoDao = new MQTTInfoDao(daoCreator, this);

        daoCreator = daoCreatorMap.get(DeviceModelDao.class);
        daoCreator = new DaoConfig(daoCreator);
        daoCreator.initIdentityScope(sessionType);
        deviceModelDao = new DeviceModelDao(daoCreator, this);

        daoCreator = daoCreatorMap.get(SceneIconConfigDao.class);
        daoCreator = new DaoConfig(daoCreator);
        daoCreator.initIdentityScope(sessionType);
        sceneIconConfigDao = new SceneIconConfigDao(daoCreator, this);

        daoCreator = daoCreatorMap.get(StartImgConfigDao.class);
        daoCreator = new DaoConfig(daoCreator);
        daoCreator.initIdentityScope(sessionType);
        startImgConfigDao = new StartImgConfigDao(daoCreator, this);

        daoCreator = daoCreatorMap.get(UserInfoDao.class);
        daoCreator = new DaoConfig(daoCreator);
        daoCreator.initIdentityScope(sessionType);
        userInfoDao = new UserInfoDao(daoCreator, this);

        // Registering by entity class lets the session's generic entity calls (insert, load,
        // delete and so on) find the matching DAO from an object's class. An entity left out here
        // can only be reached through its field.
        registerDao(MQTTInfo.class, mqttInfoDao);
        registerDao(DeviceModel.class, deviceModelDao);
        registerDao(SceneIconConfig.class, sceneIconConfigDao);
        registerDao(StartImgConfig.class, startImgConfigDao);
        registerDao(UserInfo.class, userInfoDao);
    }
}
