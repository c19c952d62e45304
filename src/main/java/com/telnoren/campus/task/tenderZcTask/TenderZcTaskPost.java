/*
 * Describes a POST call to /task/tenderZcTask that sends task, user and school details; success
 * holds the boolean reply.
 */
package com.telnoren.campus.task.tenderZcTask;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class TenderZcTaskPost implements Serializable {
    public boolean success;
    @Post(value = "/task/tenderZcTask")
    public static class Request extends TinaBaseRequest {
        public int taskId;
        public String cityName;
        public String taskTitle;
        public String content;
        /**
         * taskAmount is sent as a String, unlike the int fields around it.
         */
        public String taskAmount;
        public int taskType;
        public String userName;
        public String schoolName;
        public int schoolId;
    }
}
