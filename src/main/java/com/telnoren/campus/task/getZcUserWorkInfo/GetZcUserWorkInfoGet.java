/*
 * Describes the GET call to /task/getZcUserWorkInfo. It takes only a task id and returns one
 * ZcUserWorkInfoDTO works record.
 */
package com.telnoren.campus.task.getZcUserWorkInfo;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class GetZcUserWorkInfoGet implements Serializable {

    @Get("/task/getZcUserWorkInfo") //    查询技术型任务投稿详情
    public static class Request extends TinaBaseRequest {
        public int taskId;
    }

    public ZcUserWorkInfoDTO data;

}
