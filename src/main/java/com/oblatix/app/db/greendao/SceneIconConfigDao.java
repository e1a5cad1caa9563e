package com.oblatix.app.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblatix.app.entity.vo.SceneIconConfig;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.d_2;

import app.db.schema.DaoSession;

import z9.a_2;

/**
 * Maps SceneIconConfig to the SCENE_ICON_CONFIG table. The column order is fixed in three places
 * that must agree: the Properties ordinals, the bind indices in a and b, and the cursor reads in
 * m.
 */
public  class SceneIconConfigDao extends a_2 {

    public static final String TABLENAME = "SCENE_ICON_CONFIG";

    public  static class Properties {
        /**
         * Each ordinal is the column's position. Its bind index is the ordinal plus one because
         * SQLite parameters count from 1, so ImgUrl (ordinal 2) binds at 3 and is read at offset +
         * 2.
         */
        public final static z9.d_2 Id = new z9.d_2(0, long.class, "id", false, "ID");
        public final static z9.d_2 Name = new z9.d_2(1, String.class, "name", false, "NAME");
        public final static z9.d_2 ImgUrl = new z9.d_2(2, String.class, "imgUrl", false, "IMG_URL");
        public final static z9.d_2 Type = new z9.d_2(3, int.class, "type", false, "TYPE");
        public final static z9.d_2 CreateTime = new z9.d_2(4, String.class, "createTime", false, "CREATE_TIME");
        public final static z9.d_2 UpdateTime = new z9.d_2(5, String.class, "updateTime", false, "UPDATE_TIME");
    }


    public SceneIconConfigDao(ba.a_2 daoCreator, DaoSession daoSession) {
        super(daoCreator, daoSession);
    }

    @Override
    public void a(SQLiteStatement stmt, Object obj) {
        SceneIconConfig entity = (SceneIconConfig) obj;
        // Clearing first leaves every parameter NULL, so a null string skipped below is stored as
        // NULL rather than the value bound for an earlier entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        // type is an int and is always bound, so only the String columns can end up NULL.
        stmt.bindLong(4, entity.getType());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(6, updateTime);
        }
    }

    /**
     * Binds the same fields at the same indices as a. A change to one must be repeated in the
     * other.
     */
    @Override
    public void b(DatabaseStatement database, Object obj) {
        SceneIconConfig entity = (SceneIconConfig) obj;
        d_2 statement = (d_2) database;
        statement.d();
        statement.b(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            statement.c(2, name);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            statement.c(3, imgUrl);
        }
        statement.b(4, entity.getType());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            statement.c(5, createTime);
        }
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            statement.c(6, updateTime);
        }
    }


    @Override
    public Object m(Cursor cursor, int offset) {
        // offset is the entity's first column in the cursor row, so with offset 4, name is read
        // from column 5. Only the text columns are null-checked.
        SceneIconConfig entity = new SceneIconConfig(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // updateTime
        );
        return entity;
    }

    @Override
    public Object n(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Object o(Object entity, long rowId) {
        SceneIconConfig changeEntity = (SceneIconConfig) entity;
        return null;
    }

    @Override
    public final boolean i() {
        return true;
    }
}
