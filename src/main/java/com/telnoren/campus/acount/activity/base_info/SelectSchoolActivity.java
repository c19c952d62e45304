/*
 * Lets the user pick a school by searching the server and returns the choice to the caller. Each
 * non-empty edit of the search field sends a request with the typed text as campusInfoName. A
 * successful response replaces the contents of campusInfo, which the RecyclerView adapter
 * displays. Emptying the field or tapping the delete icon clears the results, and the icon also
 * collapses the search field back to its label. Tapping a result puts that CampusInfoData under
 * the "school" extra, sets RESULT_OK and finishes.
 */
package com.telnoren.campus.acount.activity.base_info;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.adapter.SchoolListAdapter;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.community.listZcCampusInfo.CampusInfoData;
import com.telnoren.campus.community.listZcCampusInfo.ListZcCampusInfoGet;
import com.telnoren.campus.framework.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/account/selectSchool")
public class SelectSchoolActivity extends ActivityDelegate implements View.OnClickListener {

    private EditText searchEt;
    private FrameLayout frameLayout;
    private TextView tvSearch;
    private ImageView delete;
    private RecyclerView recyclerView;

    /**
     * Current search results. The adapter holds this same list, so each response clears and
     * refills it in place instead of reassigning it.
     */
    private List<CampusInfoData> campusInfo;
    private SchoolListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_select_school);

        //设置状态栏样式
        CommonUtils.setStatusBarFontDark(this, true);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.lib_campus_account_fecf2f));
        }

        ARouter.getInstance().inject(this);

        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.header_title);
        tvTitle.setText("选择学校");
        tvTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.lib_campus_account_fecf2f));
        findViewById(R.id.header_left).setOnClickListener(this);

        searchEt = (EditText) findViewById(R.id.account_school_et);
        searchEt.addTextChangedListener(searchEtWatcher);
        delete = (ImageView) findViewById(R.id.account_school_delete);
        delete.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.account_school_search_frameLayout);
        tvSearch = (TextView) findViewById(R.id.account_school_search);
        tvSearch.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.account_school_recycler);

        campusInfo = new ArrayList<>();
        adapter = new SchoolListAdapter(this, campusInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setSchoolItemClickListener(new SchoolListAdapter.SchoolItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent();
                // position indexes campusInfo, the adapter's list. The keyboard opened for the
                // search field is hidden before the screen finishes.
                intent.putExtra("school", campusInfo.get(position));
                setResult(RESULT_OK, intent);
                CommonUtils.hideSoftKeyboard(SelectSchoolActivity.this);
                finish();
            }
        });
    }

    /**
     * Each call issues its own asynchronous request. The list shown is whatever the last handled
     * successful response contained.
     */
    private void searchSchool(String keyWord) {
        ListZcCampusInfoGet.Request request = new ListZcCampusInfoGet.Request();
        //region 请求参数注入
        request.campusInfoName = keyWord;
        //endregion

        Tina.build().call(request)
                .callBack(new TinaSingleCallBack<ListZcCampusInfoGet>() {
                    @Override
                    public void onSuccess(ListZcCampusInfoGet response) {
                        //数据处理
                        if (response!=null&&response.data != null) {
                            // Clearing first makes each response replace the previous results
                            // rather than add to them. A null response or null data keeps the old
                            // list.
                            if (!campusInfo.isEmpty()) {
                                campusInfo.clear();
                            }
                            for (CampusInfoData data : response.data) {
                                campusInfo.add(data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(TinaException cause) {
                        // On failure the error text carried by the exception is shown, and the
                        // current results are kept.
                        Toast.makeText(SelectSchoolActivity.this, cause.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                })
                .request();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.account_school_delete) {
            // setText("") fires afterTextChanged with length 0, which already clears a non-empty
            // list. The clear and notify below repeat that unconditionally.
            searchEt.setText("");
            frameLayout.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            CommonUtils.hideSoftKeyboard(this);
            campusInfo.clear();
            adapter.notifyDataSetChanged();
        } else if (vId == R.id.account_school_search) {
            // Search mode is entered only while the label is showing.
            if (tvSearch.getVisibility() == View.VISIBLE) {
                tvSearch.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                CommonUtils.showSoftKeyboard(this, searchEt);
            }
        } else if (vId == R.id.header_left) {
            finish();
        }
    }

    private TextWatcher searchEtWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The keyword is set on the adapter before the request is sent, so the adapter already
            // has it when the response arrives.
            if (editable.length() > 0) {
                adapter.setKeyWords(String.valueOf(editable));
                searchSchool(String.valueOf(editable));
            }
            // An empty field only clears local results. No request is sent for an empty keyword.
            if (editable.length()==0){
                if (!campusInfo.isEmpty()) {
                    campusInfo.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
}
