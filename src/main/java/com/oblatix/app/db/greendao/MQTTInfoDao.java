/*
 * Maps MQTTInfo objects to rows of the MQTTINFO table for greenDAO, using eight columns with
 * ordinals 0 to 7. The two bindValues overloads write ordinal n to statement parameter n+1, and
 * the two readEntity methods read it from cursor column offset+n, so Properties and all four
 * methods must change together. The _id key is a primitive long and is always bound. The seven
 * other columns, qos and port included, are strings stored as NULL when absent. The in-place
 * readEntity fills the entity through its setters rather than by assigning fields.
 */
package com.oblatix.app.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblatix.app.entity.po.MQTTInfo;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import app.db.schema.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class MQTTInfoDao extends AbstractDao {

    public static final String TABLENAME = "MQTTINFO";

    public static class Properties {
        /**
         * Primary key in column _id; a primitive long, so getId never yields null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ClientId = new Property(1, String.class, "clientId", false, "CLIENT_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Topics = new Property(4, String.class, "topics", false, "TOPICS");
        public final static Property Qos = new Property(5, String.class, "qos", false, "QOS");
        public final static Property ServerUrl = new Property(6, String.class, "serverUrl", false, "SERVER_URL");
        /**
         * Stored as text like every other non-key column. Ordinal 7 is bound at parameter 8 and
         * read from offset+7.
         */
        public final static Property Port = new Property(7, String.class, "port", false, "PORT");
    }


    public MQTTInfoDao(DaoConfig creator, DaoSession daoSession) {
        super(creator, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        MQTTInfo entity = (MQTTInfo) o;
        StandardDatabaseStatement statement = (StandardDatabaseStatement) stmt;
        // Resets every parameter to NULL so a skipped null string does not carry over the previous
        // row's value on a reused statement.
        statement.clearBindings();
        // Primitive id, bound every time; 0 is written as 0.
        statement.bindLong(1, entity.getId());

        String clientId = entity.getClientId();
        if (clientId != null) {
            // Strings are bound only when non-null. For example, a clientId "c1" is bound at
            // parameter 2, while a null password leaves parameter 4 NULL.
            statement.bindString(2, clientId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            statement.bindString(3, userName);
        }

        String password = entity.getPassword();
        if (password != null) {
            statement.bindString(4, password);
        }

        String topics = entity.getTopics();
        if (topics != null) {
            statement.bindString(5, topics);
        }

        String qos = entity.getQos();
        if (qos != null) {
            statement.bindString(6, qos);
        }

        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            statement.bindString(7, serverUrl);
        }

        String port = entity.getPort();
        if (port != null) {
            statement.bindString(8, port);
        }
    }

    /**
     * Same bindings on a raw SQLiteStatement; both overloads must keep the same parameter order.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        MQTTInfo entity = (MQTTInfo) o;
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(2, clientId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(5, topics);
        }

        String qos = entity.getQos();
        if (qos != null) {
            stmt.bindString(6, qos);
        }

        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            stmt.bindString(7, serverUrl);
        }

        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(8, port);
        }
    }

    /**
     * Offset is where this table's columns begin in the cursor, and the key is the first of them.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Constructor arguments follow the ordinals. String columns are checked with isNull so SQL
     * NULL becomes null, while the id is read directly as a long.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        MQTTInfo entity = new MQTTInfo(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return entity;
    }

    /**
     * Writes the database row id back into the entity through setId and returns it as the key.
     */
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ((MQTTInfo) entity).setId(rowId);
        return rowId;
    }

    /**
     * Allows the setter-based readEntity below to refresh an existing instance in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Refills an existing MQTTInfo through its setters, in the same column order as the
     * constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        MQTTInfo e = (MQTTInfo) entity;
        e.setId(cursor.getLong(offset + 0));
        e.setClientId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        e.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        e.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        e.setTopics(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        e.setQos(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        e.setServerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        e.setPort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * Returns the id boxed; it is never null since the underlying value is primitive.
     */
    @Override
    public Object getKey(Object entity) {
        return ((MQTTInfo) entity).getId();
    }

    /**
     * Every entity counts as keyed, since a primitive id always has a value.
     */
    @Override
    public boolean hasKey(Object entity) {
        return true;
    }
}
