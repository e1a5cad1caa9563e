/*
 * Persists UserInfo objects in the USER_INFO table through greenDAO's AbstractDao, which calls
 * these methods whenever it writes or loads a row. Each of the 36 Properties has an ordinal that
 * ties its field to bind parameter ordinal + 1 in the two bindValues overloads and to cursor
 * column offset + ordinal in the two readEntity overloads, so all four methods list the fields in
 * one order. id is the declared primary key, stored in column _id. readKey and getKey hand the
 * base class that id as a long key, and updateKeyAfterInsert writes each new row id back into the
 * entity.
 */
package com.oblatix.app.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblatix.app.entity.vo.UserInfo;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import app.db.schema.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * Extends the raw AbstractDao type, so entities and keys arrive as Object and every method casts
 * to UserInfo; passing any other type throws ClassCastException.
 */
public  class UserInfoDao extends AbstractDao {
    /**
     * greenDAO's DaoConfig reads this static field by reflection to learn the table name, so it
     * must stay public static and keep this name.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * DaoConfig also finds this nested class by reflection and collects its Property fields to
     * know the columns. Each ordinal must be unique and match the position used in bindValues and
     * readEntity.
     */
    public  static class Properties {
        /**
         * Only property with the primary-key flag set, and the only column not named after its
         * field: _id. The base class takes its key column from it.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * Every String property is nullable end to end: null is left unbound on write and SQL NULL
         * reads back as null. An empty string is stored as-is, so empty and NULL stay distinct.
         */
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Salt = new Property(5, String.class, "salt", false, "SALT");
        public final static Property Md5Password = new Property(6, String.class, "md5Password", false, "MD5_PASSWORD");
        public final static Property Alipay = new Property(7, String.class, "alipay", false, "ALIPAY");
        public final static Property Wechat = new Property(8, String.class, "wechat", false, "WECHAT");
        public final static Property Relaname = new Property(9, String.class, "relaname", false, "RELANAME");
        /**
         * Besides Id, sex is the only primitive property, an int, so bindValues always binds it
         * and readEntity reads it with no NULL check.
         */
        public final static Property Sex = new Property(10, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(11, String.class, "age", false, "AGE");
        public final static Property High = new Property(12, String.class, "high", false, "HIGH");
        public final static Property Invitation = new Property(13, String.class, "invitation", false, "INVITATION");
        public final static Property Idcare = new Property(14, String.class, "idcare", false, "IDCARE");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property Residence = new Property(16, String.class, "residence", false, "RESIDENCE");
        public final static Property Birthday = new Property(17, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Marital = new Property(18, String.class, "marital", false, "MARITAL");
        public final static Property Nationa = new Property(19, String.class, "nationa", false, "NATIONA");
        public final static Property Avatar = new Property(20, String.class, "avatar", false, "AVATAR");
        public final static Property Createtime = new Property(21, String.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(22, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Createname = new Property(23, String.class, "createname", false, "CREATENAME");
        public final static Property Updatename = new Property(24, String.class, "updatename", false, "UPDATENAME");
        public final static Property Orgpath = new Property(25, String.class, "orgpath", false, "ORGPATH");
        public final static Property Party = new Property(26, String.class, "party", false, "PARTY");
        public final static Property DefaultHome = new Property(27, String.class, "defaultHome", false, "DEFAULT_HOME");
        public final static Property Rootid = new Property(28, String.class, "rootid", false, "ROOTID");
        public final static Property StudentNum = new Property(29, String.class, "studentNum", false, "STUDENT_NUM");
        public final static Property UserType = new Property(30, String.class, "userType", false, "USER_TYPE");
        public final static Property BeginTime = new Property(31, String.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(32, String.class, "endTime", false, "END_TIME");
        public final static Property FaceCode = new Property(33, String.class, "faceCode", false, "FACE_CODE");
        public final static Property LastLoginIp = new Property(34, String.class, "lastLoginIp", false, "LAST_LOGIN_IP");
        /**
         * Ordinal 35 is the last, so a statement filled by bindValues needs 36 parameters and a
         * cursor needs columns offset + 0 through offset + 35.
         */
        public final static Property BucketUrl = new Property(35, String.class, "bucketUrl", false, "BUCKET_URL");
    }


    /**
     * Passes the DaoConfig, which holds the table and column data gathered from TABLENAME and
     * Properties, and the session straight to the base class.
     */
    public UserInfoDao(DaoConfig daoCreator, DaoSession daoSession) {
        super(daoCreator, daoSession);
    }

    /**
     * Fills an insert or update statement so that parameter n gets the property with ordinal n -
     * 1, e.g. mobile (ordinal 2) goes to parameter 3 and bucketUrl (ordinal 35) to parameter 36.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object obj) {
        // The cast runs before any binding is cleared, so a wrong entity type fails without
        // touching the statement.
        UserInfo entity = (UserInfo) obj;
        // greenDAO reuses prepared statements, so bindings are reset to NULL first; without this a
        // null field skipped below would keep the previous user's value.
        stmt.clearBindings();
        // id is a primitive long, so it is bound on every call, 0 included, and is never left
        // NULL.
        stmt.bindLong(1, entity.getId());
        String account = entity.getAccount();
        // A null string is skipped, leaving its parameter NULL after the clear above; the same
        // rule applies to every String field that follows.
        if (account != null) {
            stmt.bindString(2, account);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(6, salt);
        }
        String md5Password = entity.getMd5Password();
        if (md5Password != null) {
            stmt.bindString(7, md5Password);
        }
        String alipay = entity.getAlipay();
        if (alipay != null) {
            stmt.bindString(8, alipay);
        }
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(9, wechat);
        }
        String relaname = entity.getRelaname();
        if (relaname != null) {
            stmt.bindString(10, relaname);
        }
        // sex is an int widened to long for bindLong, so its value is stored unchanged.
        stmt.bindLong(11, entity.getSex());
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(12, age);
        }
        String high = entity.getHigh();
        if (high != null) {
            stmt.bindString(13, high);
        }
        String invitation = entity.getInvitation();
        if (invitation != null) {
            stmt.bindString(14, invitation);
        }
        String idcare = entity.getIdcare();
        if (idcare != null) {
            stmt.bindString(15, idcare);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
        String residence = entity.getResidence();
        if (residence != null) {
            stmt.bindString(17, residence);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(18, birthday);
        }
        String marital = entity.getMarital();
        if (marital != null) {
            stmt.bindString(19, marital);
        }
        String nationa = entity.getNationa();
        if (nationa != null) {
            stmt.bindString(20, nationa);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(21, avatar);
        }
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(22, createtime);
        }
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(23, updatetime);
        }
        String createname = entity.getCreatename();
        if (createname != null) {
            stmt.bindString(24, createname);
        }
        String updatename = entity.getUpdatename();
        if (updatename != null) {
            stmt.bindString(25, updatename);
        }
        String orgpath = entity.getOrgpath();
        if (orgpath != null) {
            stmt.bindString(26, orgpath);
        }
        String party = entity.getParty();
        if (party != null) {
            stmt.bindString(27, party);
        }
        String defaultHome = entity.getDefaultHome();
        if (defaultHome != null) {
            stmt.bindString(28, defaultHome);
        }
        String rootid = entity.getRootid();
        if (rootid != null) {
            stmt.bindString(29, rootid);
        }
        String studentNum = entity.getStudentNum();
        if (studentNum != null) {
            stmt.bindString(30, studentNum);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(31, userType);
        }
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindString(32, beginTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(33, endTime);
        }
        String faceCode = entity.getFaceCode();
        if (faceCode != null) {
            stmt.bindString(34, faceCode);
        }
        String lastLoginIp = entity.getLastLoginIp();
        if (lastLoginIp != null) {
            stmt.bindString(35, lastLoginIp);
        }
        String bucketUrl = entity.getBucketUrl();
        if (bucketUrl != null) {
            stmt.bindString(36, bucketUrl);
        }
    }

    /**
     * Binds the same values in the same order as the SQLiteStatement overload, for greenDAO's
     * DatabaseStatement wrapper. Any change to the field order has to be made in both overloads.
     */
    @Override
    public void bindValues(DatabaseStatement database, Object obj) {
        UserInfo entity = (UserInfo) obj;
        // Only a StandardDatabaseStatement passes this cast; any other DatabaseStatement throws
        // ClassCastException before anything is cleared or bound.
        StandardDatabaseStatement statement = (StandardDatabaseStatement) database;
        // Same reset as in the other overload, needed because this statement is reused too.
        statement.clearBindings();
        // Bound unconditionally like in the other overload, because a primitive long cannot be
        // null.
        statement.bindLong(1, entity.getId());
        String account = entity.getAccount();
        if (account != null) {
            statement.bindString(2, account);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            statement.bindString(3, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            statement.bindString(4, email);
        }
        String password = entity.getPassword();
        if (password != null) {
            statement.bindString(5, password);
        }
        String salt = entity.getSalt();
        if (salt != null) {
            statement.bindString(6, salt);
        }
        String md5Password = entity.getMd5Password();
        if (md5Password != null) {
            statement.bindString(7, md5Password);
        }
        String alipay = entity.getAlipay();
        if (alipay != null) {
            statement.bindString(8, alipay);
        }
        String wechat = entity.getWechat();
        if (wechat != null) {
            statement.bindString(9, wechat);
        }
        String relaname = entity.getRelaname();
        if (relaname != null) {
            statement.bindString(10, relaname);
        }
        // sex is bound unconditionally here as well; only Strings are checked for null.
        statement.bindLong(11, entity.getSex());
        String age = entity.getAge();
        if (age != null) {
            statement.bindString(12, age);
        }
        String high = entity.getHigh();
        if (high != null) {
            statement.bindString(13, high);
        }
        String invitation = entity.getInvitation();
        if (invitation != null) {
            statement.bindString(14, invitation);
        }
        String idcare = entity.getIdcare();
        if (idcare != null) {
            statement.bindString(15, idcare);
        }
        String address = entity.getAddress();
        if (address != null) {
            statement.bindString(16, address);
        }
        String residence = entity.getResidence();
        if (residence != null) {
            statement.bindString(17, residence);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            statement.bindString(18, birthday);
        }
        String marital = entity.getMarital();
        if (marital != null) {
            statement.bindString(19, marital);
        }
        String nationa = entity.getNationa();
        if (nationa != null) {
            statement.bindString(20, nationa);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            statement.bindString(21, avatar);
        }
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            statement.bindString(22, createtime);
        }
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            statement.bindString(23, updatetime);
        }
        String createname = entity.getCreatename();
        if (createname != null) {
            statement.bindString(24, createname);
        }
        String updatename = entity.getUpdatename();
        if (updatename != null) {
            statement.bindString(25, updatename);
        }
        String orgpath = entity.getOrgpath();
        if (orgpath != null) {
            statement.bindString(26, orgpath);
        }
        String party = entity.getParty();
        if (party != null) {
            statement.bindString(27, party);
        }
        String defaultHome = entity.getDefaultHome();
        if (defaultHome != null) {
            statement.bindString(28, defaultHome);
        }
        String rootid = entity.getRootid();
        if (rootid != null) {
            statement.bindString(29, rootid);
        }
        String studentNum = entity.getStudentNum();
        if (studentNum != null) {
            statement.bindString(30, studentNum);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            statement.bindString(31, userType);
        }
        String beginTime = entity.getBeginTime();
        if (beginTime != null) {
            statement.bindString(32, beginTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            statement.bindString(33, endTime);
        }
        String faceCode = entity.getFaceCode();
        if (faceCode != null) {
            statement.bindString(34, faceCode);
        }
        String lastLoginIp = entity.getLastLoginIp();
        if (lastLoginIp != null) {
            statement.bindString(35, lastLoginIp);
        }
        String bucketUrl = entity.getBucketUrl();
        if (bucketUrl != null) {
            statement.bindString(36, bucketUrl);
        }
    }

    /**
     * The key sits in the first column of this entity's block, so it is read from offset + 0 and
     * boxed to Long, e.g. offset 0 on a row whose _id is 7 returns 7.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Passes all 36 columns to the UserInfo constructor in ordinal order, so the constructor's
        // parameter order must match the Properties ordinals. offset shifts every column, e.g.
        // with offset 5 account is read from column 6 and bucketUrl from column 40. id and sex are
        // read without a NULL check; every other column yields null for SQL NULL.
        UserInfo entity = new UserInfo(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // salt
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // md5Password
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // alipay
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // wechat
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // relaname
                cursor.getInt(offset + 10), // sex
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // age
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // high
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // invitation
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // idcare
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // residence
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // birthday
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // marital
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nationa
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // avatar
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // createtime
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // updatetime
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // createname
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // updatename
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // orgpath
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // party
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // defaultHome
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // rootid
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // studentNum
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // userType
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // beginTime
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // endTime
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // faceCode
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // lastLoginIp
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // bucketUrl
        );
        return entity;
    }

    /**
     * The base class passes the SQLite row id of a fresh insert; it is stored into the entity and
     * returned as its key. Example: rowId 42 sets the entity's id to 42 and returns 42, so a later
     * getKey on that entity also yields 42.
     */
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ((UserInfo) entity).setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Refreshes an existing UserInfo by assigning its fields directly, with the same column
        // layout as the constructor-based readEntity. Every field, id included, is overwritten,
        // and a String column holding SQL NULL clears the field to null.
        UserInfo e = (UserInfo) entity;
        // Like sex below, id is assigned without a NULL check; every String field that follows
        // uses isNull first.
        e.id = cursor.getLong(offset + 0);
        e.account = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        e.mobile = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        e.email = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        e.password = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        e.salt = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        e.md5Password = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        e.alipay = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        e.wechat = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        e.relaname = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        e.sex = cursor.getInt(offset + 10);
        e.age = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        e.high = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        e.invitation = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        e.idcare = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        e.address = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        e.residence = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        e.birthday = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        e.marital = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        e.nationa = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        e.avatar = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        e.createtime = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        e.updatetime = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        e.createname = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        e.updatename = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        e.orgpath = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        e.party = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        e.defaultHome = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        e.rootid = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        e.studentNum = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        e.userType = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        e.beginTime = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        e.endTime = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        e.faceCode = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        e.lastLoginIp = cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34);
        // Last column of this entity's block, offset + 35; a cursor with fewer columns after
        // offset cannot be read by this method.
        e.bucketUrl = cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35);
    }

    /**
     * Returns the id boxed as Long; with a primitive field the key is never null, whatever the id
     * holds.
     */
    @Override
    public Object getKey(Object entity) {
        return ((UserInfo) entity).getId();
    }

    /**
     * Always true: a primitive long id has no null to mark a missing key, so the base class treats
     * every UserInfo as having one.
     */
    @Override
    public boolean hasKey(Object entity) {
        return true;
    }
}
