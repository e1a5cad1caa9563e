/*
 * Maps StartImgConfig objects to rows of the START_IMG_CONFIG table for greenDAO's AbstractDao.
 * The bindValues overloads write the five fields to parameters 1 to 5 in Properties order, and the
 * readEntity overloads read columns offset + 0 to offset + 4 back in that order. No property is
 * flagged as primary key and every key method returns null or false, so id is written and read as
 * a plain column and inserts never write a row id back into the entity.
 */
package com.oblatix.app.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblatix.app.entity.vo.StartImgConfig;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import app.db.schema.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public  class StartImgConfigDao extends AbstractDao {

    public static final String TABLENAME = "START_IMG_CONFIG";

    /**
     * Ordinal 2, imgOrder, is a long like id, so both are bound on every call and read without a
     * NULL check; only the three String properties can be null.
     */
    public  static class Properties {
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        public final static Property ImgOrder = new Property(2, long.class, "imgOrder", false, "IMG_ORDER");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATE_TIME");
    }


    public StartImgConfigDao(DaoConfig daoCreator, DaoSession daoSession) {
        super(daoCreator, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object obj) {
        StartImgConfig entity = (StartImgConfig) obj;
        // Clears old bindings first because the statement is reused; a null string skipped below
        // then stays NULL instead of keeping a value from the last entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
        stmt.bindLong(3, entity.getImgOrder());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    @Override
    public void bindValues(DatabaseStatement database, Object obj) {
        StartImgConfig entity = (StartImgConfig) obj;
        // Only a StandardDatabaseStatement passes this cast; any other implementation throws
        // ClassCastException before any value is bound.
        StandardDatabaseStatement statement = (StandardDatabaseStatement) database;
        statement.clearBindings();
        statement.bindLong(1, entity.getId());
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            statement.bindString(2, imgUrl);
        }
        statement.bindLong(3, entity.getImgOrder());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            statement.bindString(4, createTime);
        }
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            statement.bindString(5, updateTime);
        }
    }


    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Column index is offset + ordinal, e.g. with offset 0 imgOrder comes from column 2 and
        // updateTime from column 4; String columns holding SQL NULL give null.
        StartImgConfig entity = new StartImgConfig(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgUrl
                cursor.getLong(offset + 2), // imgOrder
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updateTime
        );
        return entity;
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Returns null since no property is marked as key, matching getKey and hasKey below.
        return null;
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        StartImgConfig changeEntity = (StartImgConfig) entity;
        // Returns null without setting the id, so an insert's SQLite row id is not written back.
        return null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        StartImgConfig e = (StartImgConfig) entity;
        e.id = cursor.getLong(offset + 0);
        e.imgUrl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        e.imgOrder = cursor.getLong(offset + 2);
        e.createTime = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        e.updateTime = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    public Object getKey(Object entity) {
        return null;
    }

    @Override
    public boolean hasKey(Object entity) {
        return false;
    }
}
