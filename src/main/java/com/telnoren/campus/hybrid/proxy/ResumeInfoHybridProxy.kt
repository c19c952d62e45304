/*
 * Resume-editing bridge contract for pickers, new pages, closing with refresh, and titles.
 */
package com.telnoren.campus.hybrid.proxy

import org.json.JSONException

interface ResumeInfoHybridProxy : AbsAgainProxy {

    fun onSelectMajor(jsonStr: String?) //选择专业

    /**
     * The Throws annotation lets Java implementers and callers see JSONException.
     */
    @Throws(JSONException::class)
    fun onNewPage(jsonStr: String?) //新开界面

    fun onSelectSchool(jsonStr: String?) //选择学校

    fun onCloseAndRefresh(jsonStr: String?) //返回刷新

    fun onSelectCity(jsonStr: String?) //选择城市

}
