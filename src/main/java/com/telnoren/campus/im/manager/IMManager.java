package com.telnoren.campus.im.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.community.getZcUserInfo.GetZcUserInfoDTO;
import com.telnoren.campus.community.getZcUserInfo.GetZcUserInfoGet;
import com.telnoren.campus.framework.AppDelegate;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.event.IMAndPushBroadcast;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.im.Utils.Utils;
import com.telnoren.campus.im.activity.ConversationGroupActivity;
import com.telnoren.campus.im.activity.ConversationPrivateActivity;
import com.telnoren.campus.im.cache.RongYunIDCache;
import com.telnoren.campus.im.log.RunningInfo;
import com.telnoren.campus.rongyun.rongCloudId.RongCloudIdGet;
import com.telnoren.campus.rongyun.userToken.UserTokenGet;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaEndCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's IM: connects the logged-in user to RongIM, opens chats, looks up users and tells the
 * registered lists when the connection changes.
 */
public class IMManager {

    /**
     * Resolved once, when the class is first loaded, under the app's files directory, so the app
     * context from AppDelegate must already exist by then.
     */
    public static String PRIVATEICON_FULLPATH = new File(AppDelegate.Companion.getContext().getFilesDir(), "im_private_icon.png").getAbsolutePath();

    /**
     * Created lazily by getInstance, so the constructor's provider registration happens on the
     * first getInstance call.
     */
    private static IMManager instance = null;

    /**
     * Weak references, so a registered screen is not kept alive here; cleared entries are pruned
     * in notifyListeners.
     */
    private final List<WeakReference<IIMListRefreshListener>> listeners = new ArrayList<>();
    /**
     * True from the start of conn until connect succeeds or fails, or disConnection runs; while it
     * is true, conn returns at once.
     */
    private boolean connecting = false;

    /**
     * In this class end always comes after onSuccess or onFail, so it is the place for work that
     * must run on both outcomes.
     */
    public interface ICallback {
        void onSuccess(String ryid);

        void onFail(String errcode);

        void end();
    }

    /**
     * Synchronized so that two threads calling at once still get one instance and one provider
     * registration.
     */
    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    private IMManager() {
        // Names and portraits for RongIM's screens come from the user cache; unknown users are
        // looked up.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // The cache is keyed by the id that Utils.getAPPUID derives from the RongIM id.
                RongYunIDCache.IMUser user = RongYunIDCache.getUser(Utils.getAPPUID(userId));
                if (user == null) {
                    // The lookup passes no callback and only fills the cache, so this call still
                    // answers null and the name is found on a later getUserInfo call.
                    obtainTargetUserInfo(userId, null);
                    return null;
                }
                // An empty or null avatar gives a null portrait URI instead of parsing an empty
                // string.
                return new UserInfo(userId, user.name, TextUtils.isEmpty(user.avator) ? null : Uri.parse(user.avator));
            }
        }, true);
    }

    public Context getContext() {
        return AppDelegate.Companion.getContext();
    }

    /**
     * Connects the logged-in user (appUid -1) with the given token, or, when it is null, with the
     * token kept in the user's info or else fetched from the server. Does nothing while connected
     * or connecting. The callback may be null.
     */
    public void conn(Context cxt, int appUid, String token, final ICallback callback) {
        final UserInfoBean userInfo = User.getInstance().getUserInfo();
        // The IM id stored by connect counts as connected until disConnection clears it; a login
        // and user info are required as well.
        if (!Utils.isLogin() || userInfo == null || connecting || RongYunIDCache.getImID() != null) {
            return;
        }
        // Set before any asynchronous step, so a call made while the token request or the connect
        // is running returns at the guard above.
        connecting = true;
        if (token == null) {
            // Only a null token falls back to the stored one; an empty string such as "" is kept,
            // and because it is empty it leads to the server request below.
            token = userInfo.getImToken();
        }
        if (!TextUtils.isEmpty(token)) {
            connect(token, callback);
            return;
        }
        // No usable token, so the server is asked for one, with the user's name and avatar sent
        // along.
        UserTokenGet.Request request = new UserTokenGet.Request();
        request.name = userInfo.getUserName();
        request.portraitUri = userInfo.getUserAvatar();
        Tina.build().call(request).callBack(new TinaSingleCallBack<UserTokenGet>() {
            @Override
            public void onSuccess(UserTokenGet response) {
                // Storing the fetched token in the user info lets the next conn skip this request.
                userInfo.setImToken(response.data);
                User.getInstance().setUserInfo(userInfo);
                connect(response.data, callback);
            }

            @Override
            public void onFail(TinaException e) {
                // Cleared here so a later conn can try again; connect's own callbacks clear it on
                // the other paths.
                connecting = false;
                if (callback != null) {
                    // The Tina error code is passed on as a decimal string.
                    callback.onFail("" + e.getCode());
                    callback.end();
                }
            }
        }).request();
    }

    /**
     * Runs only after conn has set connecting; every outcome clears it, and success records the
     * token and id that conn's guard checks.
     */
    private void connect(final String token, final ICallback callback) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                RunningInfo.out("############ IM 已连接: " + userId);
                connecting = false;
                // Token and id are stored before the listeners run, so anything they read from the
                // cache already shows the connected state.
                RongYunIDCache.setImToken(token);
                RongYunIDCache.setImID(userId);
                notifyListeners();
                // Posts event code 6 with the unread private count taken from the cache.
                IMAndPushBroadcast.post(6, getPrivateUnreadCount());
                if (callback != null) {
                    callback.onSuccess(userId);
                    callback.end();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                fail(e.name());
            }

            @Override
            public void onTokenIncorrect() {
                // A stale token is dropped, so the next connection fetches a new one.
                UserInfoBean userInfo = User.getInstance().getUserInfo();
                // Only the token that failed is cleared; a different token stored since then stays
                // in place.
                if (userInfo != null && token.equals(userInfo.getImToken())) {
                    userInfo.setImToken(null);
                    User.getInstance().setUserInfo(userInfo);
                }
                fail("token");
            }

            // Shared by onError and onTokenIncorrect; the code is either the RongIM error name or
            // "token".
            private void fail(String errcode) {
                connecting = false;
                if (callback != null) {
                    callback.onFail(errcode);
                    callback.end();
                }
            }
        });
    }

    /**
     * Clearing the cached token and id lets conn's guard pass on the next call; the listeners are
     * told afterwards.
     */
    public void disConnection() {
        RongIM.getInstance().disconnect();
        connecting = false;
        RongYunIDCache.setImToken(null);
        RongYunIDCache.setImID(null);
        notifyListeners();
    }

    public void joinPrivate(Context cxt, String ryId, String name) {
        join(cxt, ConversationPrivateActivity.class, Conversation.ConversationType.PRIVATE, ryId, name);
    }

    public void joinGroup(Context cxt, String groupId, String name) {
        join(cxt, ConversationGroupActivity.class, Conversation.ConversationType.GROUP, groupId, name);
    }

    private void join(Context cxt, Class<?> screen, Conversation.ConversationType type, String targetId, String name) {
        Uri uri = Uri.parse("rong://" + cxt.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", name).build();
        Intent intent = new Intent(cxt, screen);
        intent.setData(uri);
        if (!(cxt instanceof Activity)) {
            // Android needs a new task to start an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        cxt.startActivity(intent);
    }

    /**
     * The RongIM id of an app user: from memory, else from the server.
     */
    public void obtainRongIMUID(final int appUid, final ICallback callback) {
        // A cached id answers at once, and this method calls end itself because no request runs;
        // callback must not be null on either path.
        String ryid = RongYunIDCache.getID(appUid);
        if (ryid != null) {
            callback.onSuccess(ryid);
            callback.end();
            return;
        }
        RongCloudIdGet.Request request = new RongCloudIdGet.Request();
        request.userId = appUid;
        Tina.build().call(request).callBack(new TinaSingleCallBack<RongCloudIdGet>() {
            @Override
            public void onSuccess(RongCloudIdGet response) {
                // Saved so later calls for the same app uid take the cached branch above.
                RongYunIDCache.saveID(appUid, response.rongCloudId);
                callback.onSuccess(response.rongCloudId);
            }

            @Override
            public void onFail(TinaException e) {
                callback.onFail("" + e.getCode());
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {
                callback.end();
            }
        }).request();
    }

    /**
     * Looks up the name and portrait of a RongIM user, keeps them in the user cache and hands them
     * to the callback, which may be null. One lookup per user at a time.
     */
    public void obtainTargetUserInfo(final String ryId, final IIMCallback callback) {
        if (ryId == null) {
            return;
        }
        // The busy mark and the request both use the app uid derived from the RongIM id.
        final String appUid = Utils.getAPPUID(ryId);
        // Returns while a lookup for this app uid is still open; the mark is cleared only by
        // setUserInfoGettingDone, either on the parse failure below or when the request ends.
        if (RongYunIDCache.isGettingUserInfo(appUid)) {
            return;
        }
        GetZcUserInfoGet.Request request = new GetZcUserInfoGet.Request();
        try {
            // The app uid must be numeric; "12ab", for example, throws, the mark is cleared, and
            // the method returns with no request and no callback.
            request.userId = Integer.parseInt(appUid);
        } catch (NumberFormatException e) {
            RongYunIDCache.setUserInfoGettingDone(appUid);
            return;
        }
        Tina.build().call(request).callBack(new TinaSingleCallBack<GetZcUserInfoGet>() {
            @Override
            public void onSuccess(GetZcUserInfoGet response) {
                GetZcUserInfoDTO user = response.data;
                // Saved under the reply's user id as a string, while the callback still receives
                // the RongIM id it was asked about.
                RongYunIDCache.saveUser("" + user.userId, user.userName, user.userAvatar);
                if (callback != null) {
                    callback.onUserCallback(ryId, user.userName, user.userAvatar);
                }
            }

            @Override
            public void onFail(TinaException e) {
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {
                // Runs after success or failure, so a new lookup for this user can start.
                RongYunIDCache.setUserInfoGettingDone(appUid);
            }
        }).request();
    }

    public void jump2HomePage(String appUid) {
        ARouter.getInstance().build("/relationship/personalPage").withString("userId", appUid).navigation();
    }

    /**
     * Compares by identity against the live referents, so registering the same object twice keeps
     * one entry.
     */
    public void register(IIMListRefreshListener listener) {
        for (WeakReference<IIMListRefreshListener> ref : listeners) {
            if (ref.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Called after connect succeeds and after disConnection; entries whose screen has been
     * collected are removed as the loop passes them. A listener must not call register from
     * onListener, because adding to the list during this loop makes the iterator throw.
     */
    private void notifyListeners() {
        Iterator<WeakReference<IIMListRefreshListener>> it = listeners.iterator();
        while (it.hasNext()) {
            IIMListRefreshListener listener = it.next().get();
            if (listener == null) {
                it.remove();
            } else {
                listener.onListener();
            }
        }
    }

    /**
     * The conversation list of type 0 (private) or 1 (group).
     */
    public Fragment getListFragmentByType(Context cxt, int type) {
        // Any type other than 1 gives the private list; 0 and 5, for example, both give PRIVATE.
        Conversation.ConversationType conversationType = type == 1 ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
        ConversationListFragment fragment = new ConversationListFragment();
        // The list URI carries the conversation type's name as a query key with the value "false".
        fragment.setUri(Uri.parse("rong://" + cxt.getPackageName()).buildUpon()
                .appendPath("conversationlist").appendQueryParameter(conversationType.getName(), "false").build());
        return fragment;
    }

    /**
     * Read from the cache rather than asked of RongIM here.
     */
    public int getPrivateUnreadCount() {
        return RongYunIDCache.getUnreadCount();
    }
}
