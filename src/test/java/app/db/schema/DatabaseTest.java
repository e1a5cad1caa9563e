/*
 * Checks the greenDAO schema against real SQLite files under Robolectric. Each test opens a named
 * file through DatabaseUpgradeHelper, wraps it in DatabaseSchema and works through DaoSessions
 * created from it. Entities are filled by reflection so that every column holds a distinct value.
 * They are written through one session and read back through another, then compared column by
 * column. The cases are the user and MQTT rows, the three config lists, and a version-2 file
 * upgraded to schema version 3.
 */
package app.db.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The Robolectric application context, so every database file lives under that application's
     * database path.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private DatabaseUpgradeHelper helper;

    @After
    public void close() {
        if (helper != null) {
            helper.close();
        }
    }

    /**
     * Keeps the helper in a field so that close() can close it after the test. The upgrade test
     * relies on getWritableDb having brought an older file up to date by the time it returns.
     */
    private DatabaseSchema open(String name) {
        helper = new DatabaseUpgradeHelper(context, name);
        return new DatabaseSchema(helper.getWritableDb());
    }

    /** Gives every String and primitive column of the entity its own value, derived from seed. */
    private static <T> T fill(T entity, AbstractDao dao, int seed) throws Exception {
        // Every mapped column gets a value because the loop walks the DAO's own property list.
        // Each property name must match a field declared on the entity class itself, or
        // getDeclaredField throws NoSuchFieldException.
        for (Property p : dao.getProperties()) {
            Field f = entity.getClass().getDeclaredField(p.name);
            f.setAccessible(true);
            if (p.type == String.class) {
                // Seed 1 gives a property named mobile the value "mobile-1". The name keeps
                // columns apart and the seed keeps entities apart.
                f.set(entity, p.name + "-" + seed);
            } else if (p.type == long.class) {
                // With seed 1, ordinal 0 gives 100 and ordinal 3 gives 103. Values stay distinct
                // across seeds as long as ordinals are below 100.
                f.setLong(entity, seed * 100L + p.ordinal);
            } else {
                // Any type other than String or long is written with setInt, so the entities'
                // remaining columns have to be int fields.
                f.setInt(entity, seed * 100 + p.ordinal);
            }
        }
        return entity;
    }

    private static void assertSameColumns(Object expected, Object actual, AbstractDao dao) throws Exception {
        for (Property p : dao.getProperties()) {
            Field f = expected.getClass().getDeclaredField(p.name);
            f.setAccessible(true);
            // The property name is the assertion message, so a failure names the column that
            // differs.
            assertEquals(p.name, f.get(expected), f.get(actual));
        }
    }

    /** The sign-in job stores the user and its MQTT info (again on every sign-in); sign-out deletes them. */
    @Test
    public void userAndMqttInfoAreStoredReplacedQueriedByIdAndDeleted() throws Exception {
        DatabaseSchema schema = open("roundtrip.db");
        DaoSession session = schema.newSession();
        UserInfo user = fill(new UserInfo(), session.userInfoDao, 1);
        // Overrides the id that fill produced (seed 1: 100 plus the ordinal) with a known key to
        // query and delete by.
        user.id = 42;
        // A null String column checks that null survives the round trip.
        user.avatar = null;
        session.userInfoDao.insertOrReplace(user);
        UserInfo other = fill(new UserInfo(), session.userInfoDao, 2);
        other.id = 43;
        session.userInfoDao.insertOrReplace(other);
        // Saving the same key again must overwrite the row rather than add one, so the count below
        // stays 2 (ids 42 and 43).
        user.relaname = "renamed";
        session.userInfoDao.insertOrReplace(user);
        MQTTInfo mqtt = fill(new MQTTInfo(), session.mqttInfoDao, 3);
        mqtt.setId(42);
        session.mqttInfoDao.insertOrReplace(mqtt);
        // Inserted twice, like a repeated sign-in. The read below would fail if this left two
        // rows, because greenDAO's unique() throws when more than one row matches.
        session.mqttInfoDao.insertOrReplace(mqtt);

        // A second session has its own identity scope, so these reads come from the database.
        DaoSession reader = schema.newSession();
        assertEquals(2, reader.userInfoDao.count());
        UserInfo read = (UserInfo) reader.userInfoDao.queryBuilder()
                .where(UserInfoDao.Properties.Id.eq(42L)).unique();
        assertSameColumns(user, read, reader.userInfoDao);
        assertNull(read.avatar);
        assertEquals("renamed", read.relaname);
        MQTTInfo readMqtt = (MQTTInfo) reader.mqttInfoDao.queryBuilder()
                .where(MQTTInfoDao.Properties.Id.eq(42L)).unique();
        assertSameColumns(mqtt, readMqtt, reader.mqttInfoDao);
        // fill with seed 3 set serverUrl to "serverUrl-3" and port to "port-3"; the test expects
        // getHost to combine them as shown.
        assertEquals("tcp://serverUrl-3:port-3", readMqtt.getHost());

        session.userInfoDao.deleteByKey(42L);
        session.mqttInfoDao.deleteByKey(42L);
        DaoSession after = schema.newSession();
        assertNull(after.userInfoDao.queryBuilder().where(UserInfoDao.Properties.Id.eq(42L)).unique());
        assertNull(after.mqttInfoDao.queryBuilder().where(MQTTInfoDao.Properties.Id.eq(42L)).unique());
        // Only user 43 remains once 42 is deleted.
        assertEquals(1, after.userInfoDao.count());
    }

    /** The splash job clears the start-image, scene-icon and device-model tables and stores the server's lists. */
    @Test
    public void configListsReplaceTheirTablesAndAreQueriedByColumn() throws Exception {
        DatabaseSchema schema = open("configs.db");
        DaoSession session = schema.newSession();
        // Seeds 1 and 2 give each table two rows that differ in every column.
        StartImgConfig img1 = fill(new StartImgConfig(), session.startImgConfigDao, 1);
        StartImgConfig img2 = fill(new StartImgConfig(), session.startImgConfigDao, 2);
        SceneIconConfig icon1 = fill(new SceneIconConfig(), session.sceneIconConfigDao, 1);
        SceneIconConfig icon2 = fill(new SceneIconConfig(), session.sceneIconConfigDao, 2);
        DeviceModel model1 = fill(new DeviceModel(), session.deviceModelDao, 1);
        DeviceModel model2 = fill(new DeviceModel(), session.deviceModelDao, 2);
        session.startImgConfigDao.insertOrReplaceInTx(Arrays.asList(img1, img2));
        session.sceneIconConfigDao.insertOrReplaceInTx(Arrays.asList(icon1, icon2));
        session.deviceModelDao.insertOrReplaceInTx(Arrays.asList(model1, model2));

        DaoSession reader = schema.newSession();
        // Expecting icon2 alone holds only because fill gave the two icons different type values.
        List icons = reader.sceneIconConfigDao.queryBuilder()
                .where(SceneIconConfigDao.Properties.Type.eq(icon2.type)).list();
        assertEquals(1, icons.size());
        assertSameColumns(icon2, icons.get(0), reader.sceneIconConfigDao);
        List imgs = reader.startImgConfigDao.queryBuilder()
                .where(StartImgConfigDao.Properties.ImgUrl.eq("imgUrl-1")).list();
        assertEquals(1, imgs.size());
        assertSameColumns(img1, imgs.get(0), reader.startImgConfigDao);
        DeviceModel model = (DeviceModel) reader.deviceModelDao.queryBuilder()
                .where(DeviceModelDao.Properties.ModelCode.eq("modelCode-2")).unique();
        assertSameColumns(model2, model, reader.deviceModelDao);

        // The next launch clears each table before storing the new list.
        session.startImgConfigDao.deleteAll();
        session.sceneIconConfigDao.deleteAll();
        session.deviceModelDao.deleteAll();
        // After deleteAll, only a seed-3 icon is stored, so its name is "name-3".
        session.sceneIconConfigDao.insertOrReplaceInTx(Arrays.asList(fill(new SceneIconConfig(), session.sceneIconConfigDao, 3)));
        DaoSession after = schema.newSession();
        assertEquals(0, after.startImgConfigDao.queryBuilder().list().size());
        assertEquals(0, after.deviceModelDao.count());
        List left = after.sceneIconConfigDao.queryBuilder().list();
        assertEquals(1, left.size());
        // "name-3" shows that the one row left is the new icon, not a survivor from before
        // deleteAll.
        assertEquals("name-3", ((SceneIconConfig) left.get(0)).name);
    }

    /** Opening a version-2 database brings every table to the current columns and keeps the rows. */
    @Test
    public void upgradeCreatesEveryTableAndKeepsRows() throws Exception {
        // Builds a version-2 file by hand with plain SQLite, outside greenDAO. Three tables get
        // only a few of their columns and one row each.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("upgrade.db"), null);
        old.execSQL("CREATE TABLE \"USER_INFO\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"MOBILE\" TEXT,\"SEX\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO USER_INFO (_id, MOBILE, SEX) VALUES (?, ?, ?)", new Object[]{7, "13800000000", 1});
        old.execSQL("CREATE TABLE \"MQTTINFO\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"CLIENT_ID\" TEXT)");
        old.execSQL("INSERT INTO MQTTINFO (_id, CLIENT_ID) VALUES (?, ?)", new Object[]{7, "client"});
        old.execSQL("CREATE TABLE \"DEVICE_MODEL\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"MODEL_NAME\" TEXT)");
        old.execSQL("INSERT INTO DEVICE_MODEL (_id, MODEL_NAME) VALUES (?, ?)", new Object[]{5, "lamp"});
        // SQLite's user_version is set to 2, so the helper treats the file as an older schema and
        // upgrades it when opened.
        old.setVersion(2);
        old.close();

        DatabaseSchema schema = open("upgrade.db");
        Database db = schema.getDatabase();
        DaoSession session = schema.newSession();
        for (AbstractDao dao : session.getAllDaos()) {
            // LIMIT 0 returns no rows, but the cursor still lists the table's columns in order.
            // Comparing against getAllColumns checks names and order for every DAO, including
            // tables the old file never had.
            Cursor cursor = db.rawQuery("SELECT * FROM \"" + dao.getTablename() + "\" LIMIT 0", null);
            assertEquals(dao.getTablename(), Arrays.asList(dao.getAllColumns()), Arrays.asList(cursor.getColumnNames()));
            cursor.close();
        }
        UserInfo user = (UserInfo) session.userInfoDao.load(7L);
        assertEquals("13800000000", user.mobile);
        assertEquals(1, user.sex);
        // Columns added by the upgrade: a new String column reads null here, and DeviceModel's new
        // int column tagLevel reads 0 below.
        assertNull(user.bucketUrl);
        MQTTInfo mqtt = (MQTTInfo) session.mqttInfoDao.load(7L);
        assertEquals("client", mqtt.getClientId());
        assertNull(mqtt.getPort());
        DeviceModel model = (DeviceModel) session.deviceModelDao.load(5L);
        assertEquals("lamp", model.modelName);
        assertEquals(0, model.tagLevel);
        // The scene icon table did not exist in the version-2 file, so it comes back created and
        // empty.
        assertTrue(session.sceneIconConfigDao.queryBuilder().list().isEmpty());
        assertEquals(3, schema.getSchemaVersion());
    }
}
