/*
 * Shows the signed-in user's profile (avatar, shortened name and bound user info) and turns menu
 * clicks into screen navigation. On view creation it renders whatever
 * `User.getInstance().userInfo` already holds, then fetches fresh data over Tina. A successful
 * fetch stores the data in the `User` singleton, re-renders if the view still exists and posts
 * `UserInfoChangeEvent`. For `userType` 2 it also fetches the category list and posts
 * `CategoryListChangeEvent`. EventBus registration lasts from `onCreate` to `onDestroy`, while
 * `binding` exists only between `onCreateView` and `onDestroyView`, so handlers and callbacks
 * check it before touching UI.
 */
package com.telnoren.campus.fragment

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.squareup.picasso.Picasso
import com.tendcloud.tenddata.TCAgent
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.telnoren.campus.R
import com.telnoren.campus.activity.IncomeActivity
import com.telnoren.campus.community.getZcUserCategoryInfo.GetZcUserCategoryInfoGet
import com.telnoren.campus.community.zcUserBaseInfo.ZcUserBaseInfoGet
import com.telnoren.campus.databinding.FragmentIndexMineBinding
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.AppDelegate
import com.telnoren.campus.framework.bean.UserInfoBean
import com.telnoren.campus.framework.event.CategoryListChangeEvent
import com.telnoren.campus.framework.event.RefreshAvatarEvent
import com.telnoren.campus.framework.event.UserInfoChangeEvent
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.framework.utils.CircleTransform
import com.telnoren.campus.member_center.IntegralActivity
import com.telnoren.campus.member_center.activity.AvatarActivity
import com.telnoren.campus.resume.checkOpenAccount.CheckOpenAccountGet

import kotlinx.android.synthetic.main.fragment_index_mine.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.support.v4.toast

class IndexMineFragment : Fragment() {

    /**
     * Ends the same page label that `onResume` starts, so each visible period is counted once.
     */
    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(context, "我的")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(context, "我的")
    }

    /**
     * Non-null only while the view exists; async callbacks use a null value to skip UI updates
     * after the view is torn down.
     */
    private var binding: FragmentIndexMineBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime rather than the view lifetime, so events can
        // arrive while `binding` is null.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `attachToParent` is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index_mine, container, false)
        return binding?.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is asynchronous, so the cached user info below is rendered first and
        // replaced when the response arrives.
        obtainUserInfo()
        val userInfo = User.getInstance().userInfo
        if (null != userInfo) {
            binding?.userInfo = userInfo
            showName(userInfo)
        }
        binding?.presenter = ClickHandler()

        // Called even when the cached info is null; `loadImage` then falls back to the
        // placeholder.
        loadImage(userInfo)

        fragment_index_mine_swipe_refresh_view.setColorSchemeResources(R.color.lib_campus_framework_colorAccent);
        fragment_index_mine_swipe_refresh_view.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is cleared at once, not when the request finishes, and a failed
                // request leaves the old data on screen.
                fragment_index_mine_swipe_refresh_view.isRefreshing = false
                obtainUserInfo()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Mirrors the registration in `onCreate`.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * This handler also receives the event that `obtainUserInfo` posts itself, so a successful
     * fetch re-renders the avatar and binding a second time; the name text is not touched here.
     */
    @Subscribe
    fun onEvent(event: UserInfoChangeEvent?) {
        if (null != event && null != binding) {
            val it = User.getInstance().userInfo
            loadImage(it)
            binding?.setUserInfo(it)
        }
    }

    @Subscribe
    fun onEvent(event: RefreshAvatarEvent?) {
        if (null != event) {
            // Shows the new avatar URL from the event at once, then refetches so the stored user
            // info catches up.
            Picasso.with(context).load(event.url).placeholder(R.mipmap.lib_campus_framework_avatar_default_icon)
                    .transform(CircleTransform()).into(fragment_index_mine_avatar)
            obtainUserInfo()
        }
    }

    private fun obtainUserInfo() {
        val request = ZcUserBaseInfoGet.Request()
        Tina.build().call(request).callBack(object : TinaSingleCallBack<ZcUserBaseInfoGet> {
            override fun onSuccess(tinaResponse: ZcUserBaseInfoGet?) {
                // A null response or null data changes nothing, and `onFail` is empty, so a failed
                // fetch keeps the previous state silently.
                if (null != tinaResponse?.data) {
                    val userScheme = tinaResponse.data
                    val userInfo = User.nodeScheme2POJO(userScheme)
                    // The singleton is updated even when the view is gone, so other listeners of
                    // the event below read fresh data.
                    User.getInstance().userInfo = userInfo
                    if (null != binding) {
                        binding?.setUserInfo(userInfo)
                        loadImage(userInfo)
                        showName(userInfo)
                    }
                    EventBus.getDefault().post(UserInfoChangeEvent(System.currentTimeMillis()))
                    // Only user type 2 triggers the second request; other types keep whatever
                    // category list was stored before.
                    if (2 == tinaResponse.data.userType) {
                        obtainCategoryList()
                    }
                }
            }

            override fun onFail(tinaException: TinaException?) {
            }
        }).request()
    }

    private fun obtainCategoryList() {
        val request = GetZcUserCategoryInfoGet.Request()
        Tina.build().call(request).callBack(object : TinaSingleCallBack<GetZcUserCategoryInfoGet> {
            override fun onSuccess(tinaResponse: GetZcUserCategoryInfoGet?) {
                // Stored as-is, even when null, and the change event is posted either way.
                User.getInstance().categoryList = tinaResponse
                EventBus.getDefault().post(CategoryListChangeEvent(System.currentTimeMillis()))
            }

            override fun onFail(tinaException: TinaException?) {
            }
        }).request()
    }

    private fun loadImage(userInfo: UserInfoBean?) {
        var userAvatar = userInfo?.userAvatar
        // Picasso rejects an empty path, so a null or empty avatar is replaced with a non-empty
        // URL and the placeholder shows meanwhile.
        if (TextUtils.isEmpty(userAvatar))
            userAvatar = "http://"
        // Resized to a 50dp square before the circle crop, so the transform works on a small
        // bitmap.
        Picasso.with(context).load(userAvatar).resize(dip(50), dip(50)).placeholder(R.mipmap.lib_campus_framework_avatar_default_icon).transform(CircleTransform()).into(fragment_index_mine_avatar)
    }

    private fun showName(userInfo: UserInfoBean?) {
        val userName = userInfo?.userName ?: ""
        // Names of up to 4 characters show whole; longer ones keep the first 3 characters plus an
        // ellipsis, e.g. "ABCDE" shows as "ABC...".
        if (userName.length <= 4) {
            fragment_index_mine_name.text = userName
        } else {
            fragment_index_mine_name.text = "${userName.substring(0, 3)}..."
        }
    }

    /**
     * Set as the layout's `presenter`, so the data-binding expressions call these methods from
     * click attributes.
     */
    inner class ClickHandler {
        fun onAvatarClick(view: View, avatar: String) {
            val intent = Intent(context, AvatarActivity::class.java)
            intent.putExtra("AVATAR", avatar)
            // Requires the host activity to be an `ActivityDelegate`; "avatar_view" is the
            // shared-element name that the target screen's view must also carry for the transition
            // to animate.
            val sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(context as ActivityDelegate, view, "avatar_view")
            startActivity(intent, sceneTransitionAnimation.toBundle())
        }

        fun onLoginClick(view: View) {
            ARouter.getInstance().build("/account/login").navigation()
        }

        fun onAuthenticationClick(view: View) {
            ARouter.getInstance().build("/account/schoolCertification").navigation()
        }

        fun onCompleteInfoClick(view: View) {
            // The "flag" extra tells the base-info route which mode to open in.
            ARouter.getInstance().build("/account/baseInfo").withString("flag", "personal").navigation()
        }

        fun onMyDynamicClick(view: View) {
            ARouter.getInstance().build("/mine/dynamic_list").withString("TITLE", "我的动态").withString("USER_ID", "").navigation()
        }

        fun onResumeClick(view: View) {
            ARouter.getInstance().build("/hybrid/resume_index").navigation()
        }

        fun onHireClick(view: View) {
            ARouter.getInstance().build("/hybrid/hire").navigation()
        }

        fun onAfterSalesClick(view: View) {
            ARouter.getInstance().build("/service/demand/picture").navigation()
        }

        fun onBuyClick(view: View) {
            ARouter.getInstance().build("/hybrid/order_list").navigation()
        }

        /**
         * 我的积分
         */
        fun onMyIntegral(view: View) {
            // Uses the application context for the intent but starts it through the fragment, so
            // no new-task flag is needed.
            val intent = Intent(AppDelegate.context, IntegralActivity::class.java)
            startActivity(intent)
        }

        /**
         * 我的账户
         */
        fun onMyAccount(view: View, userInfo: UserInfoBean?) {
            // Opens the income screen directly; the passed user info is not read.
            startActivity(Intent().setClass(context, IncomeActivity::class.java))
        }

        fun onSettingClick(view: View) {
            ARouter.getInstance().build("/mine/setting").navigation()
        }

        /**
         * 检查是否开通钱包
         */
        private fun checkOpenWallet() {
            Tina.build().call(CheckOpenAccountGet.Request()).callBack(object : TinaSingleCallBack<CheckOpenAccountGet> {
                override fun onSuccess(tinaResponse: CheckOpenAccountGet?) {
                    // Comparing with `true` treats a null `success` the same as false, so both
                    // lead to the toast.
                    if (tinaResponse != null && true == tinaResponse.success) {
                        // 开通了钱包跳转我的账户
                        ARouter.getInstance().build("/hybrid/my_account").navigation()
                    } else {
                        toast("您还没有开通钱包哦，可以下载钉耙或者手机猪八戒去开通")
                    }
                }

                override fun onFail(tinaException: TinaException?) {
                    // A network failure shows the same message as a negative answer, so the user
                    // cannot tell the two apart.
                    toast("您还没有开通钱包哦，可以下载钉耙或者手机猪八戒去开通")
                }
            }).request()
        }
    }
}
