package com.telnoren.campus.task.publishZcTask;

import java.io.Serializable;

public class ListTaskDTO implements Serializable {
    /**
     * price is a String in fen, so parse it before arithmetic; "1000" means 10.00 yuan.
     */
    public String price;//任务金额，单位：分
    public String title;
    public int state;//0 预发布
    public int taskId;
    public Integer type;//最外层这个1个人  2平台
    public Integer succeedNum;//投稿个数
    public String publishDate;
    public String cityName;
    public boolean official; //是否平台   true 平台  false 个人
    
}
