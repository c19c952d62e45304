/*
 * Shows a form that collects a name, city, school, major and enrolment date, and submits it either
 * as a new base-info record or as an update to the stored profile. Five text watchers each keep
 * one completion flag and recolour the commit button. The commit handler checks those flags, the
 * loading guard and the injected flag to decide whether to skip ahead, post, put, or ask first
 * through a dialog. City, school and major arrive from picker activities through onActivityResult
 * and are held until a successful profile fetch clears them. After each successful save the
 * profile is fetched again, stored in User, announced over EventBus, and the screen routes to the
 * skill or school certification page depending on the school auth value.
 */
package com.telnoren.campus.acount.activity.base_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.bean.CityInfo;
import com.telnoren.campus.acount.custom_view.LimitEditText;
import com.telnoren.campus.acount.dialog.BaseInfoDialog;
import com.telnoren.campus.acount.event.BaseInfoFinishEvent;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.community.listAllZcMajor.ChildAllData;
import com.telnoren.campus.community.listZcCampusInfo.CampusInfoData;
import com.telnoren.campus.community.zcUserBaseInfo.ZcUserBaseInfoGet;
import com.telnoren.campus.community.zcUserBaseInfo.ZcUserBaseInfoPost;
import com.telnoren.campus.community.zcUserBaseInfo.ZcUserBaseInfoPut;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.event.UserInfoChangeEvent;
import com.telnoren.campus.framework.event.im.IMEventFactory;
import com.telnoren.campus.framework.event.push.PushEventFactory;
import com.telnoren.campus.framework.user.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description : 基本信息(注册)
 */
@Route(path = "/account/baseInfo")
public class BaseInfoActivity extends ActivityDelegate implements View.OnClickListener {

    /**
     * Filled by ARouter.inject from the "flag" extra. "personal" selects the profile-edit flow,
     * any other non-null value selects the first-time submit flow, and null leaves the commit
     * branch with nothing to send.
     */
    @Autowired
    public String flag;//判断进入页面的flag personal 个人中心
    private LimitEditText etName;
    private TextView tvSchool;
    private TextView tvCity;
    private TextView tvProfession;
    private TextView tvEnterTime;
    private CityInfo cityInfo; //选择完 城市信息
    private CampusInfoData campusInfo;//选择完 学校信息
    private Button btCommit;
    /**
     * The five isInput flags mirror whether each field's text is non-empty. The watchers set them,
     * and the commit click requires all five to be true.
     */
    private boolean isInputName;
    private boolean isInputCity;
    private boolean isInputSchool;
    private boolean isInputProfession;
    private boolean isInputEnterTime;
    private ProgressBar progressBar;
    /**
     * Set to true when a request starts and back to false on every failure path and after
     * navigation, so repeated taps on commit cannot start a second request while one is pending.
     */
    private boolean loading;
    /**
     * In the personal flow this is read from User in initView and reloaded by resSet after each
     * successful fetch. It serves as the baseline for change detection and as the fallback for
     * fields that have no new picker result.
     */
    private UserInfoBean userInfoBean; // 个人中心返回用户信息
    /**
     * Like cityInfo and campusInfo, this stays null until its picker returns RESULT_OK. A null
     * value means the field was not reselected since the last resSet.
     */
    private ChildAllData profession;
    private TimePickerView timePickerView;
    /**
     * Holds the last date formatted by the picker as yyyy-MM-dd, which is the same text written
     * into tvEnterTime.
     */
    private String enterTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_base_info);

        //设置状态栏的字体颜色为深色
        CommonUtils.setStatusBarFontDark(this, true);
        //沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status bar colouring requires API 21 or higher, so older devices skip this call.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lib_campus_account_ffd442));
        }
        //页面跳转注解初始化
        ARouter.getInstance().inject(this);
        //事件注册
        EventBus.getDefault().register(this);
        //初始化控件
        initView();
        //更新最近用户信息
        upUserInfo();
    }

    /**
     * 输入框等数据控件初始化
     */
    private void initView() {
        // The title is given the same colour as the status bar so the header blends into it.
        TextView tvTitle = (TextView) findViewById(R.id.header_title);
        tvTitle.setText("欢迎进入八戒校园");
        tvTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.lib_campus_account_ffd442));

        etName = (LimitEditText) findViewById(R.id.base_info_name);
        etName.addTextChangedListener(nameWatcher);
        // The custom filter runs first and drops single spaces or newlines. LengthFilter then caps
        // the name at 20 characters.
        etName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
        etName.setHint(setHint("请填写您的真实姓名"));

        tvSchool = (TextView) findViewById(R.id.activity_base_info_school);
        tvSchool.addTextChangedListener(schoolWatcher);
        tvSchool.setHint(setHint("请选择您学校的名称"));
        tvSchool.setOnClickListener(this);

        tvCity = (TextView) findViewById(R.id.activity_base_info_city);
        tvCity.addTextChangedListener(cityWatcher);
        tvCity.setHint(setHint("请选择您所在城市"));
        tvCity.setOnClickListener(this);

        tvProfession = (TextView) findViewById(R.id.activity_base_info_profession);
        tvProfession.setHint(setHint("请填写就读专业"));
        tvProfession.addTextChangedListener(professionWatcher);
        tvProfession.setOnClickListener(this);

        tvEnterTime = (TextView) findViewById(R.id.activity_base_info_enterTime);
        tvEnterTime.setHint(setHint("请选择入学时间"));
        tvEnterTime.addTextChangedListener(enterTimeWatcher);
        tvEnterTime.setOnClickListener(this);

        btCommit = (Button) findViewById(R.id.activity_base_info_commit);
        btCommit.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.activity_base_info_progress);

        // Prefilling happens after the watchers are attached. Setting the texts therefore fires
        // each watcher, which sets the isInput flags and can turn the button yellow for a profile
        // that is already complete.
        if (flag != null) {
            if (flag.equals("personal")) {
                findViewById(R.id.header_left).setOnClickListener(this);
                //首先从本地读取个人信息 然后再更新UI
                userInfoBean = User.getInstance().getUserInfo();
                etName.setText(userInfoBean.getUserName());
                tvSchool.setText(userInfoBean.getSchoolName());
                tvCity.setText(userInfoBean.getCityName());
                tvProfession.setText(userInfoBean.getMajorName());
                tvEnterTime.setText(userInfoBean.getEnterDate());
            } else {
                // In the first-time flow the back button is hidden and gets no click listener, so
                // the user can leave only by submitting or through the system back key.
                findViewById(R.id.header_left).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置提示 字体大小 转换成SpannedString
     */
    private SpannedString setHint(String source) {
        // Builds a styled hint so the placeholder appears at 13sp, independent of the field's own
        // text size.
        SpannableString span = new SpannableString(source);
        //设置字体大小 true表示单位是sp
        AbsoluteSizeSpan spSizeHeight = new
                AbsoluteSizeSpan(13, true);
        // The size span covers the whole string, from 0 to length. With EXCLUSIVE_INCLUSIVE, text
        // appended at the end would take the size as well.
        span.setSpan(spSizeHeight, 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The SpannableString is converted to an immutable SpannedString before it is handed to
        // setHint.
        return new SpannedString(span);
    }

    /**
     * 过滤输入信息 空格 回车不作记录
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" replaces the inserted text with nothing, and returning null accepts it
            // unchanged. Only an inserted chunk that is exactly one space or exactly one newline
            // is dropped. Longer pasted text that contains spaces passes through.
            if (source.equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            } else {
                return null;
            }
        }
    };

    /**
     * 姓名输入框动态监听
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text counts as filled. The button turns yellow only when the other
            // four flags are already true. Emptying the field turns it grey at once, whatever the
            // other flags are.
            if (s.length() > 0) {
                isInputName = true;
                if (isInputCity && isInputSchool && isInputProfession && isInputEnterTime) {
                    btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);
                }
            } else {
                isInputName = false;
                btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);
            }
        }
    };

    /**
     * 城市输入框动态监听
     */
    private TextWatcher cityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the name watcher. The text is normally set from the city picker result
            // or from the stored profile, not typed by the user.
            if (s.length() > 0) {
                isInputCity = true;
                if (isInputName && isInputSchool && isInputProfession && isInputEnterTime) {
                    btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);
                }
            } else {
                isInputCity = false;
                btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);
            }
        }
    };

    /**
     * 学校输入框动态监听
     */
    private TextWatcher schoolWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the name watcher, applied to the school field.
            if (s.length() > 0) {
                isInputSchool = true;
                if (isInputName && isInputCity && isInputProfession && isInputEnterTime) {
                    btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);
                }
            } else {
                isInputSchool = false;
                btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);
            }
        }
    };

    /**
     * 专业输入框动态监听
     */
    private TextWatcher professionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the name watcher, applied to the major field.
            if (s.length() > 0) {
                isInputProfession = true;
                if (isInputName && isInputCity && isInputSchool && isInputEnterTime) {
                    btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);
                }
            } else {
                isInputProfession = false;
                btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);
            }
        }
    };

    /**
     * 入学时间输入框动态监听
     */
    private TextWatcher enterTimeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the name watcher. The text comes from the time picker as yyyy-MM-dd or
            // from the stored enter date.
            if (s.length() > 0) {
                isInputEnterTime = true;
                if (isInputName && isInputCity && isInputSchool && isInputProfession) {
                    btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);
                }
            } else {
                isInputEnterTime = false;
                btCommit.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_base_info_commit) {//提交
            // The keyboard is hidden before validation so that the toast or the progress bar is
            // not covered by it.
            CommonUtils.hideSoftKeyboard(this);
            // The button colour is only visual. This check on all five flags is what actually
            // gates submission.
            if (isInputCity && isInputSchool && isInputName && isInputProfession && isInputEnterTime) {
                if (!loading) {
                    if (flag != null) {
                        if (flag.equals("personal")) {
                            //判断是否有执行网络请求的操作信息
                            if (campusInfo == null && cityInfo == null && profession == null && etName.getText().toString().equals(userInfoBean.getUserName())
                                    && tvEnterTime.getText().toString().equals(userInfoBean.getEnterDate())) {
                                if (userInfoBean.getSchoolAuth() == 3) {
                                    ARouter.getInstance().build("/account/skill").withString("flag", "personal").navigation();
                                } else {
                                    ARouter.getInstance().build("/account/schoolCertification").withString("flag", "personal").navigation();
                                }
                            } else if (campusInfo == null && cityInfo != null && profession == null && etName.getText().toString().equals(userInfoBean.getUserName())
                                    && tvEnterTime.getText().toString().equals(userInfoBean.getEnterDate())) {
                                putUserInfo();
                                loading = true;
                                progressBar.setVisibility(View.VISIBLE);
                            } else if (userInfoBean.getSchoolAuth() == 2 || userInfoBean.getSchoolAuth() == 3) {
                                showDialog();
                            } else {
                                putUserInfo();
                                loading = true;
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-null flag other than "personal" creates the record through
                            // postBaseInfo instead of updating it.
                            postBaseInfo();
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                Toast.makeText(this, "请填入必填信息", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.activity_base_info_city) {//城市
            // Each picker is started for a result. The request code chooses which branch of
            // onActivityResult reads the returned extra.
            ARouter.getInstance().build("/account/selectCity").withString("flag", "baseInfo").navigation(this, CITY_SELECT_INT);
        } else if (id == R.id.activity_base_info_school) {//学校
            ARouter.getInstance().build("/account/selectSchool").navigation(this, SCHOOL_SELECT_INT);
        } else if (id == R.id.activity_base_info_profession) {//专业
            ARouter.getInstance().build("/account/profession").navigation(this, PROFESSION_SELECT_INT);
        } else if (id == R.id.header_left) {//返回退出
            finish();
        } else if (id == R.id.activity_base_info_enterTime) {//选择入学时间
            showTimePickerView();
        }
    }

    /**
     * These request codes pair each picker launch with its result branch: 100 for city, 101 for
     * school, 102 for major.
     */
    private final int CITY_SELECT_INT = 100;
    private final int SCHOOL_SELECT_INT = 101;
    private final int PROFESSION_SELECT_INT = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result code other than RESULT_OK, leaves the previous
        // selection and text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CITY_SELECT_INT) {
                // Setting the text below triggers cityWatcher, which updates isInputCity. Holding
                // cityInfo non-null marks the city as reselected for the commit decision.
                cityInfo = (CityInfo) data.getSerializableExtra("city");
                tvCity.setText(cityInfo.getRegionname());
            } else if (requestCode == SCHOOL_SELECT_INT) {
                campusInfo = (CampusInfoData) data.getSerializableExtra("school");
                tvSchool.setText(campusInfo.campusName);
            } else if (requestCode == PROFESSION_SELECT_INT) {
                profession = (ChildAllData) data.getSerializableExtra("profession");
                tvProfession.setText(profession.majorName);
            }
        }
    }

    /**
     * 提交基本信息
     */
    private void postBaseInfo() {
        // cityInfo and campusInfo come from picker results, or from the stored user info when no
        // new selection is held. Profession is optional here and is sent only when chosen.
        ZcUserBaseInfoPost.Request request = new ZcUserBaseInfoPost.Request();
        // The name and enter date are always taken from the visible text. City and school fall
        // back to the stored profile when no picker result is held.
        request.userName = etName.getText().toString();
        if (cityInfo != null) {
            request.cityId = cityInfo.getRegionid();
            request.cityName = cityInfo.getRegionname();
            request.provinceId = cityInfo.getParentid();
            request.provinceName = cityInfo.getParentname();
        } else {
            request.cityId = userInfoBean.getCityId();
            request.cityName = userInfoBean.getCityName();
            request.provinceId = userInfoBean.getProvinceId();
            request.provinceName = userInfoBean.getProvinceName();
        }
        if (profession != null) {
            request.majorId = profession.majorId;
            request.majorName = profession.majorName;
        }
        if (campusInfo != null) {
            request.schoolId = campusInfo.cid;
            request.schoolName = campusInfo.campusName;
        } else {
            request.schoolId = userInfoBean.getSchoolId();
            request.schoolName = userInfoBean.getSchoolName();
        }
        request.enterDate = tvEnterTime.getText().toString();
        // The request runs asynchronously. Only the success branch keeps loading set to true,
        // because obtainUserInfo clears it after it navigates.
        Tina.build().call(request).callBack(new TinaSingleCallBack<ZcUserBaseInfoPost>() {
            @Override
            public void onSuccess(ZcUserBaseInfoPost data) {
                if (data != null) {
                    if (data.success) {
                        //提交成功 请求最近的用户信息 更新 再跳转
                        obtainUserInfo();
                        // The toast appears right away, while the follow-up profile fetch is still
                        // pending.
                        Toast.makeText(BaseInfoActivity.this, "信息保存成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BaseInfoActivity.this, "信息上传失败！", Toast.LENGTH_SHORT).show();
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(BaseInfoActivity.this, "There is something wrong", Toast.LENGTH_SHORT).show();
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(TinaException exp) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(BaseInfoActivity.this, exp.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();
    }

    @Subscribe
    public void onEvent(BaseInfoFinishEvent baseInfoFinishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        //取消注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接口更新 个人信息
     */
    private void putUserInfo() {
        // Builds a full update. Each field sends either the newly picked value or the stored
        // profile value, so unchanged fields keep their current server values.
        ZcUserBaseInfoPut.Request request = new ZcUserBaseInfoPut.Request();
        // This local variable shadows the field. It reads the current User profile at call time
        // rather than the baseline captured earlier.
        UserInfoBean userInfoBean = User.getInstance().getUserInfo();
        if (userInfoBean != null) {
            // pid identifies the record to update and is copied only when a stored profile exists.
            request.pid = userInfoBean.getPid();
        }
        request.userName = etName.getText().toString();
        if (campusInfo != null) {//学校重新选择 或者未更新
            request.schoolId = campusInfo.cid;
            request.schoolName = campusInfo.campusName;
        } else {
            request.schoolId = userInfoBean.getSchoolId();
            request.schoolName = userInfoBean.getSchoolName();
        }
        if (cityInfo != null) {
            request.cityId = cityInfo.getRegionid();
            request.cityName = cityInfo.getRegionname();
            request.provinceId = cityInfo.getParentid();
            request.provinceName = cityInfo.getParentname();
        } else {
            request.cityId = userInfoBean.getCityId();
            request.cityName = userInfoBean.getCityName();
            request.provinceId = userInfoBean.getProvinceId();
            request.provinceName = userInfoBean.getProvinceName();
        }

        // Unlike postBaseInfo, an update always sends a major, falling back to the stored one when
        // none was picked.
        if (profession != null) {
            request.majorId = profession.majorId;
            request.majorName = profession.majorName;
        } else {
            request.majorId = userInfoBean.getMajorId();
            request.majorName = userInfoBean.getMajorName();
        }
        request.enterDate = tvEnterTime.getText().toString();
        // The callbacks mirror postBaseInfo: success hands off to obtainUserInfo, and each failure
        // path clears loading and hides the progress bar.
        Tina.build().call(request).callBack(new TinaSingleCallBack<ZcUserBaseInfoPut>() {
            @Override
            public void onSuccess(ZcUserBaseInfoPut data) {
                if (data != null) {
                    if (data.success) {
                        //提交成功 请求最近的用户信息 更新 再跳转
                        obtainUserInfo();
                        Toast.makeText(BaseInfoActivity.this, "信息保存成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BaseInfoActivity.this, "信息上传失败！", Toast.LENGTH_SHORT).show();
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(BaseInfoActivity.this, "There is something wrong", Toast.LENGTH_SHORT).show();
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(TinaException exp) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(BaseInfoActivity.this, exp.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();

    }

    /**
     * 查询信息并更新
     */
    private void upUserInfo() {
        // Runs once from onCreate to refresh the stored profile. On success it reloads
        // userInfoBean through resSet, so later commit comparisons use server data rather than the
        // cached copy that initView displayed.
        ZcUserBaseInfoGet.Request request = new ZcUserBaseInfoGet.Request();
        Tina.build().call(request).callBack(
                new TinaSingleCallBack<ZcUserBaseInfoGet>() {
                    @Override
                    public void onSuccess(ZcUserBaseInfoGet data) {
                        // Both the response and its data payload must be present. Otherwise only a
                        // toast is shown, and the cached profile stays as it was.
                        if (data != null && data.data != null) {
                            //更新用户信息
                            UserInfoBean userInfo = User.nodeScheme2POJO(data.data);
                            User.getInstance().setUserInfo(userInfo);
                            //触发IM初始化链接
                            IMEventFactory.postConnectionEvent();
                            //触发push初始化
                            PushEventFactory.postInitPush();
                            //发布个人信息更新通知
                            EventBus.getDefault().post(new UserInfoChangeEvent(System.currentTimeMillis()));
                            //资源置空 内存释放
                            resSet();
                        } else {
                            Toast.makeText(BaseInfoActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(TinaException exp) {
                        // No request has set loading at this point, so resetting it here only
                        // keeps the state consistent.
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(BaseInfoActivity.this, exp.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
        ).request();
    }

    /**
     * 查询信息并更新 然后跳转
     */
    private void obtainUserInfo() {
        // Called only after a successful post or put. It stores the fresh profile, fires the same
        // IM, push and change events as upUserInfo, and then routes onward.
        ZcUserBaseInfoGet.Request request = new ZcUserBaseInfoGet.Request();
        Tina.build().call(request).callBack(
                new TinaSingleCallBack<ZcUserBaseInfoGet>() {
                    @Override
                    public void onSuccess(ZcUserBaseInfoGet data) {
                        if (data != null && data.data != null) {
                            //更新用户信息
                            UserInfoBean userInfo = User.nodeScheme2POJO(data.data);
                            User.getInstance().setUserInfo(userInfo);
                            //触发IM初始化链接
                            IMEventFactory.postConnectionEvent();
                            //触发push初始化
                            PushEventFactory.postInitPush();
                            //发布个人信息更新通知
                            EventBus.getDefault().post(new UserInfoChangeEvent(System.currentTimeMillis()));
                            //资源置空 内存释放
                            resSet();
                            // In the personal flow the route depends on the auth value of the
                            // freshly fetched profile and carries flag "personal". The other
                            // branches read the field, which resSet has just reloaded from User.
                            if (flag != null) {
                                if (flag.equals("personal")) {
                                    if (userInfo.getSchoolAuth() == 3) {// 个人中心 实名认证 跳转
                                        ARouter.getInstance().build("/account/skill").withString("flag", "personal").navigation();
                                    } else {
                                        ARouter.getInstance().build("/account/schoolCertification").withString("flag", "personal").navigation();
                                    }
                                } else {
                                    // 首次进入跳转 学校认证界面 是否学校实名认证
                                    if (userInfoBean.getSchoolAuth() == 3) {
                                        ARouter.getInstance().build("/account/skill").navigation();
                                    } else {
                                        ARouter.getInstance().build("/account/schoolCertification").navigation();
                                    }
                                }
                            } else {
                                // 首次进入跳转 增加技能界面 是否学校实名认证
                                if (userInfoBean.getSchoolAuth() == 3) {
                                    ARouter.getInstance().build("/account/skill").navigation();
                                } else {
                                    ARouter.getInstance().build("/account/schoolCertification").navigation();
                                }
                            }
                            // loading is cleared only after navigation has been started, so the
                            // commit button stays inert during the whole save-then-fetch sequence.
                            loading = false;
                            progressBar.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(BaseInfoActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                            loading = false;
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(TinaException exp) {
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(BaseInfoActivity.this, exp.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
        ).request();
    }

    /**
     * 提示更新弹窗
     */
    private void showDialog() {
        // The dialog is shown before its listener is attached. The callback is set right away on
        // the same thread, before the user can tap anything.
        final BaseInfoDialog dialog = new BaseInfoDialog(this);
        dialog.show();
        dialog.setBaseDialogInterface(new BaseInfoDialog.BaseDialogInterface() {
            @Override
            public void sure() {
                // This path shows the progress bar but does not set loading, so the commit guard
                // does not block taps made while this request is pending.
                putUserInfo();
                progressBar.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }


    /**
     * 时间选择器
     */
    private void showTimePickerView() {
        //默认选中时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (2015, 8, 1) opens the picker on 1 September 2015.
        startDate.set(2015, 8, 1);

        //控制时间范围
        Calendar endDate = Calendar.getInstance();
        // The upper bound is yesterday. Calendar is lenient, so on the 1st of a month day 0 rolls
        // back to the last day of the previous month.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);

        Calendar minDate = Calendar.getInstance();
        // With zero-based months, (1950, 1, 1) sets the earliest selectable date to 1 February
        // 1950.
        minDate.set(1950, 1, 1);

        //时间选择器
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The yyyy-MM-dd format, for example 2016-09-01, is the same text that the commit
                // click compares with the stored enter date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                enterTime = sdf.format(date);
                tvEnterTime.setText(enterTime);
            }
        }).setDate(startDate).setRangDate(minDate, endDate).setLayoutRes(R.layout.lib_campus_account_time_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker invoke onTimeSelect with the current wheel
                        // values. The picker is then dismissed.
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false).setDividerColor(ContextCompat.getColor(this, R.color.lib_campus_account_dcdcdc)).setLineSpacingMultiplier(1.6f).build();

        // A new picker is built on every click, replacing the previous timePickerView instance.
        timePickerView.show();
    }

    /**
     * 资源置空
     */
    private void resSet() {
        // Reloads the baseline from User and clears all three picker selections. Later commits
        // then treat the fields as unchanged until they are reselected.
        userInfoBean = User.getInstance().getUserInfo();
        campusInfo = null;
        cityInfo = null;
        profession = null;
    }


}
