/*
 * Resume-management bridge contract. It declares its own title call taking a plain title.
 */
package com.telnoren.campus.hybrid.proxy

interface ResumeManagerHybridProxy : AbsProxy {

    /**
     * Takes the title text itself, not a JSON string like the other calls.
     */
    fun onSetTitle(title: String?)

    fun onNewPage(jsonStr: String?)

    fun onReceive(jsonStr: String?)

    fun onSelectMajor(jsonStr: String?)

    fun onShareResume(jsonStr: String?)

    fun onPreviewFace(jsonStr: String?)

    fun onSelectSchool(jsonStr: String?)

    fun onSelectCity(jsonStr: String?)

}
