package com.telnoren.campus.acount.event;

/**
 * Has no fields; posting an instance is the whole signal, matched by type.
 */
public class BaseInfoFinishEvent {
    /**
     * 将所有基本信息修改完毕后，返回技能/证书/学校修改界面时，告知技能证书界面更新展示
     *
     */
}
