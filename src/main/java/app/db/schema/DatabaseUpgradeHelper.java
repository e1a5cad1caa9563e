/*
 * Upgrades an existing database whenever its stored version is older than the one SchemaOpenHelper
 * opens with. Each of the five DAO classes goes to MigrationHelper.migrate, one after another. A
 * fresh file instead gets its tables from the inherited onCreate.
 */
package app.db.schema;

import android.content.Context;

import com.oblatix.app.db.greendao.DeviceModelDao;
import com.oblatix.app.db.greendao.MQTTInfoDao;
import com.oblatix.app.db.greendao.SceneIconConfigDao;
import com.oblatix.app.db.greendao.StartImgConfigDao;
import com.oblatix.app.db.greendao.UserInfoDao;

public class DatabaseUpgradeHelper extends DatabaseSchema.SchemaOpenHelper {
    /**
     * name is the database file name. The version always comes from the parent.
     */
    public DatabaseUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // Runs on every upgrade whatever oldVersion and newVersion are; every table goes through
        // MigrationHelper.
        MigrationHelper.migrate(db, UserInfoDao.class);
        MigrationHelper.migrate(db, SceneIconConfigDao.class);
        MigrationHelper.migrate(db, StartImgConfigDao.class);
        MigrationHelper.migrate(db, DeviceModelDao.class);
        MigrationHelper.migrate(db, MQTTInfoDao.class);
    }
}
