package com.oblatix.app.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblatix.app.entity.po.MQTTInfo;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import app.db.schema.DaoSession;

import z9.a_2;
import z9.d_2;

/**
 * Maps MQTTInfo to the MQTTINFO table with eight columns. Ordinal n is cursor offset n and bind
 * index n + 1; for example, port is ordinal 7 and bind index 8.
 */
public class MQTTInfoDao extends a_2 {

    public static final String TABLENAME = "MQTTINFO";

    public static class Properties {
        public final static d_2 Id = new d_2(0, long.class, "id", true, "_id");
        public final static d_2 ClientId = new d_2(1, String.class, "clientId", false, "CLIENT_ID");
        public final static d_2 UserName = new d_2(2, String.class, "userName", false, "USER_NAME");
        public final static d_2 Password = new d_2(3, String.class, "password", false, "PASSWORD");
        public final static d_2 Topics = new d_2(4, String.class, "topics", false, "TOPICS");
        /**
         * Qos and port are kept as strings; nothing here parses or range-checks them.
         */
        public final static d_2 Qos = new d_2(5, String.class, "qos", false, "QOS");
        public final static d_2 ServerUrl = new d_2(6, String.class, "serverUrl", false, "SERVER_URL");
        public final static d_2 Port = new d_2(7, String.class, "port", false, "PORT");
    }


    public MQTTInfoDao(ba.a_2 creator, DaoSession daoSession) {
        super(creator, daoSession);
    }

    @Override
    public void b(DatabaseStatement stmt, Object o) {
        MQTTInfo entity = (MQTTInfo) o;
        StandardDatabaseStatement statement = (StandardDatabaseStatement) stmt;
        statement.d();
        // The id is bound even when it is 0. Null strings are skipped and their parameters left
        // unbound.
        statement.bindLong(1, entity.getId());

        String clientId = entity.getClientId();
        if (clientId != null) {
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

    @Override
    public void a(SQLiteStatement stmt, Object o) {
        MQTTInfo entity = (MQTTInfo) o;
        // Cleared first so skipped nulls bind NULL instead of the previous entity's values on a
        // reused statement.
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

    @Override
    public Object n(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Object m(Cursor cursor, int offset) {
        // NULL columns come back as null strings; the id is read without a null check.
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
     * Writes the SQLite row id back into the entity and returns it.
     */
    @Override
    public Object o(Object entity, long rowId) {
        ((MQTTInfo) entity).setId(rowId);
        return rowId;
    }

    @Override
    public final boolean i() {
        return true;
    }

}
