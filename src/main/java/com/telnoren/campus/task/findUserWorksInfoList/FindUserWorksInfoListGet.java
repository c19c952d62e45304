/*
 * Describes the paged GET call to /task/findUserWorksInfoList, filtered by task, user and works
 * category. Its reply is a list of PiecesUserWorksInfoDTO entries.
 */
package com.telnoren.campus.task.findUserWorksInfoList;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;
import com.telnoren.campus.task.findTaskDetailByTaskId.PiecesUserWorksInfoDTO;

import java.io.Serializable;
import java.util.List;

public class FindUserWorksInfoListGet implements Serializable {
    @Get("/task/findUserWorksInfoList")
    public static class Request extends TinaBaseRequest {
        public int taskId;
        public int userId;
        public int worksCat;
        public int pageNo;       //必传	整数		页数
        public int pageSize;//  必传	整数		返回数量
        /**
         * This field is boxed, unlike the other request fields, so it can be left null instead of
         * false.
         */
        public Boolean countTotal;// 是否需要返回总数
    }

    public List<PiecesUserWorksInfoDTO> data;
}
