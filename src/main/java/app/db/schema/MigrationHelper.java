package app.db.schema;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Brings one DAO's table to the current schema and keeps its rows: the old table is renamed, the
 * tables are created anew, and every column that both versions hold is copied back. A primitive
 * column that the old table lacks is filled with 0, since it is NOT NULL.
 */
public class MigrationHelper {

    public static void migrate(Database db, Class<? extends AbstractDao> daoClass) {
        DaoConfig config = new DaoConfig(db, (Class) daoClass);
        String table = config.tablename;
        String temp = table + "_TEMP";
        boolean existed;
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", table});
        try {
            existed = cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
        if (existed) {
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
        }
        DatabaseSchema.createAllTables(db, true);
        if (!existed) {
            return;
        }
        List<String> oldColumns;
        cursor = db.rawQuery("SELECT * FROM \"" + temp + "\" LIMIT 0", null);
        try {
            oldColumns = Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (Property property : config.properties) {
            String value;
            if (oldColumns.contains(property.columnName)) {
                value = "\"" + property.columnName + "\"";
            } else if (property.type.isPrimitive()) {
                value = "0";
            } else {
                continue;
            }
            if (columns.length() > 0) {
                columns.append(',');
                values.append(',');
            }
            columns.append('"').append(property.columnName).append('"');
            values.append(value);
        }
        if (columns.length() > 0) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + values + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }
}
