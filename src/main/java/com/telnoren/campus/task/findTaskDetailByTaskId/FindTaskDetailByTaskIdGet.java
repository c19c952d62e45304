/*
 * Describes the GET call to /task/findTaskDetailByTaskId. Its nested Request carries a task id and
 * a user id, and the reply's data field holds one PiecesTaskDetailDTO.
 */
package com.telnoren.campus.task.findTaskDetailByTaskId;

import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class FindTaskDetailByTaskIdGet implements Serializable {
    @Get("/task/findTaskDetailByTaskId")
    public static class Request extends TinaBaseRequest {
        public int taskId;
        public int userId;
    }
    
    public PiecesTaskDetailDTO data;
}
