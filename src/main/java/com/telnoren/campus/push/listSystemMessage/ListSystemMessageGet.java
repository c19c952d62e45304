/*
 * Models the paged GET to /push/listSystemMessage for one app type, which returns SystemMessage
 * items together with their totals.
 */
package com.telnoren.campus.push.listSystemMessage;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息列表
 *
 */
public class ListSystemMessageGet implements Serializable {

    public List<SystemMessage> list;
    /**
     * Boxed Integer, so total and totalPage stay null rather than 0 if the reply does not set
     * them.
     */
    public Integer total;
    public Integer totalPage;

    /**================== 以上为返回参数  ==================*/

    /**
     * 系统消息列表
     *
     */
    @Get("/push/listSystemMessage")
    public static class Request extends TinaBaseRequest {
        public int pageSize;  // 每页多少条信息

        public int currentPage;  // 第几页

        public int appType;  // APP 类型，Constant_AppType_userApp(用户端2)\Constant_AppType_hrApp(HR端1)\Constant_AppType_agentApp(代理端0)

        /**
         * Boxed, so it can be left null, unlike the int countTotal in ListMessageGet.
         */
        public Integer countTotal;  // 是否查询总数，1-查询总数，0-不查询总数

    }
}
