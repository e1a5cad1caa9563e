/*
 * Defines schema version 3 of the local SQLite store and the plain SQL that creates its five
 * tables. DatabaseSchema registers the five DAO classes, which fills the per-DAO config map it
 * inherits. Each newSession hands that map to a DaoSession, which copies the entries.
 * SchemaOpenHelper opens the database file at the same version number and, on a fresh file, calls
 * createAllTables. Changing a table therefore means editing the DAO, the CREATE statement here
 * and, because the version is repeated in two places, both version numbers.
 */
package app.db.schema;

import android.content.Context;

import com.oblatix.app.db.greendao.DeviceModelDao;
import com.oblatix.app.db.greendao.MQTTInfoDao;
import com.oblatix.app.db.greendao.SceneIconConfigDao;
import com.oblatix.app.db.greendao.StartImgConfigDao;
import com.oblatix.app.db.greendao.UserInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DatabaseSchema extends AbstractDaoMaster {
    /**
     * Opens the five DAOs on db; the version is the one SchemaOpenHelper creates and upgrades to.
     */
    public DatabaseSchema(Database db) {
        super(db, 3);
        // Each registration adds a config keyed by the DAO class to daoConfigMap. The raw Class
        // cast only satisfies the generic signature of registerDaoClass.
        registerDaoClass((Class) MQTTInfoDao.class);
        registerDaoClass((Class) DeviceModelDao.class);
        registerDaoClass((Class) SceneIconConfigDao.class);
        registerDaoClass((Class) StartImgConfigDao.class);
        registerDaoClass((Class) UserInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default scope is IdentityScopeType.Session, under which loading the same key twice
        // in one session returns the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller pick another scope, such as IdentityScopeType.None, so that each load
        // builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * ifNotExists chooses the statement form. With true, each statement starts "CREATE TABLE IF
     * NOT EXISTS", so tables already present are skipped. With false, plain CREATE TABLE fails on
     * any table that already exists. The five statements run one after another with no surrounding
     * transaction in this method.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"MQTTINFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"CLIENT_ID\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"TOPICS\" TEXT," +
                "\"QOS\" TEXT," +
                "\"SERVER_URL\" TEXT," +
                "\"PORT\" TEXT);";
        // cursor is only a second name for db. Every statement below runs on the same database.
        org.greenrobot.greendao.database.Database cursor = db;
        cursor.execSQL(sql);

        // TAG_LEVEL is the one NOT NULL column besides the key, so every stored DeviceModel row
        // must carry a tag level.
        sql = "CREATE TABLE " + constraint + "\"DEVICE_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"CREATE_TIME\" TEXT," +
                "\"UPDATE_TIME\" TEXT," +
                "\"ENTITY_PAN_TYPE_ID\" TEXT," +
                "\"ENTITY_PAN_TYPE_CODE\" TEXT," +
                "\"ENTITY_TYPE_ID\" TEXT," +
                "\"ENTITY_TYPE_CODE\" TEXT," +
                "\"MODEL_NAME\" TEXT," +
                "\"MODEL_TITLE\" TEXT," +
                "\"MODEL_CODE\" TEXT," +
                "\"BRAND_ID\" TEXT," +
                "\"BRAND_NAME\" TEXT," +
                "\"BRAND_CODE\" TEXT," +
                "\"CREATE_USER\" TEXT," +
                "\"UPDATE_USER\" TEXT," +
                "\"MODEL_ICON\" TEXT," +
                "\"MODEL_MANUAL\" TEXT," +
                "\"MODEL_MANUAL_URL\" TEXT," +
                "\"MODEL_REMARK\" TEXT," +
                "\"MAIN_TITLE\" TEXT," +
                "\"SUB_TITLE\" TEXT," +
                "\"TAG_ID\" TEXT," +
                "\"TAG_CODE\" TEXT," +
                "\"TAG_LEVEL\" INTEGER NOT NULL ," +
                "\"PID\" TEXT," +
                "\"SORT_NO\" TEXT," +
                "\"TAG_NAME\" TEXT," +
                "\"DEVICE_QUALITY\" TEXT," +
                "\"CONTROL_MODE\" TEXT," +
                "\"COLOR\" TEXT," +
                "\"SPECIFICATIONS\" TEXT);";
        cursor.execSQL(sql);

        // Neither this table nor START_IMG_CONFIG declares a PRIMARY KEY. Their ID column is an
        // ordinary NOT NULL integer, and SQLite keys the rows by its implicit rowid instead.
        sql = "CREATE TABLE " + constraint + "\"SCENE_ICON_CONFIG\" (" +
                "\"ID\" INTEGER NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"IMG_URL\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT," +
                "\"UPDATE_TIME\" TEXT);";
        cursor.execSQL(sql);

        sql = "CREATE TABLE " + constraint + "\"START_IMG_CONFIG\" (" +
                "\"ID\" INTEGER NOT NULL ," +
                "\"IMG_URL\" TEXT," +
                "\"IMG_ORDER\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" TEXT," +
                "\"UPDATE_TIME\" TEXT);";
        cursor.execSQL(sql);

        // Builds the same prefix as constraint, written inline, so both forms must be kept in step
        // if the prefix changes.
        sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS ": "") + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"ACCOUNT\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"SALT\" TEXT," +
                "\"MD5_PASSWORD\" TEXT," +
                "\"ALIPAY\" TEXT," +
                "\"WECHAT\" TEXT," +
                "\"RELANAME\" TEXT," +
                "\"SEX\" INTEGER NOT NULL ," +
                "\"AGE\" TEXT," +
                "\"HIGH\" TEXT," +
                "\"INVITATION\" TEXT," +
                "\"IDCARE\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"RESIDENCE\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"MARITAL\" TEXT," +
                "\"NATIONA\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"CREATETIME\" TEXT," +
                "\"UPDATETIME\" TEXT," +
                "\"CREATENAME\" TEXT," +
                "\"UPDATENAME\" TEXT," +
                "\"ORGPATH\" TEXT," +
                "\"PARTY\" TEXT," +
                "\"DEFAULT_HOME\" TEXT," +
                "\"ROOTID\" TEXT," +
                "\"STUDENT_NUM\" TEXT," +
                "\"USER_TYPE\" TEXT," +
                "\"BEGIN_TIME\" TEXT," +
                "\"END_TIME\" TEXT," +
                "\"FACE_CODE\" TEXT," +
                "\"LAST_LOGIN_IP\" TEXT," +
                "\"BUCKET_URL\" TEXT);";
        cursor.execSQL(sql);
    }

    /**
     * Left abstract so that a subclass supplies onUpgrade. The version passed to the parent here
     * must stay equal to the one DatabaseSchema passes to its own parent.
     */
    public static abstract class SchemaOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, 3);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            // Passing false is fine here because onCreate runs only on a database with no schema
            // yet, so no table can exist.
            createAllTables(db, false);
        }
    }
}
