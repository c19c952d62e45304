/*
 * Describes the GET call to /task/getZcTaskDetail. Its request names the task through the field
 * tid, and the reply carries one TaskDetailData.
 */
package com.telnoren.campus.task.getZcTaskDetail;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetZcTaskDetailGet implements Serializable {

    @Get("/task/getZcTaskDetail") //  查询技术型任务详情
    public static class Request extends TinaBaseRequest {
        public int tid;//int 任务id
    }

    public TaskDetailData data;

}
