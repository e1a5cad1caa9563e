/*
 * Maps DeviceModel objects to rows of the DEVICE_MODEL table for greenDAO. Properties fixes 31
 * columns with ordinals 0 to 30, and every other method relies on that order. Each bindValues
 * overload writes ordinal n to statement parameter n+1, and each readEntity reads it from cursor
 * column offset+n. Only the _id key and TAG_LEVEL are primitive longs, and both are always
 * written. The other 29 columns are strings, written only when non-null and read back as null from
 * SQL NULL. Adding, removing or reordering a column therefore means changing Properties, both
 * bindValues overloads and both readEntity methods together.
 */
package com.oblatix.app.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblatix.app.entity.vo.DeviceModel;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import app.db.schema.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class DeviceModelDao extends AbstractDao {

    public static final String TABLENAME = "DEVICE_MODEL";

    /**
     * The first constructor argument is the ordinal, which sets both the bind position (ordinal+1)
     * and the cursor column (offset+ordinal). The boolean marks the primary key, and the last
     * argument is the SQL column name.
     */
    public static class Properties {
        /**
         * The only primary key, stored in column _id as a primitive long, so it cannot be null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property EntityPanTypeId = new Property(3, String.class, "entityPanTypeId", false, "ENTITY_PAN_TYPE_ID");
        public final static Property EntityPanTypeCode = new Property(4, String.class, "entityPanTypeCode", false, "ENTITY_PAN_TYPE_CODE");
        public final static Property EntityTypeId = new Property(5, String.class, "entityTypeId", false, "ENTITY_TYPE_ID");
        public final static Property EntityTypeCode = new Property(6, String.class, "entityTypeCode", false, "ENTITY_TYPE_CODE");
        public final static Property ModelName = new Property(7, String.class, "modelName", false, "MODEL_NAME");
        public final static Property ModelTitle = new Property(8, String.class, "modelTitle", false, "MODEL_TITLE");
        public final static Property ModelCode = new Property(9, String.class, "modelCode", false, "MODEL_CODE");
        public final static Property BrandId = new Property(10, String.class, "brandId", false, "BRAND_ID");
        public final static Property BrandName = new Property(11, String.class, "brandName", false, "BRAND_NAME");
        public final static Property BrandCode = new Property(12, String.class, "brandCode", false, "BRAND_CODE");
        public final static Property CreateUser = new Property(13, String.class, "createUser", false, "CREATE_USER");
        public final static Property UpdateUser = new Property(14, String.class, "updateUser", false, "UPDATE_USER");
        public final static Property ModelIcon = new Property(15, String.class, "modelIcon", false, "MODEL_ICON");
        public final static Property ModelManual = new Property(16, String.class, "modelManual", false, "MODEL_MANUAL");
        public final static Property ModelManualUrl = new Property(17, String.class, "modelManualUrl", false, "MODEL_MANUAL_URL");
        public final static Property ModelRemark = new Property(18, String.class, "modelRemark", false, "MODEL_REMARK");
        public final static Property MainTitle = new Property(19, String.class, "mainTitle", false, "MAIN_TITLE");
        public final static Property SubTitle = new Property(20, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property TagId = new Property(21, String.class, "tagId", false, "TAG_ID");
        public final static Property TagCode = new Property(22, String.class, "tagCode", false, "TAG_CODE");
        /**
         * The only non-key numeric column. Ordinal 23 means it is bound at parameter 24 and read
         * from cursor column offset+23.
         */
        public final static Property TagLevel = new Property(23, long.class, "tagLevel", false, "TAG_LEVEL");
        public final static Property Pid = new Property(24, String.class, "pid", false, "PID");
        public final static Property SortNo = new Property(25, String.class, "sortNo", false, "SORT_NO");
        public final static Property TagName = new Property(26, String.class, "tagName", false, "TAG_NAME");
        public final static Property DeviceQuality = new Property(27, String.class, "deviceQuality", false, "DEVICE_QUALITY");
        public final static Property ControlMode = new Property(28, String.class, "controlMode", false, "CONTROL_MODE");
        public final static Property Color = new Property(29, String.class, "color", false, "COLOR");
        /**
         * Highest ordinal, 30, so bindValues ends at parameter 31 and both readEntity methods end
         * at offset+30.
         */
        public final static Property Specifications = new Property(30, String.class, "specifications", false, "SPECIFICATIONS");
    }


    /**
     * Hands the configuration and session to the greenDAO base class; this class keeps no state of
     * its own.
     */
    public DeviceModelDao(DaoConfig creator, DaoSession daoSession) {
        super(creator, daoSession);
    }

    /**
     * The overload for greenDAO's DatabaseStatement wrapper. It casts the statement to
     * StandardDatabaseStatement and the object to DeviceModel, so any other type throws
     * ClassCastException.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        DeviceModel entity = (DeviceModel) o;
        StandardDatabaseStatement statement = (StandardDatabaseStatement) stmt;
        // A statement may be reused for many rows. Clearing first resets every parameter to NULL,
        // so a null field skipped below does not keep the previous entity's value.
        statement.clearBindings();
        // Bound unconditionally because the id is a primitive long; an id of 0 is written as 0,
        // not left NULL.
        statement.bindLong(1, entity.getId());

        String createTime = entity.getCreateTime();
        // Every string column follows this pattern: it is bound when non-null and otherwise left
        // as the NULL set by clearBindings. For example, a model with modelName "X" and a null
        // brandId binds "X" at parameter 8 and leaves parameter 11 NULL.
        if (createTime != null) {
            statement.bindString(2, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            statement.bindString(3, updateTime);
        }

        String entityPanTypeId = entity.getEntityPanTypeId();
        if (entityPanTypeId != null) {
            statement.bindString(4, entityPanTypeId);
        }

        String entityPanTypeCode = entity.getEntityPanTypeCode();
        if (entityPanTypeCode != null) {
            statement.bindString(5, entityPanTypeCode);
        }

        String entityTypeId = entity.getEntityTypeId();
        if (entityTypeId != null) {
            statement.bindString(6, entityTypeId);
        }

        String entityTypeCode = entity.getEntityTypeCode();
        if (entityTypeCode != null) {
            statement.bindString(7, entityTypeCode);
        }

        String modelName = entity.getModelName();
        if (modelName != null) {
            statement.bindString(8, modelName);
        }

        String modelTitle = entity.getModelTitle();
        if (modelTitle != null) {
            statement.bindString(9, modelTitle);
        }

        String modelCode = entity.getModelCode();
        if (modelCode != null) {
            statement.bindString(10, modelCode);
        }

        String brandId = entity.getBrandId();
        if (brandId != null) {
            statement.bindString(11, brandId);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            statement.bindString(12, brandName);
        }

        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            statement.bindString(13, brandCode);
        }

        String createUser = entity.getCreateUser();
        if (createUser != null) {
            statement.bindString(14, createUser);
        }

        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            statement.bindString(15, updateUser);
        }

        String modelIcon = entity.getModelIcon();
        if (modelIcon != null) {
            statement.bindString(16, modelIcon);
        }

        String modelManual = entity.getModelManual();
        if (modelManual != null) {
            statement.bindString(17, modelManual);
        }

        String modelManualUrl = entity.getModelManualUrl();
        if (modelManualUrl != null) {
            statement.bindString(18, modelManualUrl);
        }

        String modelRemark = entity.getModelRemark();
        if (modelRemark != null) {
            statement.bindString(19, modelRemark);
        }

        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            statement.bindString(20, mainTitle);
        }

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            statement.bindString(21, subTitle);
        }

        String tagId = entity.getTagId();
        if (tagId != null) {
            statement.bindString(22, tagId);
        }

        String tagCode = entity.getTagCode();
        if (tagCode != null) {
            statement.bindString(23, tagCode);
        }
        // Primitive, so it is bound every time with no null check, at parameter 24, between
        // tagCode at 23 and pid at 25.
        statement.bindLong(24, entity.getTagLevel());

        String pid = entity.getPid();
        if (pid != null) {
            statement.bindString(25, pid);
        }

        String sortNo = entity.getSortNo();
        if (sortNo != null) {
            statement.bindString(26, sortNo);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            statement.bindString(27, tagName);
        }

        String deviceQuality = entity.getDeviceQuality();
        if (deviceQuality != null) {
            statement.bindString(28, deviceQuality);
        }

        String controlMode = entity.getControlMode();
        if (controlMode != null) {
            statement.bindString(29, controlMode);
        }

        String color = entity.getColor();
        if (color != null) {
            statement.bindString(30, color);
        }

        String specifications = entity.getSpecifications();
        if (specifications != null) {
            // Parameter 31 is the last one, matching the 31 columns declared in Properties.
            statement.bindString(31, specifications);
        }
    }

    /**
     * Same bindings as the overload above, but on a raw SQLiteStatement. Both overloads must keep
     * the same parameter order, because which one runs depends on the statement type the framework
     * holds.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        DeviceModel entity = (DeviceModel) o;
        // Cleared for the same reason as in the other overload: skipped null strings must end up
        // NULL, not the previous row's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }

        String entityPanTypeId = entity.getEntityPanTypeId();
        if (entityPanTypeId != null) {
            stmt.bindString(4, entityPanTypeId);
        }

        String entityPanTypeCode = entity.getEntityPanTypeCode();
        if (entityPanTypeCode != null) {
            stmt.bindString(5, entityPanTypeCode);
        }

        String entityTypeId = entity.getEntityTypeId();
        if (entityTypeId != null) {
            stmt.bindString(6, entityTypeId);
        }

        String entityTypeCode = entity.getEntityTypeCode();
        if (entityTypeCode != null) {
            stmt.bindString(7, entityTypeCode);
        }

        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(8, modelName);
        }

        String modelTitle = entity.getModelTitle();
        if (modelTitle != null) {
            stmt.bindString(9, modelTitle);
        }

        String modelCode = entity.getModelCode();
        if (modelCode != null) {
            stmt.bindString(10, modelCode);
        }

        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(11, brandId);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(12, brandName);
        }

        String brandCode = entity.getBrandCode();
        if (brandCode != null) {
            stmt.bindString(13, brandCode);
        }

        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(14, createUser);
        }

        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(15, updateUser);
        }

        String modelIcon = entity.getModelIcon();
        if (modelIcon != null) {
            stmt.bindString(16, modelIcon);
        }

        String modelManual = entity.getModelManual();
        if (modelManual != null) {
            stmt.bindString(17, modelManual);
        }

        String modelManualUrl = entity.getModelManualUrl();
        if (modelManualUrl != null) {
            stmt.bindString(18, modelManualUrl);
        }

        String modelRemark = entity.getModelRemark();
        if (modelRemark != null) {
            stmt.bindString(19, modelRemark);
        }

        String mainTitle = entity.getMainTitle();
        if (mainTitle != null) {
            stmt.bindString(20, mainTitle);
        }

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(21, subTitle);
        }

        String tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindString(22, tagId);
        }

        String tagCode = entity.getTagCode();
        if (tagCode != null) {
            stmt.bindString(23, tagCode);
        }
        // Unconditional here too, since tagLevel is primitive and cannot be null.
        stmt.bindLong(24, entity.getTagLevel());

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(25, pid);
        }

        String sortNo = entity.getSortNo();
        if (sortNo != null) {
            stmt.bindString(26, sortNo);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(27, tagName);
        }

        String deviceQuality = entity.getDeviceQuality();
        if (deviceQuality != null) {
            stmt.bindString(28, deviceQuality);
        }

        String controlMode = entity.getControlMode();
        if (controlMode != null) {
            stmt.bindString(29, controlMode);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(30, color);
        }

        String specifications = entity.getSpecifications();
        if (specifications != null) {
            stmt.bindString(31, specifications);
        }
    }

    /**
     * Reads only the key. Offset is the cursor index where this table's columns begin, so with
     * offset 5 the _id is taken from column 5.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Builds a new entity in one constructor call whose argument order must match the
        // ordinals. Each string column is checked with isNull first so SQL NULL becomes Java null,
        // while columns 0 and 23 are read directly as longs.
        DeviceModel entity = new DeviceModel(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.getLong(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27),
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28),
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29),
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30)
        );
        return entity;
    }

    /**
     * Writes the database row id into the entity's id, so the object and its row share that key
     * afterwards, and returns the row id boxed as the key.
     */
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ((DeviceModel) entity).setId(rowId);
        return rowId;
    }

    /**
     * Declares that an existing instance can be refilled in place, which the three-argument
     * readEntity below performs.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Refreshes an existing entity from the cursor with the same column layout as the
     * constructor-based readEntity. It assigns the entity's fields directly, so those fields must
     * stay accessible from this package.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        DeviceModel e = (DeviceModel) entity;
        // Key first, read straight as a long; the assignments that follow keep the ordinal order
        // of Properties.
        e.id = cursor.getLong(offset + 0);
        e.createTime = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        e.updateTime = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        e.entityPanTypeId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        e.entityPanTypeCode = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        e.entityTypeId = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        e.entityTypeCode = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        e.modelName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        e.modelTitle = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        e.modelCode = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        e.brandId = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        e.brandName = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        e.brandCode = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        e.createUser = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        e.updateUser = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        e.modelIcon = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        e.modelManual = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        e.modelManualUrl = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        e.modelRemark = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        e.mainTitle = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        e.subTitle = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        e.tagId = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        e.tagCode = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        // Read without an isNull check, like the id at offset+0.
        e.tagLevel = cursor.getLong(offset + 23);
        e.pid = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        e.sortNo = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        e.tagName = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        e.deviceQuality = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        e.controlMode = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        e.color = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        // Last column, offset+30, matching parameter 31 in bindValues.
        e.specifications = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
    }

    /**
     * Returns the id boxed as a Long; because the field is primitive, the result is never null.
     */
    @Override
    public Object getKey(Object entity) {
        return ((DeviceModel) entity).getId();
    }

    /**
     * Reports a key for every entity without inspecting it, since a primitive id always holds a
     * value, 0 included.
     */
    @Override
    public boolean hasKey(Object entity) {
        return true;
    }
}
