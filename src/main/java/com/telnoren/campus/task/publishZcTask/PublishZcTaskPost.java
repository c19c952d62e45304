package com.telnoren.campus.task.publishZcTask;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.Serializable;

public class PublishZcTaskPost implements Serializable {
    @Post("/task/publishZcTask")
    public static class Request extends TinaBaseRequest {
        public int fromCid;//： int 对应一级分类ID
        public String title;//":"标题", string 标题（这里需要进行后台截取
        /**
         * Files and text are packed into one comma-separated string, e.g. "url1,url2,text".
         */
        public String instructions;//”文件url1,文件url2,文字描述“
        //存储时逗号分隔(这里前端做不定篇描述)
        public int pubCategoryId;//发布人ID
        public String cityName;
        /**
         * A primitive int, so leaving it unset sends 0, outside the listed codes 1 to 8.
         */
        public int taskSourceDetail;// 发布的客户端 1：校园宝 2:技可 3:技能工场 4后台 5网站 6工单系统 7清理数据 8 open api
        public int schoolId;//学校id
        public String schoolName;
        public String phone; //联系人电话
        public String userName;//": 联系人姓名
    }

    public ZcTaskData data;
}
