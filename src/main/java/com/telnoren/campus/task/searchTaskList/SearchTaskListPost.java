package com.telnoren.campus.task.searchTaskList;

import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.model.TinaBaseRequest;
import com.telnoren.campus.task.publishZcTask.ListTaskDTO;

import java.io.Serializable;
import java.util.List;

public class SearchTaskListPost implements Serializable {
    @Post("/task/searchTaskList")
    public static class Request extends TinaBaseRequest {
        /**
         * Same filters as ListZcTaskPost plus type; the boxed filters and lists may each be left
         * null.
         */
        public List<Integer> category1Ids;//": [ 1 ], 必传 二级分类id 指定二级id
        public List<Integer> category3Ids;//": [ 1,2 ], 必传 三级分类id 如果二级有值，三级就不传 ，为二级分类下面三级id 否则选传
        public Integer cityId;//25 选传 int 城市Id 传的话只获取城市下的任务
        public String cityName;//": 25 ， 选传string 城市名称 传的话只获取城市下的任务
        public Integer status;  // int  招标状态  0， 1抢单 ， 2， 投稿 3 已完成
        public Integer type;      //int 1个人 2平台',
        public Long minPrice;//": 0, 选传 最小金额
        public Long maxPrice;//": 0, 选传 最大金额
        public Double lat; //纬度
        public Double lon; //经度

        public int pageNo;//必传	整数		页数
        public int pageSize;//必传	整数		每页数量
        public Boolean countTotal; // bool		是否统计总条数
    }

    /**
     * Results share ListTaskDTO with the other list endpoints, so a change to it affects all
     * three.
     */
    public List<ListTaskDTO> data;
}
