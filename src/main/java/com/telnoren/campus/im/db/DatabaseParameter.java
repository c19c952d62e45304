/*
 * Names the SQLite file, its two tables and the version 1 schema. Each table has four text
 * columns, a row id, the user or group id, a name and an image, which DAO reads by position.
 */
package com.telnoren.campus.im.db;

public interface DatabaseParameter {

    public static final String DATABASENAME = "im_user_cache.db";
    public static final String TABLE_USERS = "users";
    public static final String TABLE_GROUPS = "groups";

    public static final String CREATE_TABLE_USERS = "create table "
            + TABLE_USERS
            + " (id text, userid text, name text, avator text);";

    public static final String CREATE_TABLE_GROUPS = "create table "
            + TABLE_GROUPS
            + " (id text, groupid text, name text, icon text);";

    public static final int VERSION = 1;

}
