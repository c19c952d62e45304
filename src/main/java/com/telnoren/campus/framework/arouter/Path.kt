/*
 * ARouter path constants for the app's screens, grouped by their first segment such as im,
 * account, relationship, hybrid and mine. ARouter opens a path only if some screen declares the
 * same string in its route annotation. arrayMap, at the end, marks a subset of these paths with
 * true. LoginInterceptor looks up each navigation path there and checks login only when the entry
 * is true. Both are marked deprecated.
 */
package com.telnoren.campus.framework.arouter

const val IM_DYNAMIC = "/im/dynamic" //动态消息
const val IM_FRIEND = "/im/friend" //好友消息
const val IM_NOTIFY = "/im/notify" //通知消息
const val IM_PUBLICSERVICE = "/im/publicservice" //公众号临时会话
const val IM_TRANSFORM = "/im/transform" //IM界面

/**
 * Shared entry for generic web pages, unlike the page-specific hybrid routes below.
 */
const val COMMON_HYBRID = "/framework/common_hybrid" //通用h5入口

const val CHANGE_PASSWORD = "/account/changePassword" // 登陆-密码修改
const val FORGET_PASSWORD = "/account/forgetPassword" // 登陆-忘记密码
const val ACCOUNT_BASE_INFO = "/account/baseInfo" // 登陆-手机号获取
const val CITY_SELECT = "/account/selectCity" // 登陆-城市选择
const val SCHOOL_SELECT = "/account/selectSchool" // 登陆-学校选择
const val PROFESSION_SELECT = "/account/profession" // 登陆-专业选择
const val PROFESSION_SEARCH = "/account/searchProfession" // 登陆-专业搜索
const val SCHOOL_CERTIFICATION = "/account/schoolCertification" // 登陆-学生认证
const val SKILL = "/account/skill" // 登陆-专业技能
const val SKILL_SELECT = "/account/skillSelect" // 登陆-专业技能标签
/**
 * Target that LoginInterceptor opens after interrupting a marked route for a user who is not
 * logged in.
 */
const val LOGIN = "/account/login" // 登陆-登陆页面

const val FRIENDS_APPLY = "/relationship/friendApply" // 关系-好友申请
const val FRIENDS_PAGE = "/relationship/friendList" // 关系-好友列表
const val PERSONAL_PAGE = "/relationship/personalPage" // 关系-个人主页
/**
 * Distinct from DYNAMIC_LIST ("/mine/dynamic_list") despite the similar name. The two strings lead
 * to different routes.
 */
const val DYNAMICS_LIST = "/relationship/dynamics_list" // 关系-个人留痕
const val SAME_SCHOOL = "/relationship/sameSchool" //关系-同校好友
const val SAME_CITY = "/relationship/sameCity" //关系-同城好友

/**
 * ARouter groups routes by first path segment, so entries in this block outside /hybrid/, such as
 * RESUME_AVATAR, SUBMIT_INFORM and PARTICIPATING_SERVICE_PROVIDERS, belong to other groups.
 */
const val AFTER_SALES = "/hybrid/after_sales" // 售后
const val HIRE = "/hybrid/hire" // 招聘
const val MY_RESUME = "/hybrid/resume_index" // 我的简历
const val MY_INTEGRAL = "/hybrid/my_integral" // 我的积分
const val MY_WALLET = "/hybrid/my_account" //我的钱包
const val PERSOANL_INFO = "/hybrid/personal_info" //个人信息
const val REGISTER_PROTOCOL = "/hybrid/register_protocol" //用户服务协议
const val REPORT_PAGE = "/hybrid/report_page" //举报中心
const val RESUME_AVATAR = "/mine/resume_avatar" //修改简历头像
const val RESUME_PREVIEW = "/hybrid/preview" //简历预览
const val STORE = "/hybrid/store" //我的收藏
const val ABOUT_US = "/hybrid/about_us"//关于我们
const val SEND_DEMAND = "/hybrid/send_demand" // 发布需求
const val SUBMIT_INFORM = "/submit/inform"//举报
const val ORDER_DETAIL = "/hybrid/order_detail" //订单跟踪
const val ORDER_LIST = "/hybrid/order_list" //我的订单
const val DEMAND_DETAIL = "/hybrid/demand_detail" //需求详情
const val PARTICIPATING_SERVICE_PROVIDERS = "/participating/service/providers" //参与我的需求的列表
const val SERVICE_DETAIL = "/hybrid/service_detail" //服务详情

/**
 * Both constants end in /index but differ in group, so they are separate routes.
 */
const val INDEX = "/main/index" //分包 首页
const val PUBLISH_INDEX = "/publish/index" //分包 发布
const val PUSH_INIT_CID = "/push/initcid"  //推送fragment

const val AVATAR = "/mine/avatar" //设置头像
const val DYNAMIC_LIST = "/mine/dynamic_list"

const val FILTER = "/index/filter"

const val NOTIFICATION = "/mine/notification" //消息通知设置

const val PIECE_DETAILS = "/piece/details/activity" //拼图详情页
const val SUBMISSION_MANUSCRIPT = "/submission/manuscript" //投稿

const val SERVICE_DEMAND = "/service/demand/picture" //单边撮合-服务需求图片
const val SERVICE_DEMAND_SCREEN = "/service/demand/screen" //单边撮合-服务需求筛选

const val ORDER_RECEIVE = "/main/order_receive" //接单

const val SETTING = "/mine/setting" //设置

const val SEE_PICTURE = "/see/picture" //看图

const val NOTICE_MAIN = "/notice/main" //消息中心

/**
 * The main and friend dynamic details have separate routes under the same dynamic group.
 */
const val DYNAMIC_DETAIL = "/dynamic/dynamic_detail" //动态详情--主动态详情

const val DYNAMIC_FRIEND_DETAIL = "/dynamic/dynamic_friend_detail" //动态详情--好友动态详情

const val PUBLISH_DYNAMIC = "/publish/dynamic" //发布动态

const val CATEGORY_SELECT = "/category/category_select" //品类选择

/**
 * @deprecated
 * app强登录，已废弃
 *
 * arouter load path
 */
@Deprecated("app强登录，已废弃")
val arrayMap = mapOf(
        AVATAR to true,
        DYNAMIC_LIST to true,
        MY_RESUME to true,
        HIRE to true,
        AFTER_SALES to true,
        ORDER_LIST to true,
        MY_WALLET to true,
        SETTING to true
)
