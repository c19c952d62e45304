/*
 * Lets the user pick a major and returns it to the caller as an activity result. On creation it
 * fetches all major groups from the server once and shows them in an expandable list. Typing in
 * the search field filters those already loaded groups locally into a flat list shown in a
 * RecyclerView. The search label and the delete icon switch between the two lists by toggling
 * their visibility. Tapping a child in either list puts the chosen ChildAllData under the
 * "profession" extra, sets RESULT_OK and finishes.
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
import android.widget.ExpandableListView;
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
import com.telnoren.campus.acount.adapter.ProfessionListAdapter;
import com.telnoren.campus.acount.adapter.ProfessionSearchListAdapter;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.community.listAllZcMajor.ChildAllData;
import com.telnoren.campus.community.listAllZcMajor.ListAllZcMajorGet;
import com.telnoren.campus.community.listAllZcMajor.MajorAllData;
import com.telnoren.campus.framework.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/account/profession")
public class ProfessionActivity extends ActivityDelegate implements View.OnClickListener {

    private EditText searchEt;
    private ExpandableListView expandableListView;
    private ProfessionListAdapter adapter;
    /**
     * Groups filled by obtainProfession. The expandable adapter holds this same list object, so it
     * is filled in place and never reassigned. Both the child click handler and searchProfession
     * read from it.
     */
    private List<MajorAllData> majorData;

    private FrameLayout frameLayout;
    private TextView tvSearch;
    private RecyclerView recyclerView;
    private ImageView delete;
    /**
     * Flat search results, rebuilt by searchProfession on each non-empty edit and cleared when the
     * field empties. The RecyclerView adapter holds this same list, so it is cleared and refilled
     * rather than replaced.
     */
    private List<ChildAllData> majorList;
    private ProfessionSearchListAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_profession);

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
        tvTitle.setText("选择专业");
        tvTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.lib_campus_account_fecf2f));
        findViewById(R.id.header_left).setOnClickListener(this);

        searchEt = (EditText) findViewById(R.id.account_profession_et);
        searchEt.addTextChangedListener(searchEtWatcher);

        delete = (ImageView) findViewById(R.id.account_profession_delete);
        delete.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.account_profession_search_frameLayout);
        tvSearch = (TextView) findViewById(R.id.account_profession_search_tv);
        tvSearch.setOnClickListener(this);

        expandableListView = (ExpandableListView) findViewById(R.id.account_profession_listView);
        expandableListView.setGroupIndicator(null);
        majorData = new ArrayList<>();
        adapter = new ProfessionListAdapter(this, majorData);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // The positions index straight into majorData because the adapter was built on
                // that list. Returning true marks the click as handled.
                intent.putExtra("profession", majorData.get(groupPosition).majorDTOs.get(childPosition));
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        });

        majorList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.account_profession_recycler);
        recyclerAdapter = new ProfessionSearchListAdapter(this, majorList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setItemClickListener(new ProfessionSearchListAdapter.ProfessionSearchItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent();
                // position indexes majorList, the list the search adapter displays, so the result
                // is the filtered entry rather than a group child.
                intent.putExtra("profession", majorList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //获取专业列表
        obtainProfession();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.header_left) {
            finish();
        } else if (vId == R.id.account_profession_delete) {
            // Clearing the text fires afterTextChanged with length 0, which empties majorList. The
            // search results are therefore reset before the grouped list is shown again.
            searchEt.setText("");
            frameLayout.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            CommonUtils.hideSoftKeyboard(this);
            //回到上一级页面
            recyclerView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
        } else if (vId == R.id.account_profession_search_tv) {
            // Search mode is entered only while the label is showing.
            if (tvSearch.getVisibility() == View.VISIBLE) {
                tvSearch.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                CommonUtils.showSoftKeyboard(this, searchEt);

                recyclerView.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
            }
        }
    }

    private void obtainProfession() {
        ListAllZcMajorGet.Request request = new ListAllZcMajorGet.Request();
        //region 请求参数注入
        request.sid = null;//登录凭证

        //endregion

        Tina.build().call(request)
                .callBack(new TinaSingleCallBack<ListAllZcMajorGet>() {
                    @Override
                    public void onSuccess(ListAllZcMajorGet response) {
                        //数据处理
                        if (response!=null&&response.data != null) {

                            // Results are appended rather than replacing majorData, since this
                            // runs once from initView. A null response or null data leaves the
                            // list unchanged.
                            for (MajorAllData major : response.data) {
                                majorData.add(major);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(TinaException cause) {
                        // On failure only a toast is shown. The grouped list stays empty, so later
                        // searches find no real majors and list only the fallback entry.
                        Toast.makeText(ProfessionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .request();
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
            // Each non-empty edit hands the keyword to the adapter and then reruns the local
            // search over all loaded data.
            if (editable.length() > 0) {
                recyclerAdapter.setKeyWords(String.valueOf(editable));
                searchProfession(String.valueOf(editable));
            }
            if (editable.length()==0){
                if (!majorList.isEmpty()) {
                    majorList.clear();

                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Scans every child of every group, using CommonUtils.sunday as the match test, so matches
     * keep their group-then-child order. For example, if majors A and B match, the list becomes
     * [A, B, 其他]. If nothing matches, or the data has not loaded yet, it is just [其他].
     */
    private void searchProfession(String keyWord) {
        CommonUtils.sunday("重庆邮电大学",keyWord);
        if (!majorList.isEmpty()) {
            majorList.clear();
        }
        for (int i = 0; i < majorData.size(); i++) {
            for (int j = 0; j < majorData.get(i).majorDTOs.size(); j++) {
                if (CommonUtils.sunday(majorData.get(i).majorDTOs.get(j).majorName, keyWord)) {
                    majorList.add(majorData.get(i).majorDTOs.get(j));
                }
            }
        }

        // Appends a fixed fallback entry named 其他 with a constant id, so at least one row is
        // always offered. It is skipped when the last match already carries that name, which keeps
        // the entry from appearing twice.
        if(majorList.isEmpty()||!majorList.get(majorList.size()-1).majorName.equals("其他")){
            ChildAllData data = new ChildAllData();
            data.majorName="其他";
            data.majorId=130510;
            majorList.add(data);
        }
        recyclerAdapter.notifyDataSetChanged();
    }
}
