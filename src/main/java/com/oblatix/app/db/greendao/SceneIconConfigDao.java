/*
 * Maps SceneIconConfig objects to rows of the SCENE_ICON_CONFIG table for greenDAO's AbstractDao,
 * which calls these methods when it writes or loads rows. The two bindValues overloads copy the
 * six fields into statement parameters 1 to 6 in Properties order. The two readEntity overloads
 * read cursor columns back in that same order, either into a new object or into an existing one.
 * No property is flagged as primary key and every key method returns null or false, so id is
 * stored as an ordinary column and the base class gets no key for these entities.
 */
package com.oblatix.app.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblatix.app.entity.vo.SceneIconConfig;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import app.db.schema.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public  class SceneIconConfigDao extends AbstractDao {

    public static final String TABLENAME = "SCENE_ICON_CONFIG";

    /**
     * Ordinals 0 to 5 fix both the bind parameter (ordinal + 1) and the cursor column (offset +
     * ordinal) used below, so adding or reordering a property means changing all four bind and
     * read methods together.
     */
    public  static class Properties {
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(5, String.class, "updateTime", false, "UPDATE_TIME");
    }


    public SceneIconConfigDao(DaoConfig daoCreator, DaoSession daoSession) {
        super(daoCreator, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object obj) {
        SceneIconConfig entity = (SceneIconConfig) obj;
        // Resets every parameter to NULL first, because greenDAO reuses prepared statements; a
        // null field skipped below would otherwise keep the previous entity's value.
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

    @Override
    public void bindValues(DatabaseStatement database, Object obj) {
        SceneIconConfig entity = (SceneIconConfig) obj;
        // The cast restricts this overload to StandardDatabaseStatement; any other
        // DatabaseStatement throws ClassCastException before anything is bound.
        StandardDatabaseStatement statement = (StandardDatabaseStatement) database;
        statement.clearBindings();
        statement.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            statement.bindString(2, name);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            statement.bindString(3, imgUrl);
        }
        statement.bindLong(4, entity.getType());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            statement.bindString(5, createTime);
        }
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            statement.bindString(6, updateTime);
        }
    }


    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, e.g. with offset 3 name comes
        // from column 4 and updateTime from column 8. String columns holding SQL NULL become null,
        // while id and type are read with no NULL check.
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
    public Object readKey(Cursor cursor, int offset) {
        // Returns null because no property is declared as the key, so loaded rows carry no key for
        // the base class.
        return null;
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        SceneIconConfig changeEntity = (SceneIconConfig) entity;
        // Leaves the entity's id untouched and returns null, so the SQLite row id of an insert is
        // not copied back into the object.
        return null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        SceneIconConfig e = (SceneIconConfig) entity;
        e.id = cursor.getLong(offset + 0);
        e.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        e.imgUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        e.type = cursor.getInt(offset + 3);
        e.createTime = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        e.updateTime = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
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
