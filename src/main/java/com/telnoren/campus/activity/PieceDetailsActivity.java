/*
 * Shows one piece-rate task's details: its publisher, price and per-piece terms, the chosen
 * provider's entry and photos, the task's own images, and a live countdown to its end time.
 * initDate sends two independent Tina requests, one for the task detail and one for its file list,
 * and their callbacks fill the views that initView looked up. The detail response sets the shared
 * data field, starts the one-second countdown the first time only, and fills listString through
 * setWorksInfo. The file-list response fills mData. onClick reads these fields to open an image
 * viewer at the tapped index.
 */
package com.telnoren.campus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCacheCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.R;
import com.telnoren.campus.framework.TaskHostsKt;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.task.findTaskDetailByTaskId.FindTaskDetailByTaskIdGet;
import com.telnoren.campus.task.getZcTaskFiles.GetZcTaskFilesGet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Registered with ARouter under this path so other screens can open it by route. The caller must
 * put an int TASK_ID extra in the intent. The activity is the single click listener for every
 * clickable view wired in initView.
 */
@Route(path = "/piece/details/activity")
public class PieceDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mOrderNumber, mMinutesAgo, mPrice, mNickName, mNeedIt, mPieceIn, mHosted, mContent, mWinName, mWinGrade, mWinTime, mWinDescribe, mParticipatingServiceProviders,
            mCityName,mRemainingTime;
    /**
     * Hold the day, hour, minute and second parts of the countdown, in that order, as produced by
     * splitting formatLongToTimeStr.
     */
    private TextView tvtime1, tvtime2, tvtime3, tvtime4;
    private CircleImageView mIconImage, mWinIcon;
    private ImageView mWinImage, mWinImage1, mWinImage2, mWinImage3, mWinImage4, mWinImage5,piece_details_content_image1,piece_details_content_image2,piece_details_content_image3,piece_details_content_image4,piece_details_content_image5;
    private LinearLayout mServicell, mImagell, mWinImagell;
    /**
     * Detail from the most recent successful detail response; null until the first one arrives,
     * and replaced on every later refresh.
     */
    private TinaSingleCacheBean.DataBean data;
    private ProgressDialog progressDialog;
     private List<String>  listString;//参与的图片
     /**
      * Seconds left until the task's end time, set by surplusTime and decremented once per tick by
      * runnable.
      */
     private long time = 0;
      Handler handler = new Handler();
      /**
       * Countdown tick run on the main thread's handler, so it may update the TextViews directly.
       * Each run first decrements time, then redraws, so the first value shown is one second below
       * what surplusTime computed.
       */
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            Log.e("tag", "run: ");
            // The split must use the same full-width colon that formatLongToTimeStr puts between
            // fields; with any other separator the result has one element and only tvtime1 would
            // change. The loop writes at most four parts.
            String[] split =  formatLongToTimeStr(time).split("："); ;
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    tvtime1.setText(""+split[0]);
                } if (i == 1) {
                    tvtime2.setText(""+split[1]);
                } if (i == 2) {
                    tvtime3.setText(""+split[2]);
                } if (i == 3) {
                    tvtime4.setText(""+split[3]);
                }
            }
                // The runnable reposts itself only while time is above zero; onDestroy removes it
                // when the screen closes before the deadline.
                if (time > 0) {
                    handler.postDelayed(this, 1000);//每隔1s执行
                }
                // Once time has gone negative, the four fields are forced to "0" instead of
                // showing negative parts. At exactly zero the formatted "0：0：0：0" is shown and no
                // further tick is posted.
                if (time < 0) {
                    tvtime1.setText("0");
                    tvtime2.setText("0");
                    tvtime3.setText("0");
                    tvtime4.setText("0");
                }

            }
        };
    /**
     * Full image URLs for the task's own files, in the same order as the thumbnails, so a
     * thumbnail index is also an index into this list; built in getZcTaskFiles.
     */
    ArrayList<String> mData;
    /**
     * Stays true until surplusTime first runs. Because initDate runs on every resume, this stops a
     * second runnable chain from being posted, which would make the countdown drop two seconds per
     * second.
     */
    private boolean TimeOk = true;//用于判定首次请求接口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piece_details);
        ButterKnife.bind(this);
        // initView must come first: the request callbacks started by initDate write into the views
        // it looks up.
        initView();
        initDate();
    }
    //时分秒转化类
    public String  formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        int day = 0;
        if(second > 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if(minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if(hour > 24){
            day = hour / 24;
            hour = hour % 24;
        }
        // Fields are not zero-padded, and the separator is the full-width colon that the runnable
        // splits on.
        String strtime = day + "：" + hour + "：" + minute + "：" + second ;
        Log.e("Tag", "formatLongToTimeStr: "+strtime );
        return strtime;
    }

    @Override
    protected void onResume() {
        // initDate runs on every return to the foreground, including right after onCreate, so the
        // first opening sends each request twice. Each run re-fetches the detail and the file
        // list.
        initDate();
        super.onResume();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Shows the spinner, then starts the detail request and the file-list request. Neither
        // request waits for the other, so their callbacks can arrive in either order.
        buildProgressDialog();
        String userId = User.getInstance().getUserInfo().getUserId();
        // Bundle.getInt returns 0 when the TASK_ID key is absent, so that request would ask for
        // task 0.
        int task_id = getIntent().getExtras().getInt("TASK_ID");
        FindTaskDetailByTaskIdGet.Request request = new FindTaskDetailByTaskIdGet.Request();
        request.taskId =task_id;
        // The stored user id is a String. Integer.valueOf throws NumberFormatException if it is
        // not a decimal integer.
        request.userId = Integer.valueOf(userId);

      Tina
                .build()
                .call(request)
                .callBack(new TinaSingleCacheCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The response is typed as Object, so it is turned back into text and
                        // parsed with Gson into TinaSingleCacheBean. The detail is its data part.
                        TinaSingleCacheBean tinaSingleCacheBean = new Gson().fromJson(response.toString(), TinaSingleCacheBean.class);
                        data = tinaSingleCacheBean.getData();
                        mOrderNumber.setText("订单编号:" + data.getTaskId());
                        Picasso.with(PieceDetailsActivity.this).load(data.getUserAvatar())
                                .placeholder(R.mipmap.lib_campus_framework_avatar_default_icon)
                                .error(R.mipmap.lib_campus_framework_avatar_default_icon)
                                .into(mIconImage);
                        // The cast drops any fraction, so an amount of 12.9 is shown as "¥12".
                        int amount = (int) data.getAmount();
                        mPrice.setText("¥" + amount);
                        mNickName.setText(data.getNickname());
                        mNeedIt.setText(data.getTitle());
                        mContent.setText(data.getContent());
                        // Pieces still needed is the total minus those already chosen. For
                        // example, an amount of 100 with num 4 and succeedNum 1 gives a per-piece
                        // price of 25.0 and 3 still needed. The text then reads
                        // "计件中标：每个￥25.0，已选1个，还需要3个。".
                        int num = data.getNum() - data.getSucceedNum();
                        double pieceCount = data.getNum();
                        double money =0;
                     // When num is zero or negative, the division is skipped and the per-piece
                     // price shows as 0.0.
                     if (pieceCount > 0){
                          money = data.getAmount() / pieceCount;
                     }

                        mPieceIn.setText("计件中标：每个￥" + money + "，已选" + data.getSucceedNum() + "个，还需要" + num + "个。");
                        mHosted.setVisibility(data.isHosted() ? View.VISIBLE : View.GONE);
                        // An empty city name clears the label rather than leaving "来自" with
                        // nothing after it.
                        if (!data.getCityName().isEmpty()) {
                            mCityName.setText("来自" + data.getCityName());
                        } else {
                            mCityName.setText("");
                        }
                        // The provider section is filled and shown only when at least one work
                        // exists; otherwise it is hidden and setWorksInfo is not called, so
                        // listString keeps its previous value.
                        if (data.getWorksNum() > 0) {
                            mParticipatingServiceProviders.setText("参与的服务商（" + data.getWorksNum() + "）");
                            setWorksInfo(data.getWorksInfo());
                            mServicell.setVisibility(View.VISIBLE);
                        } else {
                            mServicell.setVisibility(View.GONE);
                        }
                        // The countdown is started only on the first successful response; later
                        // refreshes update the text fields but leave the running countdown alone.
                        if (TimeOk) {
                            surplusTime(data.getCreateTime(),data.getEndTime());
                        }
                        cancelProgressDialog();
                    }
                    @Override
                    public void onCache(Object response) {
                        Log.e("tag", "onCache: "+response );
                    }
                    @Override
                    public void onFail(TinaException exception) {
                        cancelProgressDialog();
                    }
                })
                .request();
        // The file-list request starts right after the detail request is queued, not after it
        // completes.
        getZcTaskFiles(task_id);
    }
    /**
     * 中标服务商的信息
     *
     * @param worksInfo
     */
    public void setWorksInfo(TinaSingleCacheBean.DataBean.WorksInfoBean worksInfo) {
        //   防止加载出图片（先清空）
        mWinImage1.setImageBitmap(null);
        mWinImage2.setImageBitmap(null);
        mWinImage3.setImageBitmap(null);
        mWinImage4.setImageBitmap(null);
        mWinImage5.setImageBitmap(null);
        // Clearing all five slots above keeps earlier photos from staying on screen when a refresh
        // returns fewer files. The win badge shows only when issuccess equals 1.
        mWinImage.setVisibility(worksInfo.getIssuccess() == 1 ? View.VISIBLE : View.GONE);
        mWinGrade.setText(worksInfo.getAbilityLvName());
        mWinName.setText(worksInfo.getNickname());

        Picasso.with(PieceDetailsActivity.this).load(worksInfo.getUserAvatar())
                .placeholder(R.mipmap.lib_campus_framework_avatar_default_icon)
                .error(R.mipmap.lib_campus_framework_avatar_default_icon)
                .into(mWinIcon);

        mWinDescribe.setText(worksInfo.getContent());
        mWinTime.setText(worksInfo.getCreateymd());
        // The files field is a comma-separated list. Spaces are removed before splitting, so
        // "a.jpg, b.jpg" gives "a.jpg" and "b.jpg".
        listString = Arrays.asList(worksInfo.getFiles().replace(" ", "").split(","));

            /*  判断是否有图  */
        if (listString.size() == 0 || listString.get(0).isEmpty()) {
            mWinImagell.setVisibility(View.GONE);
        } else {
            mWinImagell.setVisibility(View.VISIBLE);
        }
        // Only the first five entries get a thumbnail. Any further entries are skipped here, but
        // they still appear in the list built when a thumbnail is tapped.
        for (int i = 0; i < listString.size(); i++) {
            if (i == 0) {
                // An entry containing "campus" is loaded from the images host as host + "/" +
                // entry. Any other entry goes through the files host redirect with the entry as
                // its key. For example, "campus/b.png" maps to images host + "/campus/b.png", and
                // "a.jpg" maps to files host + "/resource/redirect?key=a.jpg".
                if (!listString.get(i).contains("campus")){
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +listString.get(i)).into(mWinImage1);
                }else {
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +listString.get(i)).into(mWinImage1);
                }
            } if (i == 1) {
                if (!listString.get(i).contains("campus")){
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +listString.get(i)).into(mWinImage2);
                }else {
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +listString.get(i)).into(mWinImage2);

                }
            } if (i == 2) {
                if (!listString.get(i).contains("campus")){
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +listString.get(i)).into(mWinImage3);
                }else {
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +listString.get(i)).into(mWinImage3);
                }
            } if (i == 3) {
                if (!listString.get(i).contains("campus")){
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +listString.get(i)).into(mWinImage4);
                }else {
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +listString.get(i)).into(mWinImage4);

                }
            } if (i == 4) {
                if (!listString.get(i).contains("campus")){
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +listString.get(i)).into(mWinImage5);
                }else {
                    Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +listString.get(i)).into(mWinImage5);
                }
            }
        }
    }

    /**
     * 剩余时间
     * @param endTime  下架时间
     * @param createTime 下单时间
     */
    private void surplusTime(Long createTime,Long endTime) {
        // Both timestamps are in seconds, since the current time is divided by 1000 before the
        // subtraction. For example, a clock of 5,000,000 ms is 5,000 s; with endTime 8,600 the
        // result is 3,600 seconds left. The first tick then shows 3,599, which splits into "0",
        // "0", "59", "59".
        Long startStamp = System.currentTimeMillis();
        Long time = startStamp / 1000;
        time = endTime - time;
        // The local time shadows the field, so this assignment is what makes the value visible to
        // runnable.
        this.time = time;
        Log.e("tag", "surplusTime: " );
        HowManyMinutesAgo(startStamp, createTime);
        /*  开始倒计时  */
        handler.postDelayed(runnable, 1000);
        TimeOk = false;
    }

    /**
     * Sets the posted-ago label from the elapsed time since createTime. It uses the same breakdown
     * as formatLongToTimeStr, and the four parts decide which wording is used.
     */
    private void HowManyMinutesAgo(Long startStamp, Long createTime) {
        int hour = 0;
        int minute = 0;
        startStamp =  startStamp /1000 ;
        // startStamp arrives in milliseconds and is converted to seconds above, so this difference
        // is in seconds because createTime is.
        Long hm = startStamp - createTime;
        int day = 0;
        int second = hm.intValue();
        if(second > 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if(minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if(hour > 24){
            day = hour / 24;
            hour = hour % 24;
        }
        String s = day + "-" + hour + "-" + minute + "-" + second;
        // The largest non-zero unit wins. One day or more shows the creation date as yyyy-MM-dd,
        // in the device's default time zone. Otherwise, 7,500 seconds breaks into 2 hours and 5
        // minutes and shows "2小时前". If every part is zero or negative, the label is left
        // unchanged.
        if (day > 0) {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
            String times = sdr.format(new Date(createTime * 1000L));
            mMinutesAgo.setText(times);
        } else if (hour > 0) {
            mMinutesAgo.setText(hour + "小时前");
        } else if (minute > 0) {
            mMinutesAgo.setText(minute + "分钟前");
        } else if (second> 0) {
            mMinutesAgo.setText(second + "秒前");
        }
    }

    /**
     * 获取任务的图片
     *
     * @param task_id
     */
    public void getZcTaskFiles(int task_id) {
        //   防止加载出图片（先清空）
        piece_details_content_image1.setImageBitmap(null);
        piece_details_content_image2.setImageBitmap(null);
        piece_details_content_image3.setImageBitmap(null);
        piece_details_content_image4.setImageBitmap(null);
        piece_details_content_image5.setImageBitmap(null);
        // The thumbnails are cleared above so that a refresh returning fewer files does not leave
        // old images behind. The request carries only the task id.
        GetZcTaskFilesGet.Request request = new GetZcTaskFilesGet.Request();

        request.taskId = task_id;

        Tina
                .build()
                .call(request)
                .callBack(new TinaSingleCallBack<GetZcTaskFilesGet>() {
                    @Override
                    public void onSuccess(GetZcTaskFilesGet response) {
                            // A fresh mData list is made on every non-empty response, replacing
                            // the previous one instead of adding to it. The first five files get
                            // thumbnails, and every file is added to mData.
                            if (response.data.size() > 0) {
                                mData = new ArrayList<>();
                                for (int i=0;i < response.data.size();i++) {
                                    if (i == 0) {
                                        if (!response.data.get(i).fileName.contains("campus")){
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +response.data.get(i).fileName).into(piece_details_content_image1);
                                        }else {
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +response.data.get(i).fileName).into(piece_details_content_image1);
                                        }
                                    } if (i == 1) {
                                        if (!response.data.get(i).fileName.contains("campus")){
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +response.data.get(i).fileName).into(piece_details_content_image2);
                                        }else {
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +response.data.get(i).fileName).into(piece_details_content_image2);
                                        }
                                    } if (i == 2) {
                                        if (!response.data.get(i).fileName.contains("campus")){
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +response.data.get(i).fileName).into(piece_details_content_image3);
                                        }else {
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +response.data.get(i).fileName).into(piece_details_content_image3);
                                        }
                                    } if (i == 3) {
                                        if (!response.data.get(i).fileName.contains("campus")){
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +response.data.get(i).fileName).into(piece_details_content_image4);
                                        }else {
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +response.data.get(i).fileName).into(piece_details_content_image4);
                                        }
                                    } if (i == 4) {
                                        if (!response.data.get(i).fileName.contains("campus")){
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" +response.data.get(i).fileName).into(piece_details_content_image5);
                                        }else {
                                            Picasso.with(PieceDetailsActivity.this).load(TaskHostsKt.getImagesHost() + "/" +response.data.get(i).fileName).into(piece_details_content_image5);
                                        }
                                    }
                                    // Each URL is added in response order and built with the same
                                    // "campus" rule as the thumbnail, so mData index i is the file
                                    // shown in thumbnail i.
                                    if (!response.data.get(i).fileName.contains("campus")) {
                                        mData.add(TaskHostsKt.getFilesHost() + "/resource/redirect?key=" + response.data.get(i).fileName);
                                    } else {
                                        mData.add(TaskHostsKt.getImagesHost() + "/"+response.data.get(i).fileName);
                                    }
                                }
                            } else {
                                // An empty file list hides the image row, and mData keeps whatever
                                // the previous response left in it.
                                mImagell.setVisibility(View.GONE);
                            }
                    }
                    // On failure nothing is shown. The thumbnails stay cleared, and mData keeps
                    // its earlier value.
                    @Override
                    public void onFail(TinaException exception) {
                    }
                }).request();
    }

    private void initView() {
        // Looks up every view used later and registers this activity as the click listener. It
        // must run after setContentView and before any request callback touches a view.
        ToolbarView toolbar = (ToolbarView) findViewById(R.id.integral);
        toolbar.setTitle("任务详情");
        mOrderNumber = (TextView) findViewById(R.id.piece_details_order_number);
        mMinutesAgo = (TextView) findViewById(R.id.piece_details_minutes_ago_text);
        mIconImage = (CircleImageView) findViewById(R.id.piece_details_icon_image);
        mPrice = (TextView) findViewById(R.id.piece_details_price_text);
        mNickName = (TextView) findViewById(R.id.piece_details_username_text);
        mNeedIt = (TextView) findViewById(R.id.piece_details_my_need_it);
        mPieceIn = (TextView) findViewById(R.id.piece_details_piece_in_piece);
        mHosted = (TextView) findViewById(R.id.piece_details_already_trusteeship_text);
        mCityName = (TextView) findViewById(R.id.piece_details_city_name);
        mContent = (TextView) findViewById(R.id.piece_details_content);
        mWinImagell = (LinearLayout) findViewById(R.id.piece_details_win_image_ll);
        mServicell = (LinearLayout) findViewById(R.id.piece_details_participating_service_ll);
        mImagell = (LinearLayout) findViewById(R.id.piece_details_content_image_ll);
        mWinName = (TextView) findViewById(R.id.piece_details_win_name_text);
        mWinIcon = (CircleImageView) findViewById(R.id.piece_details_win_icon_image);
        mWinGrade = (TextView) findViewById(R.id.piece_details_win_grade_text);
        mWinTime = (TextView) findViewById(R.id.piece_details_win_participation_time_text);
        mWinImage = (ImageView) findViewById(R.id.piece_details_win_image);
        mWinDescribe = (TextView) findViewById(R.id.piece_details_win_describe_text);

        mWinImage1 = (ImageView) findViewById(R.id.piece_details_win_image1);
        mWinImage2 = (ImageView) findViewById(R.id.piece_details_win_image2);
        mWinImage3 = (ImageView) findViewById(R.id.piece_details_win_image3);
        mWinImage4 = (ImageView) findViewById(R.id.piece_details_win_image4);
        mWinImage5 = (ImageView) findViewById(R.id.piece_details_win_image5);
        // The five provider thumbnails and the five content thumbnails each get a click handler.
        // onClick tells them apart by view id.
        mWinImage1.setOnClickListener(this);
        mWinImage2.setOnClickListener(this);
        mWinImage3.setOnClickListener(this);
        mWinImage4.setOnClickListener(this);
        mWinImage5.setOnClickListener(this);

        piece_details_content_image1 = (ImageView) findViewById(R.id.piece_details_content_image1);
        piece_details_content_image2 = (ImageView) findViewById(R.id.piece_details_content_image2);
        piece_details_content_image3 = (ImageView) findViewById(R.id.piece_details_content_image3);
        piece_details_content_image4 = (ImageView) findViewById(R.id.piece_details_content_image4);
        piece_details_content_image5 = (ImageView) findViewById(R.id.piece_details_content_image5);
        piece_details_content_image1.setOnClickListener(this);
        piece_details_content_image2.setOnClickListener(this);
        piece_details_content_image3.setOnClickListener(this);
        piece_details_content_image4.setOnClickListener(this);
        piece_details_content_image5.setOnClickListener(this);

        tvtime1 = (TextView) findViewById(R.id.piece_details_remaining_time_text1);
        tvtime2 = (TextView) findViewById(R.id.piece_details_remaining_time_text2);
        tvtime3 = (TextView) findViewById(R.id.piece_details_remaining_time_text3);
        tvtime4 = (TextView) findViewById(R.id.piece_details_remaining_time_text4);
        RelativeLayout mTransactionProcess = (RelativeLayout) findViewById(R.id.piece_details_transaction_process_rl);
        mTransactionProcess.setOnClickListener(this);
        mParticipatingServiceProviders = (TextView) findViewById(R.id.piece_details_participating_service_providers);
        mParticipatingServiceProviders.setOnClickListener(this);
        Button mSubmission = (Button) findViewById(R.id.piece_details_submission_button);
        mSubmission.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the runnable from reposting itself and updating views
        // after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Content thumbnails open the picture viewer with their 0-based slot index and mData.
        // Provider thumbnails rebuild a URL list from listString first. The other ids open the
        // transaction-process screen, the participating-providers route, or the submission route.
        switch (v.getId()) {
            case R.id.piece_details_transaction_process_rl: //交易流程
                startActivity(new Intent(PieceDetailsActivity.this, TransactionProcessActivity.class));
                break;
            case R.id.piece_details_participating_service_providers: //参与的服务商
                ARouter.getInstance().build("/participating/service/providers")
                        .withInt("taskId", data.getTaskId())
                        .navigation();
                break;
            case R.id.piece_details_submission_button: //提交
                // data stays null until the first detail response succeeds, so the submission
                // route is only opened once a task id is known.
                if (data == null) {
                    break;
                }
                ARouter.getInstance().build("/submission/manuscript")
                        .withInt("taskId", data.getTaskId())
                        .navigation();
                break;
            case R.id.piece_details_content_image1:
                // The index passed matches the thumbnail's slot because mData was filled in the
                // same order as the thumbnails.
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",0)
                        .withStringArrayList("mDataList",mData)
                        .navigation();
                break;
            case R.id.piece_details_content_image2:
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",1)
                        .withStringArrayList("mDataList",mData)
                        .navigation();
                break;
            case R.id.piece_details_content_image3:
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",2)
                        .withStringArrayList("mDataList",mData)
                        .navigation();
                break;
            case R.id.piece_details_content_image4:
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",3)
                        .withStringArrayList("mDataList",mData)
                        .navigation();
                break;
            case R.id.piece_details_content_image5:
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",4)
                        .withStringArrayList("mDataList",mData)
                        .navigation();
                break;



           case R.id.piece_details_win_image1://中标服务商的图片
               // The provider's viewer list is rebuilt from every entry in listString with the
               // same "campus" host rule used for the thumbnails. It therefore includes entries
               // past the fifth, and index 0 is the first thumbnail.
               ArrayList<String> arrayList1 = new ArrayList<>();
               for (int i = 0;i < listString.size();i++){
                   if (listString.get(i).contains("campus")) {
                       arrayList1.add(TaskHostsKt.getImagesHost() + "/"+  listString.get(i));
                   } else {
                       arrayList1.add(TaskHostsKt.getFilesHost() + "/resource/redirect?key="  + listString.get(i));
                   }
               }
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",0)
                        .withStringArrayList("mDataList",arrayList1)
                        .navigation();
                break;
            case R.id.piece_details_win_image2://中标服务商的图片
                ArrayList<String> arrayList2 = new ArrayList<>();
                for (int i = 0;i < listString.size();i++){
                    if (listString.get(i).contains("campus")) {
                        arrayList2.add(TaskHostsKt.getImagesHost() + "/"+  listString.get(i));
                    } else {
                        arrayList2.add(TaskHostsKt.getFilesHost() + "/resource/redirect?key="  + listString.get(i));
                    }
                }
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",1)
                        .withStringArrayList("mDataList",arrayList2)
                        .navigation();
                break;
            case R.id.piece_details_win_image3://中标服务商的图片
                ArrayList<String> arrayList3 = new ArrayList<>();
                for (int i = 0;i < listString.size();i++){
                    if (listString.get(i).contains("campus")) {
                        arrayList3.add(TaskHostsKt.getImagesHost() + "/"+  listString.get(i));
                    } else {
                        arrayList3.add(TaskHostsKt.getFilesHost() + "/resource/redirect?key="  + listString.get(i));
                    }
                }
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",2)
                        .withStringArrayList("mDataList",arrayList3)
                        .navigation();
                break;
            case R.id.piece_details_win_image4://中标服务商的图片
                ArrayList<String> arrayList4 = new ArrayList<>();
                for (int i = 0;i < listString.size();i++){
                    if (listString.get(i).contains("campus")) {
                        arrayList4.add(TaskHostsKt.getImagesHost() + "/"+  listString.get(i));
                    } else {
                        arrayList4.add(TaskHostsKt.getFilesHost() + "/resource/redirect?key="  + listString.get(i));
                    }
                }
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",3)
                        .withStringArrayList("mDataList",arrayList4)
                        .navigation();
                break;
            case R.id.piece_details_win_image5://中标服务商的图片
                ArrayList<String> arrayList5 = new ArrayList<>();
                for (int i = 0;i < listString.size();i++){
                    if (listString.get(i).contains("campus")) {
                        arrayList5.add(TaskHostsKt.getImagesHost() + "/"+  listString.get(i));
                    } else {
                        arrayList5.add(TaskHostsKt.getFilesHost() + "/resource/redirect?key="  + listString.get(i));
                    }
                }
                ARouter.getInstance().build("/see/picture")
                        .withInt("number",4)
                        .withStringArrayList("mDataList",arrayList5)
                        .navigation();
                break;
        }
    }
    public void buildProgressDialog() {
        // The dialog is created once on first use and reused. Each initDate call, including each
        // resume, shows it again with the same message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("数据加载中...");
        // The dialog is cancelable so the back key can close the spinner. cancelProgressDialog is
        // called from the detail success and failure paths.
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    public void cancelProgressDialog() {
        // Does nothing if the dialog was never built or is no longer showing, so repeated calls
        // are harmless.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
