/*
 * Reads and writes the users and groups tables as IMUser and IMGroup objects. Each save first
 * looks the row up with the matching get. If there is no row it inserts one; if there is, it
 * updates it, and an empty name or image argument keeps the stored value. The gets read the first
 * matching row by column position, so they depend on the column order in DatabaseParameter. Each
 * get ends with close, which balances the count taken in query; each save balances its own count
 * inside doSql.
 */
package com.telnoren.campus.im.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.telnoren.campus.im.cache.RongYunIDCache;

import java.util.UUID;

public class DAO extends DatabaseAdapater {

    public DAO(Context context) {
        super(context);
    }

    /**
     * 保存用户信息
     */
    public boolean saveUser(String uid, String name, String avator) {
        // flag is never changed, so the method returns false whatever doSql reports.
        boolean flag = false;
        RongYunIDCache.IMUser vo = getUser(uid);
        String sql = null;
        Object[] args = null;
        if (vo == null) {
            sql = "insert into " + TABLE_USERS + " values(?, ?, ?, ?)";
            // Column order is id, userid, name, avator; the first column gets a fresh random UUID
            // and the second the caller's user id.
            args = new Object[]{UUID.randomUUID().toString(), String.valueOf(uid), name, avator};
        } else {
            // Example: saveUser("7", "", "a.png") on an existing row keeps the stored name and
            // replaces only the avatar.
            if (!TextUtils.isEmpty(name)) {
                vo.name = name;
            }
            if (!TextUtils.isEmpty(avator)) {
                vo.avator = avator;
            }
            sql = "update " + TABLE_USERS + " set name = ?, avator = ? where userid = ?";
            // vo.id was read from column 1, the userid, not the UUID, so the where clause matches
            // on userid.
            args = new Object[]{vo.name, vo.avator, vo.id};
        }
        doSql(sql, args);
        return flag;
    }

    /**
     * 获取用户信息
     */
    public RongYunIDCache.IMUser getUser(String uid) {
        RongYunIDCache.IMUser vo = null;
        String sql = "select * from " + TABLE_USERS
                + " where userid = ?";
        // query returns null when no row matches, so vo stays null and the caller inserts.
        Cursor c = query(sql, String.valueOf(uid));
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            vo = new RongYunIDCache.IMUser();
            // Index 0, the UUID, is skipped; IMUser.token is never filled here.
            vo.id = c.getString(1);
            vo.name = c.getString(2);
            vo.avator = c.getString(3);
            c.close();
        }
        // Runs even when no row was found, because query incremented the open count in either
        // case.
        close();
        return vo;
    }

    /**
     * 保存讨论组信息
     */
    public boolean saveGroup(String groupid, String name, String icon) {
        boolean flag = false;
        RongYunIDCache.IMGroup vo = getGroup(groupid);
        String sql = null;
        Object[] args = null;
        if (vo == null) {
            sql = "insert into " + TABLE_GROUPS + " values(?, ?, ?, ?)";
            args = new Object[]{UUID.randomUUID().toString(), String.valueOf(groupid), name, icon};
        } else {
            if (!TextUtils.isEmpty(name)) {
                vo.name = name;
            }
            if (!TextUtils.isEmpty(icon)) {
                vo.icon = icon;
            }
            sql = "update " + TABLE_GROUPS + " set name = ?, icon = ? where groupid = ?";
            // As with users, vo.id holds the groupid from column 1, which the where clause
            // matches.
            args = new Object[]{vo.name, vo.icon, vo.id};
        }
        doSql(sql, args);
        return flag;
    }

    /**
     * 获取讨论组信息
     */
    public RongYunIDCache.IMGroup getGroup(String groupid) {
        RongYunIDCache.IMGroup vo = null;
        String sql = "select * from " + TABLE_GROUPS + " where groupid = ?";
        Cursor c = query(sql, String.valueOf(groupid));
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            vo = new RongYunIDCache.IMGroup();
            // Columns 1 to 3 are groupid, name and icon; the UUID at index 0 is not read.
            vo.id = c.getString(1);
            vo.name = c.getString(2);
            vo.icon = c.getString(3);
            c.close();
        }
        close();
        return vo;
    }

}
