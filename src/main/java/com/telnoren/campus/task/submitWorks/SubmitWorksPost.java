/*
 * Describes a POST call to /task/submitWorks through the Tina request model. The nested Request
 * holds the values sent when a work is submitted to a task, including its list of WorkFiles
 * attachments. The outer class keeps a single int, data, for the reply.
 */
package com.telnoren.campus.task.submitWorks;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;
import java.util.List;

public class SubmitWorksPost implements Serializable {
    
    public int data;
    
    @Post(value = "/task/submitWorks")
    public static class Request extends TinaBaseRequest {
        
        public int userId;
        public int usercard;
        public int taskId;
        public String content;
        public List<WorkFiles> files;
        public int hidden;
        public int snatch;
        public int top;
        public String ip;
        public Integer fromSite;
        public String nickName;
        public Integer isinvite;
        public Integer installment;
        
        /**
         * 隐藏竞标作品
         */
        public Boolean isUseHideBidWork;
        
        /**
         * 是否置顶
         */
        public Boolean isUseTop;
        
        /**
         * 任务来源
         */
        public Integer workSource;
        
    }
}
