package com.telnoren.campus.framework.sp;

import android.content.Context;

import com.telnoren.campus.framework.user.User;

/**
 * PushProvider
 */

public class PushProvider {

    // 广播KEY
    public static final String BROADCAST_ACTION_NOTICE = "broadcast_action_notice";

    private SPUtils spu = null;

    /**
     * The preferences are tied to the user id read here, once. A provider built before the user
     * changes keeps reading the earlier user's counts.
     */
    public PushProvider(Context context) {
        if (spu == null) {
            // Needs a logged-in user. getUserInfo() and getUserId() are called without a null
            // check.
            spu = new SPUtils(context, User.getInstance().getUserInfo().getUserId());
        }
    }

    public int getSystemCount() {
        return spu.getInt(SpConstant.KEY_NOTIFY_NUM, 0);
    }

    public int getDynamicCount() {
        return spu.getInt(SpConstant.KEY_DYNAMIC_NUM, 0);
    }

    public int getFriendCount() {
        return spu.getInt(SpConstant.KEY_FRIEND_NUM, 0);
    }

    public String getSystemLastContent() {
        return spu.getString(SpConstant.KEY_NOTIFY_CONTENT);
    }

    public String getDynamicLastContent() {
        return spu.getString(SpConstant.KEY_DYNAMIC_CONTENT);
    }

    public String getFriendLastContent() {
        return spu.getString(SpConstant.KEY_FRIEND_CONTENT);
    }

    public int getFriendApplyCount() {
        return spu.getInt(SpConstant.KEY_FRIEND_APPLY_NUM, 0);
    }

    public void cleanSystemCount() {
        spu.clearNotifyNum();
    }

    public void cleanDynamicount() {
        spu.clearDynamicNum();
    }

    public void cleanFriendCount() {
        spu.clearFriendNum();
    }

    public void cleanFriendApplyCount() {
        spu.clearApplyFriendNum();
    }

    /**
     * 获取所有未读数量
     */
    public int getAllCount() {
        // The friend-apply count is not part of this total.
        return getSystemCount() + getDynamicCount() + getFriendCount();
    }
}
