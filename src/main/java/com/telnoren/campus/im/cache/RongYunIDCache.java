/*
 * Holds process-wide IM session state in static fields: the current IM id, token and unread count,
 * plus a map from integer app user ids to IM ids. Two further maps serve as in-progress markers
 * for user and group info fetches; their values are always null. Profiles themselves are not kept
 * in memory: saveUser, getUser, saveGroup and getGroup each build a new DAO on IMManager's context
 * and go straight to the SQLite tables. A caller is expected to check isGettingUserInfo before a
 * fetch and call setUserInfoGettingDone afterwards, and likewise for groups.
 */
package com.telnoren.campus.im.cache;

import com.telnoren.campus.im.db.DAO;
import com.telnoren.campus.im.manager.IMManager;

import java.util.HashMap;
import java.util.Map;

public class RongYunIDCache {

    public static class IMUser {
        public String id = null;
        public String token = null;
        public String name = null;
        public String avator = null;
    }

    public static class IMGroup {
        public String id = null;
        public String name = null;
        public String icon = null;
    }

    private static Map<Integer, String> ryIDMap = new HashMap<Integer, String>();
    /**
     * Used as a set of user ids whose info fetch is under way; a key present with a null value
     * means "being fetched".
     */
    private static Map<String, IMUser> ryUserMap = new HashMap<String, IMUser>();
    private static Map<String, IMGroup> ryGroupMap = new HashMap<String, IMGroup>();

    private static int unreadCount = 0;
    private static String imToken = null;
    private static String imID = null;

    public static String getImID() {
        return imID;
    }

    public static void setImID(String id) {
        imID = id;
    }

    public static String getImToken() {
        return imToken;
    }

    public static void setImToken(String token) {
        imToken = token;
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void setUnreadCount(int value) {
        unreadCount = value;
    }

    /**
     * On the first call for a uid this stores the key and returns false, telling that caller to
     * start the fetch; every later call returns true until setUserInfoGettingDone removes the key.
     * For example, two calls with "12" give false, then true.
     */
    public static boolean isGettingUserInfo(String uid) {
        boolean flag = true;
        if (!ryUserMap.containsKey(uid)) {
            ryUserMap.put(uid, null);
            flag = false;
        }
        return flag;
    }

    public static void setUserInfoGettingDone(String uid) {
        ryUserMap.remove(uid);
    }

    /**
     * Same first-caller-wins marker as isGettingUserInfo, keyed by group id in ryGroupMap.
     */
    public static boolean isGettingGroupInfo(String groupid) {
        boolean flag = true;
        if (!ryGroupMap.containsKey(groupid)) {
            ryGroupMap.put(groupid, null);
            flag = false;
        }
        return flag;
    }

    public static void setGroupInfoGettingDone(String groupid) {
        ryGroupMap.remove(groupid);
    }

    public static void saveID(int uid, String ryUid) {
        ryIDMap.put(uid, ryUid);
    }

    public static String getID(int uid) {
        return ryIDMap.get(uid);
    }

    /**
     * DAO.saveUser inserts a new row or updates the existing one, so calling this again for the
     * same uid does not add a duplicate.
     */
    public static void saveUser(String uid, String name, String avator) {
        (new DAO(IMManager.getInstance().getContext())).saveUser(uid, name, avator);
    }

    public static IMUser getUser(String uid) {
        return (new DAO(IMManager.getInstance().getContext())).getUser(uid);
    }

    public static void saveGroup(String gid, String name, String icon) {
        (new DAO(IMManager.getInstance().getContext())).saveGroup(gid, name, icon);
    }

    public static IMGroup getGroup(String id) {
        return (new DAO(IMManager.getInstance().getContext())).getGroup(id);
    }

}
