/*
 * Models the paged GET to /push/listMessage. Request carries the page number, page size, message
 * type and whether to count totals, and the reply fills list with Message items plus total and
 * totalPage.
 */
package com.telnoren.campus.push.listMessage;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 消息推送列表
 *
 */
public class ListMessageGet implements Serializable {

    public List<Message> list;
    /**
     * Plain int, so unlike the Integer counts in ListSystemMessageGet it cannot be null and
     * defaults to 0.
     */
    public int total;
    public int totalPage;

    /**================== 以上为返回参数  ==================*/

    /**
     * 消息推送列表
     *
     */
    @Get("/push/listMessage")
    public static class Request extends TinaBaseRequest {
        public int pageSize;  // 请填入currentPage,pageSize<br/>pageSize：每页多少条信息<br/>currentPage：第几页

        public int currentPage;  // 请填入currentPage,pageSize<br/>pageSize：每页多少条信息<br/>currentPage：第几页

        public int msgType;  // 消息类别，类型枚举：Constant_MessageType_innerMessage(站内消息)——1,ThirdPart_PushMessage_baiduPush(百度推送)——2,ThirdPart_PushMessage_getuiPush(个推推送)——3,ThirdPart_PushMessage_textMessage(短信推送)——4

        public int countTotal;  // 是否查询总数，1-查询总数，0-不查询总数

    }
}
