/*
 * Route strings for hybrid screens. Fixed paths are constants, and parameterised paths are lambdas
 * or a function that append a query string to a base path.
 */
package com.telnoren.campus.framework.arouter

const val MINE_BJAUTH = "/mine/bjAuth"
const val MINE_BJAUTHEDIT = "/mine/bjAuthEdit"
const val MINE_EDUBACKGROUND = "/mine/eduBackground"
const val MINE_WORKORINTERNSHIP = "/mine/workOrInternship"
const val MINE_ADDWORKORINTERNSHIP = "/mine/addworkOrInternship"
const val MINE_SELFEVALUATION = "/mine/selfEvaluation"

const val MYSALES = "/mySales"


const val SETTING_DOWNLOADGUIDE = "/setting/downloadGuide" //下载指南
const val SETTING_CONTACT = "/setting/contact" //联系我们
const val SETTING_ABOUT = "/setting/about" //关于我们


const val RESUME = "/resume"
const val RESUME_PERSON = "/resume/person" //简历包装

/**
 * Values are inserted as they stand, for example REPORT(1, 2, 3, "a") gives
 * "/report?targetType=1&targetId=2&targetUserId=3&targetUserName=a".
 */
val REPORT = { target_type: Int, target_id: Int, target_user_id: Int, target_user_name: String ->
    "/report?targetType=$target_type&targetId=$target_id&targetUserId=$target_user_id&targetUserName=$target_user_name"
}

fun ACTIVITY_DETAIL(trendId: Int, detailType: Int): String =
    "/activityDetail?trendId=$trendId&detailType=$detailType"

const val PUB = "/pub"//发布页面下面两个页面
const val PUB_PUBSUCCESS = "/pub/pubSuccess"//孵化任务需求发布成功


const val DEMANDDETAILS_OKPAGE = "/demandDetails/okPage" //需求详情-投标成功
/**
 * For example, DEMANDDETAILS_INDEX(5, 1) returns "/demandDetails?tid=5&type=1".
 */
val DEMANDDETAILS_INDEX = { _tid: Int, _type: Int ->
    "/demandDetails?tid=$_tid&type=$_type" //需求详情
}

val FRIEND = { trendId: Int ->
    "/friend?trendId=$trendId"  //约拍详情
}
