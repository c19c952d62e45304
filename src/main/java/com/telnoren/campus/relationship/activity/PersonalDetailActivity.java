/*
 * Builds and drives a profile screen for the user whose id arrives through the router: a header
 * with avatar, name, badges, skill tags, growth labels and, for service providers, a six-axis
 * radar chart, followed by a list of that user's posts. onCreate injects userId, decides whether
 * the page is the viewer's own, and then initView builds the header, list and popup before
 * starting the network requests. Each Tina request fills its part of the header from its success
 * callback. The friend controls move through a small state value: checkFriend, then checkIsApply,
 * then addFriend or removeFriend. EventBus events can close the page or reload the user info.
 */
package com.telnoren.campus.relationship.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.community.listZcHomeTrendAction.HomeTrendActionData;
import com.telnoren.campus.community.listZcHomeTrendAction.ListZcHomeTrendActionGet;
import com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData;
import com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData;
import com.telnoren.campus.community.zcTrendNoteThumb.ZcTrendNoteThumbDelete;
import com.telnoren.campus.community.zcTrendNoteThumb.ZcTrendNoteThumbPost;
import com.telnoren.campus.community.zcTrendTradeThumb.ZcTrendTradeThumbDelete;
import com.telnoren.campus.community.zcTrendTradeThumb.ZcTrendTradeThumbPost;
import com.telnoren.campus.community.zcUserBaseInfo.GetUserInfoDTO;
import com.telnoren.campus.community.zcUserBaseInfo.ZcUserBaseInfoGet;
import com.telnoren.campus.contacts.checkZcIsApplyFriend.CheckZcIsApplyFriendGet;
import com.telnoren.campus.contacts.checkZcIsMyFriend.CheckZcIsMyFriendGet;
import com.telnoren.campus.contacts.removeZcFriend.RemoveZcFriendDelete;
import com.telnoren.campus.contacts.saveZcFriendRequest.SaveZcFriendRequestPost;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.event.PersonalInfoUpdateEvent;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.util.DensityUtils;
import com.telnoren.campus.framework.util.ToastUtils;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.adapter.DynamicsAdapter;
import com.telnoren.campus.relationship.adapter.WrapperAdapter;
import com.telnoren.campus.relationship.bean.LabelType;
import com.telnoren.campus.relationship.custom_view.RxCobwebView;
import com.telnoren.campus.relationship.custom_view.WrapLayout;
import com.telnoren.campus.relationship.dialog.RemoveDialog;
import com.telnoren.campus.relationship.event.AddFriendEvent;
import com.telnoren.campus.relationship.event.ApplyEvent;
import com.telnoren.campus.relationship.event.PersonalDetailFinishEvent;
import com.telnoren.campus.resume.getGrowthProperties.GetGrowthPropertiesDTO;
import com.telnoren.campus.resume.getGrowthProperties.GetGrowthPropertiesGet;
import com.telnoren.campus.resume.listGrowthLabel.ListGrowthLabelDTO;
import com.telnoren.campus.resume.listGrowthLabel.ListGrowthLabelGet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/relationship/personalPage")
public class PersonalDetailActivity extends ActivityDelegate implements View.OnClickListener {
    private ToolbarView toolbarView;

    /**
     * Profile header inflated in initPersonInfoView and handed to the wrapper adapter as its
     * header view, so it scrolls together with the post list.
     */
    private View header;
    private TextView    name, schoolAndProfession, radar_1, radar_2, radar_3, radar_4, radar_5, radar_6, userType, certSchool, official, friends, dynamics, store, service,
            toCertification;
    private TextView applyState;
    private TextView skill1,skill2,skill3,skill4;

    private ImageView    imgViState;
    private FlexboxLayout mFlexboxLayout;
    private WrapLayout    mWrapLayout;

    /**
     * Divider paint; its colour and its 1dp stroke are set in initView, and the item decoration's
     * onDraw uses it for each row.
     */
    private Paint paint = new Paint();
    /**
     * Post list shared by reference with DynamicsAdapter, so appending here and calling
     * notifyDataSetChanged on the wrapper is enough to show new rows.
     */
    private List<HomeTrendActionData> dynamicsData;
    private WrapperAdapter wrapperAdapter;
    private final int lineWidth = 1;

    private LinearLayout         noneLinear;
    private PopupWindow          popupWindow;
    @Autowired
    public  String               userId;
    /**
     * Friend relation to the shown user: -1 until a check returns, 1 for no relation and no
     * request, 2 for a pending request, 3 for friends; onClick reads it to choose what the action
     * icon does.
     */
    private int                  state   = -1;
    /**
     * True only when the injected userId equals the logged-in user's id; it skips the friend
     * checks and changes the request and navigation targets.
     */
    private boolean              isOneself;
    private CircleImageView      headPic;
    private RxCobwebView         mRdv;
    private LinearLayout         mRadar;
    /**
     * Latest profile from obtainUserInfo; it stays null until that request succeeds with data, and
     * onClick reads it for the chat and store routes.
     */
    private GetUserInfoDTO userInfo;
    /**
     * Non-empty growth label strings from the last growthSystemLabel response; each response swaps
     * in a new list rather than appending.
     */
    ArrayList<String> mGrowthLabels = new ArrayList<>();

    /**
     * The order here matters: inject must run before the userId comparison, and isOneself must be
     * set before initView, because initPersonInfoView uses it to skip checkFriend.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_relationship_activity_personal_detail);
        //注入@Autowired参数（userId）
        ARouter.getInstance().inject(this);
        // Subscribes the @Subscribe handlers at the end of the class; onDestroy removes the
        // registration again.
        EventBus.getDefault().register(this);
        //如果userId是当前登录用户自己的就标记isOneself
        if (userId != null) {
            // A null userId leaves isOneself false, so the page then acts as someone else's
            // profile.
            if (userId.equals(User.getInstance().getUserInfo().getUserId())) {
                isOneself = true;
            }
        }
        // initView does the layout and also starts the user-info, friend-state and post-list
        // requests.
        initView();
    }

    /**
     * Sets the title and divider paint, builds the header, then the recycler with its decoration
     * and adapters, then the friend popup, and finally requests the posts.
     */
    private void initView() {
        toolbarView = (ToolbarView) findViewById(R.id.personal_detail_toolbar);
        toolbarView.setTitle("人脉详情");

        // The divider colour and a 1dp stroke are converted once here; onDraw reuses the paint for
        // every row on every frame.
        paint.setColor(ContextCompat.getColor(this, R.color.lib_campus_relationship_e5e5e5));
        paint.setStrokeWidth(DensityUtils.dp2px(this, 1.0f));


        // Must run before the adapter setup below, since it creates the header view that
        // addHeaderView receives.
        initPersonInfoView();
        dynamicsData = new ArrayList<>();
        RecyclerView dynamicsRecycler = ((RecyclerView) findViewById(R.id.dynamics_info_recycler));
        dynamicsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Reserves a 1dp gap under each row and draws a grey line into it, from the left padding
        // to the width minus the right padding.
        dynamicsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // One dp of bottom offset per child; for example at density 3 this is 3 pixels,
                // matching the stroke width of the paint.
                outRect.set(0, 0, 0, DensityUtils.dp2px(PersonalDetailActivity.this, 1));
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line runs along the child's bottom edge plus its bottom margin, so it
                    // sits in the gap that getItemOffsets reserved.
                    final int top = child.getBottom() + params.bottomMargin;
                    c.drawLine(left, top, right, top, paint);
                }
            }
        });
        // The adapter also gets the profile's userId, and its click listener below carries adapter
        // positions back to this activity.
        DynamicsAdapter adapter = new DynamicsAdapter(this, dynamicsData);
        adapter.setUserId(userId);
        // The header goes into the wrapper, not into DynamicsAdapter, so every adapter position
        // counts the header too.
        wrapperAdapter = new WrapperAdapter<DynamicsAdapter>(adapter);
        wrapperAdapter.addHeaderView(header);
        dynamicsRecycler.setAdapter(wrapperAdapter);

        //动态中的点赞等操作的操作实现
        adapter.setListener(new DynamicsAdapter.DynamicsItemClickListener() {
            @Override
            public void ugcItemClick(final int position) {
                // The position is reduced by one before dynamicsData is indexed, which matches the
                // one header view added above; position 1 reads dynamicsData[0]. A row without
                // note data ignores the tap.
                TrendNoteActionData noteActionData = dynamicsData.get(position - 1).noteActionData;
                if (noteActionData == null) {
                    return;
                }
                // A thumbState of 1 sends the unlike request, any other value sends the like
                // request; the local count and state change only after the server reports success.
                if (noteActionData.thumbState == 1) {
                    ZcTrendNoteThumbDelete.Request request = new ZcTrendNoteThumbDelete.Request();
                    request.trendId = noteActionData.trendId;
                    Tina.build().call(request) //
                            .callBack(new TinaSingleCallBack<ZcTrendNoteThumbDelete>() {
                                @Override
                                public void onSuccess(ZcTrendNoteThumbDelete zcTrendNoteThumbDelete) {
                                    if (zcTrendNoteThumbDelete != null) {
                                        if (zcTrendNoteThumbDelete.success) {
                                            // The list entry is changed in place and the whole
                                            // wrapper refreshed, so the header is rebound as well.
                                            dynamicsData.get(position - 1).noteActionData.thumbState = 0;
                                            dynamicsData.get(position - 1).noteActionData.thumbCount--;
                                            wrapperAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.show(PersonalDetailActivity.this, "操作失败");
                                        }
                                    } else {
                                        ToastUtils.show(PersonalDetailActivity.this, "操作失败");
                                    }
                                }

                                @Override
                                public void onFail(TinaException e) {
                                    // Transport or server errors show the exception's message; a
                                    // null response or success false shows the fixed failure text
                                    // instead.
                                    ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                                }
                            }).request();
                } else {
                    ZcTrendNoteThumbPost.Request request = new ZcTrendNoteThumbPost.Request();
                    request.trendId = noteActionData.trendId;
                    Tina.build().call(request) //
                            .callBack(new TinaSingleCallBack<ZcTrendNoteThumbPost>() {
                                @Override
                                public void onSuccess(ZcTrendNoteThumbPost zcTrendNoteThumbPost) {
                                    if (zcTrendNoteThumbPost != null) {
                                        if (zcTrendNoteThumbPost.success) {
                                            dynamicsData.get(position - 1).noteActionData.thumbState = 1;
                                            dynamicsData.get(position - 1).noteActionData.thumbCount++;
                                            wrapperAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.show(PersonalDetailActivity.this, "操作失败");
                                        }
                                    } else {
                                        ToastUtils.show(PersonalDetailActivity.this, "操作失败");
                                    }
                                }


                                @Override
                                public void onFail(TinaException e) {
                                    ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                                }
                            }).request();
                }
            }

            @Override
            public void tradeItemClick(final int position) {
                // Same flow as the note handler, but for trade posts: the position minus one picks
                // the entry, and entries without trade data are ignored.
                TrendTradeActionData trendTradeActionData = dynamicsData.get(position - 1).tradeActionData;
                if (trendTradeActionData == null) {
                    return;
                }
                // thumbState 1 means already liked, so the delete call is sent; on success the
                // state becomes 0 and the count drops by one, for example from 5 to 4.
                if (trendTradeActionData.thumbState == 1) {
                    ZcTrendTradeThumbDelete.Request request = new ZcTrendTradeThumbDelete.Request();
                    request.trendId = trendTradeActionData.trendId;
                    Tina.build().call(request) //
                            .callBack(new TinaSingleCallBack<ZcTrendTradeThumbDelete>() {
                                @Override
                                public void onSuccess(ZcTrendTradeThumbDelete zcTrendTradeThumbDelete) {
                                    if (zcTrendTradeThumbDelete != null) {
                                        if (zcTrendTradeThumbDelete.success) {
                                            dynamicsData.get(position - 1).tradeActionData.thumbState = 0;
                                            dynamicsData.get(position - 1).tradeActionData.thumbCount--;
                                            wrapperAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.show(PersonalDetailActivity.this, "操作失败");
                                        }
                                    } else {
                                        ToastUtils.show(PersonalDetailActivity.this, "操作失败");
                                    }
                                }

                                @Override
                                public void onFail(TinaException e) {
                                    ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                                }
                            }).request();
                } else {
                    ZcTrendTradeThumbPost.Request request = new ZcTrendTradeThumbPost.Request();
                    request.trendId = trendTradeActionData.trendId;
                    Tina.build().call(request) //
                            .callBack(new TinaSingleCallBack<ZcTrendTradeThumbPost>() {
                                @Override
                                public void onSuccess(ZcTrendTradeThumbPost zcTrendTradeThumbPost) {
                                    if (zcTrendTradeThumbPost != null) {
                                        if (zcTrendTradeThumbPost.success) {
                                            dynamicsData.get(position - 1).tradeActionData.thumbState = 1;
                                            dynamicsData.get(position - 1).tradeActionData.thumbCount++;
                                            wrapperAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.show(PersonalDetailActivity.this, "操作失败");
                                        }
                                    } else {
                                        ToastUtils.show(PersonalDetailActivity.this, "操作失败");
                                    }
                                }


                                @Override
                                public void onFail(TinaException e) {
                                    ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                                }
                            }).request();
                }

            }
        });
        // Empty-state view, which showNoneView makes visible when the post request returns no
        // entries.
        noneLinear = (LinearLayout) findViewById(R.id.personal_detail_none);

        //弹出窗口界面
        View view = LayoutInflater.from(this).inflate(R.layout.lib_campus_relationship_popup_view, null);
        // The popup's single text item opens the remove-friend confirmation dialog.
        view.findViewById(R.id.popup_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        //创建固定尺寸的弹出窗口
        popupWindow = new PopupWindow(view, DensityUtils.dp2px(this,100), DensityUtils.dp2px(this,42), true);
        // The window is 100dp by 42dp and focusable; together with the background drawable on the
        // next line, a touch outside it can dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Started last, after wrapperAdapter and noneLinear exist, because its callback uses both.
        obtainDynamicsList();

    }

    //删除好友确认弹框
    private void showDialog() {
        // Shows RemoveDialog; confirming calls removeFriend, cancelling only dismisses the popup
        // menu.
        RemoveDialog dialog = new RemoveDialog(this);
        dialog.show();
        // The listener is attached after show(), so the dialog is already visible when its buttons
        // get their handlers.
        dialog.setSureBtClickListener(new RemoveDialog.SureBtClickListener() {
            @Override
            public void sure() {
                removeFriend();
            }

            @Override
            public void cancel() {
                popupWindow.dismiss();
            }
        });
    }

    //删除好友相关实现
    private void removeFriend() {
        // Sends the delete request only when userId is present, parsing it as an int; a
        // non-numeric id makes parseInt throw NumberFormatException.
        RemoveZcFriendDelete.Request request = new RemoveZcFriendDelete.Request();
        if (userId != null) {
            request.friendId = Integer.parseInt(userId);
            Tina.build().call(request) //
                    .callBack(new TinaSingleCallBack<RemoveZcFriendDelete>() {
                        @Override
                        public void onSuccess(RemoveZcFriendDelete removeZcFriendDelete) {
                            if (removeZcFriendDelete != null) {
                                // On success the popup closes, an AddFriendEvent goes out on the
                                // bus, and checkFriend runs again so the icon, menu and state are
                                // rebuilt from the server.
                                if (removeZcFriendDelete.success) {
                                    popupWindow.dismiss();
                                    EventBus.getDefault().post(new AddFriendEvent());
                                    checkFriend();
                                    ToastUtils.show(PersonalDetailActivity.this, "删除好友成功");
                                } else {
                                    Toast.makeText(PersonalDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFail(TinaException e) {
                            Toast.makeText(PersonalDetailActivity.this, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        }
    }

    //转换Dp
    public int pixelToDp(Context context, int pixel) {
        // Divides by screen density and rounds; at density 2.0, 90 pixels give 45. Negative input
        // is returned unchanged.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return pixel >= 0 ? Math.round(pixel / displayMetrics.density) : pixel;
    }

    //转换px
    public int dpToPixel(Context context, int dp) {
        // Multiplies by screen density and rounds; at density 3.0, 10dp give 30 pixels. Negative
        // input is returned unchanged.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return dp >= 0 ? Math.round(dp * displayMetrics.density) : dp;
    }

    //设置adapter中headerView
    private void initPersonInfoView() {
        // Inflates the header without a parent, looks up all header views, wires the click targets
        // to this activity's onClick, and then starts obtainUserInfo, plus checkFriend for other
        // users' pages.
        header = LayoutInflater.from(this).inflate(R.layout.lib_campus_relationship_person_info, null);
        headPic = ((CircleImageView) header.findViewById(R.id.person_info_head));
        mRdv = ((RxCobwebView) header.findViewById(R.id.spider_view));
        name = ((TextView) header.findViewById(R.id.person_info_name));

        radar_1 = ((TextView) header.findViewById(R.id.radar_1));
        radar_2 = ((TextView) header.findViewById(R.id.radar_2));
        radar_3 = ((TextView) header.findViewById(R.id.radar_3));
        radar_4 = ((TextView) header.findViewById(R.id.radar_4));
        radar_5 = ((TextView) header.findViewById(R.id.radar_5));
        radar_6 = ((TextView) header.findViewById(R.id.radar_6));

        mRadar = ((LinearLayout) header.findViewById(R.id.relationship_growth_radar));

        userType = ((TextView) header.findViewById(R.id.person_info_tv1));
        certSchool = ((TextView) header.findViewById(R.id.person_info_tv2));
        toCertification = ((TextView) header.findViewById(R.id.person_info_tv3));
        official = ((TextView) header.findViewById(R.id.person_info_tv4));
        toCertification.setOnClickListener(this);

        skill1 = ((TextView) header.findViewById(R.id.person_info_skill1));
        skill2 = ((TextView) header.findViewById(R.id.person_info_skill2));
        skill3 = ((TextView) header.findViewById(R.id.person_info_skill3));
        // Looked up here but given no text or visibility change anywhere in this class.
        skill4 = ((TextView) header.findViewById(R.id.person_info_flex_1));
        mWrapLayout = ((WrapLayout) header.findViewById(R.id.person_info_flex));
        applyState = ((TextView) header.findViewById(R.id.person_info_tv_apply));
        imgViState = ((ImageView) header.findViewById(R.id.person_info_imgVi_apply));
        imgViState.setOnClickListener(this);
        schoolAndProfession = ((TextView) header.findViewById(R.id.person_info_school_and_profession));
        dynamics = ((TextView) header.findViewById(R.id.detail_middle_dynamics));
        dynamics.setOnClickListener(this);
        friends = ((TextView) header.findViewById(R.id.detail_middle_friends));
        friends.setOnClickListener(this);
        store = ((TextView) header.findViewById(R.id.detail_middle_store));
        store.setOnClickListener(this);
        service = ((TextView) header.findViewById(R.id.detail_middle_resume));
        service.setOnClickListener(this);

        // Both requests start right after the views exist; growthSystemLabel and radarData are
        // started later, from the user-info callback.
        obtainUserInfo();
        if(!isOneself){
            checkFriend();
        }
    }

    //没有动态时显示空视图
    private void showNoneView() {
        // Only shows the empty view; nothing in this class hides it again.
        noneLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the growth labels for userId and hands them to mWrapLayout; with a null userId no
     * request is sent. A failure is only logged.
     */
    private void growthSystemLabel() {
        ListGrowthLabelGet.Request request = new ListGrowthLabelGet.Request();
        if (userId != null) {
            request.userId = Integer.parseInt(userId);
            Tina.build().call(request) //
                    .callBack(new TinaSingleCallBack<ListGrowthLabelGet>() {
                        @Override
                        public void onSuccess(ListGrowthLabelGet res) {
                            // Each group's labels get type i + 1, so the first group is type 1.
                            // Every label goes to the wrap layout, including null or empty ones.
                            // Only non-empty ones are collected into mGrowthLabels. Empty data
                            // yields an empty layout.
                            List<ListGrowthLabelDTO> data = res.data;
                            if (data == null) {
                                return;
                            }
                            List<String>             labels =null;
                            ArrayList<LabelType> list = new ArrayList<>();
                            // A new list is assigned rather than cleared, so each response
                            // replaces the previous labels completely.
                            mGrowthLabels = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                labels = data.get(i).labels;
                                if (labels == null) {
                                    continue;
                                }
                                for (int j = 0; j < labels.size(); j++) {
                                    LabelType label = new LabelType();
                                    label.setString(labels.get(j));
                                    label.setType(i + 1);
                                    list.add(label);
                                    if(labels.get(j)!=null&&!labels.get(j).isEmpty())
                                    mGrowthLabels.add(labels.get(j));
                                }
                            }
                            // Runs even when no group had labels, which passes an empty list and
                            // clears the layout.
                            mWrapLayout.setData(list, PersonalDetailActivity.this, 12, 5, 0, 5, 5, 10, 10, 0, 5);
                        }

                        @Override
                        public void onFail(TinaException e) {
                            Log.e("tag", " growthSystemLabel ---- onFail :  ");
                        }
                    }).request();
        }
    }

    //获取用户信息的接口
    private void obtainUserInfo() {
        // Fetches the base profile and fills the header from it. On the viewer's own page no
        // userId is put on the request; for other users a null userId also leaves it unset.
        ZcUserBaseInfoGet.Request request = new ZcUserBaseInfoGet.Request();
        // Only another user's page sets request.userId; parseInt throws if userId is not numeric.
        if (!isOneself) {
            if (userId != null) {
                request.userId = Integer.parseInt(userId);
            }
        }
        Tina.build().call(request) //
                .callBack(new TinaSingleCallBack<ZcUserBaseInfoGet>() {
                    @Override
                    public void onSuccess(ZcUserBaseInfoGet zcUserBaseInfoGet) {
                        if (zcUserBaseInfoGet != null) {
                            if(zcUserBaseInfoGet.data!=null) {
                                // Stored before any view is touched, so onClick can use it even if
                                // a later step in this callback fails.
                                userInfo = zcUserBaseInfoGet.data;
                                if (userInfo.userAvatar != null) {
                                    if (!userInfo.userAvatar.isEmpty()) {
                                        Picasso.with(PersonalDetailActivity.this).load(userInfo.userAvatar).placeholder(R.mipmap.lib_campus_framework_avatar_default_icon).into(headPic);
                                    }
                                }

                                name.setText(userInfo.userName);

                                //显示用户类型
                                if (userInfo.userType == 1) {
                                    if (userInfo.schoolAuth == 3) {
                                        userType.setText("学校用户");
                                        userType.setVisibility(View.VISIBLE);
                                    }
                                } else if (userInfo.userType == 2) {
                                    userType.setText("服务商");
                                    userType.setVisibility(View.VISIBLE);
                                    store.setVisibility(View.VISIBLE);
                                    radarData();
                                    mRadar.setVisibility(View.VISIBLE);

                                }
                                // official is a boxed value: 0 hides the badge, 1 shows it, and
                                // null or any other value leaves its visibility as it was.
                                if (userInfo.official != null) {
                                    if (userInfo.official == 0) {
                                        official.setVisibility(View.GONE);
                                    } else if (userInfo.official == 1) {
                                        official.setVisibility(View.VISIBLE);
                                    }
                                }
                                // schoolAuth 3 shows the school certification badge; otherwise,
                                // only on the viewer's own page and when schoolAuth is not 2, the
                                // link to certification appears.
                                if (userInfo.schoolAuth == 3) {
                                    certSchool.setVisibility(View.VISIBLE);
                                    certSchool.setText("学校认证");
                                } else if (isOneself && userInfo.schoolAuth != 2) {
                                    toCertification.setVisibility(View.VISIBLE);
                                }

                                // The three skill tags are shown in a chain: the second needs the
                                // first to be non-empty, and the third needs the second; an empty
                                // first category hides all three.
                                if (userInfo.category1Name != null) {
                                    if (!userInfo.category1Name.isEmpty()) {
                                        skill1.setText(userInfo.category1Name);
                                        skill1.setVisibility(View.VISIBLE);
                                        if (userInfo.category2Name != null) {
                                            if (!userInfo.category2Name.isEmpty()) {
                                                skill2.setText(userInfo.category2Name);
                                                skill2.setVisibility(View.VISIBLE);
                                                if (userInfo.category3Name != null) {
                                                    if (!userInfo.category3Name.isEmpty()) {
                                                        skill3.setText(userInfo.category3Name);
                                                        skill3.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Shown as school and major joined by " - "; if either is null the
                                // text is left unchanged.
                                if (userInfo.schoolName != null && userInfo.majorName != null) {
                                    schoolAndProfession.setText(userInfo.schoolName + " - " + userInfo.majorName);
                                }
                            }
                        }
                        // Runs after every success callback, even when the response or its data is
                        // null, so the labels load independently of the profile fields.
                        growthSystemLabel();
                    }

                    @Override
                    public void onFail(TinaException e) {
                        // Error code 1 is given a fixed no-network message; every other code shows
                        // the exception's own message and logs it.
                        if (e.getCode() == 1) {
                            ToastUtils.show(PersonalDetailActivity.this, "无网络连接，请连接网络后重试");
                        } else {
                            ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                            Log.e("tag", "onFail: "+e.getErrorMsg());
                        }
                    }
                }).request();
    }

    //个人中心好友相关实现
    private void checkFriend() {
        // Asks whether userId is already a friend; the result either enables the remove-friend
        // menu with state 3, or falls through to checkIsApply.
        CheckZcIsMyFriendGet.Request request = new CheckZcIsMyFriendGet.Request();
        if (userId != null) {
            request.friendId = Integer.parseInt(userId);
            Tina.build().call(request) //
                    .callBack(new TinaSingleCallBack<CheckZcIsMyFriendGet>() {
                        @Override
                        public void onSuccess(CheckZcIsMyFriendGet checkZcIsMyFriendGet) {
                            if (checkZcIsMyFriendGet != null) {
                                // success true means friends: the pending label is hidden, the
                                // icon becomes the chat icon, and state becomes 3.
                                if (checkZcIsMyFriendGet.success) {
                                    applyState.setVisibility(View.GONE);
                                    imgViState.setImageResource(R.mipmap.lib_campus_relationship_dialogue);
                                    state = 3;
                                    //是好友时显示菜单，点击弹出删除好友窗口
                                    toolbarView.setMenuVisibility(View.VISIBLE);
                                    toolbarView.setMenuIcon(R.mipmap.lib_campus_relationship_menu, new OnToolbarItemClickListener() {
                                        @Override
                                        public void onClick() {
                                            // The x offset is screen width minus 115dp and the
                                            // window is 100dp wide, so its right edge sits 15dp
                                            // from the screen edge; the y offset of -6dp pulls it
                                            // up over the toolbar.
                                            popupWindow.showAsDropDown(toolbarView, DensityUtils.getScreenWidth(PersonalDetailActivity.this) - DensityUtils.dp2px(PersonalDetailActivity.this,115),
                                                    -DensityUtils.dp2px(PersonalDetailActivity.this,6));
                                        }
                                    });

                                } else {
                                    // Not friends: the menu is hidden, which also covers the
                                    // recheck after removeFriend, and the pending-request check
                                    // decides between states 1 and 2.
                                    toolbarView.setMenuVisibility(View.GONE);
                                    checkIsApply();
                                }
                            }
                        }


                        @Override
                        public void onFail(TinaException e) {
                            if (e.getCode() == 1) {
                                ToastUtils.show(PersonalDetailActivity.this, "无网络连接，请连接网络后重试");
                            } else {
                                ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                            }
                        }
                    }).request();
        }
    }

    //个人中心好友申请状态相关实现
    private void checkIsApply() {
        // Called only when checkFriend finds no friendship; a null response leaves state, icon and
        // label unchanged.
        CheckZcIsApplyFriendGet.Request request = new CheckZcIsApplyFriendGet.Request();
        if (userId != null) {
            request.friendId = Integer.parseInt(userId);
            Tina.build().call(request) //
                    .callBack(new TinaSingleCallBack<CheckZcIsApplyFriendGet>() {
                        @Override
                        public void onSuccess(CheckZcIsApplyFriendGet checkZcIsApplyFriendGet) {
                            if (checkZcIsApplyFriendGet != null) {
                                // success true means a request is pending: pending icon, "申请中"
                                // text and state 2, so taps on the icon are ignored.
                                if (checkZcIsApplyFriendGet.success) {
                                    imgViState.setImageResource(R.mipmap.lib_campus_relationship_applying);
                                    applyState.setText("申请中");
                                    state = 2;
                                } else {
                                    // No pending request: the add icon is shown and state becomes
                                    // 1, so the next icon tap calls addFriend.
                                    imgViState.setImageResource(R.mipmap.lib_campus_relationship_apply);
                                    applyState.setVisibility(View.GONE);
                                    state = 1;
                                }
                            }

                        }

                        @Override
                        public void onFail(TinaException e) {
                            ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                        }
                    }).request();
        }
    }

    //转换百分比
    public float[] percent2float(int[] percents) {
        // Converts the 0–100 scores into chart levels from 0 to 5 by dividing by 20; for example
        // 70 gives 3.5 and 100 gives 5.0.
        float[] floats = new float[percents.length];
        for (int i = 0; i < percents.length; i++) {
            floats[i] = percents[i];

        }
        for (int i = 0; i < percents.length; i++) {
            // Zero becomes 0.05 so the axis keeps a visible point, values above 5 are capped (120
            // gives 6, stored as 5), and negative inputs stay negative.
            floats[i] = floats[i] / 20;
            if(floats[i] == 0){
                floats[i] = 0.05f;
            }
            if (floats[i] > 5) {
                floats[i] = 5;
            }
        }
        return floats;
    }

    /**
     * Requests the growth properties and only writes each field to the log; nothing in the view
     * changes.
     */
    private void radarData2(){
        Log.e("ggg", "radarData2:================================================= ");
        GetGrowthPropertiesGet.Request request = new GetGrowthPropertiesGet.Request();
        request.userId = Integer.parseInt(userId);
        Log.e("ggg", "radarData2:===================="+request.userId+"============================= ");

        Tina.build().call(request) //
                .callBack(new TinaSingleCallBack<GetGrowthPropertiesGet>() {
                    @Override
                    public void onSuccess(GetGrowthPropertiesGet response) {
                        Log.e("ggg", "onSuccess:================================================= ");
                        GetGrowthPropertiesDTO data = response.data;
                        Log.e("ggg", "radarData2: "+data.businessAcumen );
                        Log.e("ggg", "radarData2: "+data.creditworthiness );
                        Log.e("ggg", "radarData2: "+data.engagement );
                        Log.e("ggg", "radarData2: "+data.leadership );
                        Log.e("ggg", "radarData2: "+data.learning );
                        Log.e("ggg", "radarData2: "+data.proficiency );

                    }

                    @Override
                    public void onFail(TinaException exception) {
                        Log.e("ggg", "onFail:================================================= ");
                    }
                }).request();

    }
    /**
     * Loads six growth scores for a service provider, draws them on the cobweb chart and writes
     * each score next to its name in the six labels; a null userId skips the request and null data
     * changes nothing.
     */
    private void radarData() {
        Log.e("tag", "radarData: ");
        GetGrowthPropertiesGet.Request request = new GetGrowthPropertiesGet.Request();
        if (userId != null) {
            request.userId = Integer.parseInt(userId);
            Tina.build().call(request) //
                    .callBack(new TinaSingleCallBack<GetGrowthPropertiesGet>() {
                        @Override
                        public void onSuccess(GetGrowthPropertiesGet response) {
                            GetGrowthPropertiesDTO data = response.data;
                            if (data == null) {
                                return;
                            }

                            ArrayList<RxCobwebView.ModelSpider> spiders_data = new ArrayList<>();
                            // Entries here are paired by index with spiderLevels on the next
                            // line, so the two arrays must keep the same order and length (six).
                            String[] spiderNames = new String[]{"经营潜质", "信誉度", "敬业度", "专业度", "学习潜质", "领导潜质"};
                            int[] spiderLevels = new int[]{data.businessAcumen, data.creditworthiness, data.engagement, data.proficiency, data.learning, data.leadership};
                            // Chart levels go through percent2float, while the text labels below
                            // keep the raw scores; businessAcumen 60 draws at level 3.0 and reads
                            // as 60.
                            float[] spiderRealLevels = percent2float(spiderLevels);
                            for (int i = 0; i < spiderNames.length; i++) {
                                spiders_data.add(new RxCobwebView.ModelSpider(spiderNames[i], spiderRealLevels[i]));
                            }
                            mRdv.setSpiderList(spiders_data);

                            // The labels use the name indices 0, 5, 4, 3, 2, 1: radar_1 is
                            // business, radar_2 leadership, radar_3 learning, radar_4 proficiency,
                            // radar_5 engagement and radar_6 credit.
                            radar_1.setText(spiderNames[0]+":"+data.businessAcumen);
                            radar_2.setText(spiderNames[5]+":"+data.leadership);
                            radar_3.setText(spiderNames[4]+":"+data.learning);
                            radar_4.setText(spiderNames[3]+":"+data.proficiency);
                            radar_5.setText(spiderNames[2]+":"+data.engagement);
                            radar_6.setText(spiderNames[1]+":"+data.creditworthiness);
                        }

                        @Override
                        public void onFail(TinaException e) {
                            ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                        }
                    }).request();
        }
    }


    /**
     * Sends a friend request and, once the call succeeds, moves the page to pending state 2
     * without checking a success flag in the response.
     */
    private void addFriend() {
        SaveZcFriendRequestPost.Request request = new SaveZcFriendRequestPost.Request();
        if (userId != null) {
            request.friendId = Integer.parseInt(userId);
        }
        Tina.build().call(request) //
                .callBack(new TinaSingleCallBack<SaveZcFriendRequestPost>() {
                    @Override
                    public void onSuccess(SaveZcFriendRequestPost saveZcFriendRequestPost) {
                        // State 2 makes later icon taps do nothing until a check or an event
                        // changes it; the ApplyEvent lets other subscribers react to the new
                        // request.
                        state = 2;
                        imgViState.setImageResource(R.mipmap.lib_campus_relationship_applying);
                        applyState.setVisibility(View.VISIBLE);
                        applyState.setText("申请中");
                        EventBus.getDefault().post(new ApplyEvent());

                    }

                    @Override
                    public void onFail(TinaException e) {
                        ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                    }
                }).request();
    }

    /**
     * Loads a single page of up to 100 posts for userId and appends them to the shared list; no
     * further pages are requested.
     */
    private void obtainDynamicsList() {
        ListZcHomeTrendActionGet.Request request = new ListZcHomeTrendActionGet.Request();
        if (userId != null) {
            request.homeUserId = Integer.parseInt(userId);
        }
        // Page numbering starts at 1 here; there is no paging code, so a user's posts beyond the
        // hundredth are not shown.
        request.pageNo = 1;
        request.pageSize = 100;
        Tina.build().call(request) //
                .callBack(new TinaSingleCallBack<ListZcHomeTrendActionGet>() {
                    @Override
                    public void onSuccess(ListZcHomeTrendActionGet listZcHomeTrendActionGet) {
                        if (listZcHomeTrendActionGet != null) {
                            // Non-empty data is appended and the wrapper refreshed; empty or null
                            // data shows the empty view, and a null response does neither.
                            if (listZcHomeTrendActionGet.data != null && !listZcHomeTrendActionGet.data.isEmpty()) {
                                for (HomeTrendActionData datum : listZcHomeTrendActionGet.data) {
                                    dynamicsData.add(datum);
                                }
                                wrapperAdapter.notifyDataSetChanged();
                            } else {
                                showNoneView();
                            }
                        }
                    }


                    @Override
                    public void onFail(TinaException e) {
                        if (e.getCode() == 1) {
                            ToastUtils.show(PersonalDetailActivity.this, "无网络连接，请连接网络后重试");
                        } else {
                            ToastUtils.show(PersonalDetailActivity.this, e.getErrorMsg());
                        }

                    }
                }).request();
    }


    /**
     * Each header click target routes by view id; several branches depend on isOneself and on a
     * non-null userId.
     */
    @Override
    public void onClick(View v) {
        // R.id values are not constants in a library module, so no switch here
        int id = v.getId();
        if (id == R.id.person_info_imgVi_apply) {
            // Only states 3 and 1 react. While the state is pending (2) or unknown (-1) the tap is
            // ignored. Opening the chat reads userInfo, which is filled by the separate user-info
            // request. Until that request has delivered, the tap is ignored.
            if (state == 3) {
                if (userInfo == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/im/transform")
                        .withBoolean("isGroup", false)
                        .withString("id", "" + userInfo.userId)
                        .withString("name", userInfo.userName)
                        .navigation();
            } else if (state == 1) {
                addFriend();
            }
        } else if (id == R.id.detail_middle_dynamics) {
            // The own page opens the personal post list with a fixed title; other users' pages
            // pass userId to the relationship post list.
            if (isOneself) {
                ARouter.getInstance().build("/mine/dynamic_list").withString("TITLE", "我的动态").navigation();
            } else {
                if (userId != null) {
                    ARouter.getInstance().build("/relationship/dynamics_list").withString("userId", userId).navigation();
                }
            }
        } else if (id == R.id.detail_middle_friends) {
            if (isOneself) {
                ARouter.getInstance().build("/relationship/friendList").withString("flag", "personalPage").navigation();
            } else {
                if (userId != null) {
                    ARouter.getInstance().build("/relationship/friendList").withString("userId", userId).withString("flag", "personalPage").navigation();
                }
            }
        } else if (id == R.id.detail_middle_store) {
            if (userId != null) {
                // Passes the profile's shopState along with the userId; this entry is made visible
                // only for userType 2.
                ARouter.getInstance().build("/hybrid/store").withString("userId", userId).withInt("shopState",userInfo.shopState).navigation();
            }
        } else if (id == R.id.detail_middle_resume) {
            if (userId != null) {
                ARouter.getInstance().build("/hybrid/preview").withString("userId", userId).navigation();
            }
        } else if (id == R.id.person_info_tv3) {
            //进入学校认证
            ARouter.getInstance().build("/account/schoolCertification").withString("flag", "personalDetail").navigation();
        }
    }


    /**
     * Simple bean holding a name and an id with plain getters and setters.
     */
    public class Book {
        private String name;
        private int    id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Lets any poster of PersonalDetailFinishEvent close this screen.
     */
    @Subscribe
    public void onEvent(PersonalDetailFinishEvent event) {
        finish();
    }

    /**
     * Reloads the profile when the user info changes; this refills the header and starts
     * growthSystemLabel again, plus radarData for service providers.
     */
    @Subscribe
    public void onEvent(PersonalInfoUpdateEvent event) {
        obtainUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no bus events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
