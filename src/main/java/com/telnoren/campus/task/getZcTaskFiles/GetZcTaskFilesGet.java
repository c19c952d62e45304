/*
 * Describes the GET call to /task/getZcTaskFiles. It takes a task id and returns that task's
 * attachments as a list of ZcTaskFilesData.
 */
package com.telnoren.campus.task.getZcTaskFiles;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 技术型任务附件查询
 */
public class GetZcTaskFilesGet implements Serializable {

    @Get("/task/getZcTaskFiles")
    public static class Request extends TinaBaseRequest {
        public int taskId;
    }

    public List<ZcTaskFilesData> data;

}
