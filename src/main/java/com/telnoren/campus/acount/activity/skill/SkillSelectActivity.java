/*
 * Shows a three-column grid of skill categories loaded by a remote request, lets the user pick at
 * most three, and returns the picks to the caller. onCreate reads the preselected ids from the
 * intent, initView wires the header and the adapter, and obtainSkills fills the shared skills list
 * once the response arrives, then applies the preselection. selectedNumber is a running count of
 * entries flagged as selected, so the tap handler and selectItem must adjust it every time they
 * change a flag. Saving collects the flagged categories and finishes with a result.
 */
package com.telnoren.campus.acount.activity.skill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.adapter.SkillListAdapter;
import com.telnoren.campus.acount.bean.SkillInfo;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.category.listZcCategoryTab.ListZcCategoryData;
import com.telnoren.campus.category.listZcCategoryTab.ListZcCategoryTabGet;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/account/skillSelect")
public class SkillSelectActivity extends ActivityDelegate implements View.OnClickListener {
    /**
     * Wraps the same list object as skills, so appending to skills and calling
     * notifyDataSetChanged is how the grid picks up changes.
     */
    private SkillListAdapter adapter;
    private List<SkillInfo> skills;
    /**
     * Incremented and decremented alongside each selected-flag change rather than recounted, so it
     * stays correct only if every flag change goes through the handlers here.
     */
    private int selectedNumber = 0;
    /**
     * Category ids to preselect, taken from the "skillIds" extra; getIntegerArrayListExtra yields
     * null when the extra is absent, which setSelectedItem allows for.
     */
    public ArrayList<Integer> skillIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_skill_select);
        // Dark status-bar text keeps the icons readable on the white bar set below;
        // setStatusBarColor exists only from API 21.
        CommonUtils.setStatusBarFontDark(this, true);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        skillIds = new ArrayList<>();
        skillIds = getIntent().getIntegerArrayListExtra("skillIds");
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.header_title);
        tvTitle.setText("技能&爱好");
        tvTitle.setBackgroundColor(Color.WHITE);
        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvRight = (TextView) findViewById(R.id.header_right);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);

        // Created empty before the adapter so the adapter holds this exact list; the network
        // callback fills it later.
        skills = new ArrayList<>();
        adapter = new SkillListAdapter(this, skills);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.account_skill_select_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new SkillListAdapter.SkillItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Toggles the tapped entry, with the limit applying only to new picks: at a count
                // of 3, tapping an unselected tile shows the toast and changes nothing, while
                // tapping a selected one clears it and drops the count to 2.
                if (skills.get(position).getSelected() == 0) {
                    if (selectedNumber >= 3) {
                        Toast.makeText(SkillSelectActivity.this, "技能爱好最多选择3个~", Toast.LENGTH_SHORT).show();
                    } else {
                        skills.get(position).setSelected(1);
                        adapter.notifyDataSetChanged();
                        selectedNumber++;
                    }
                } else {
                    skills.get(position).setSelected(0);
                    adapter.notifyDataSetChanged();
                    selectedNumber--;
                }
            }
        });
        // Issued after the adapter and listener are in place, so the callback can notify the
        // adapter straight away.
        obtainSkills();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_left) {
            finish();
        } else if (id == R.id.header_right) {
            // Nothing is returned with an empty selection. The caller must read the list under
            // "skill" for result code SKILL_SELECT.
            if (selectedNumber > 0) {
                Intent intent = new Intent();
                intent.putExtra("skill", selectedSkill());
                setResult(SkillActivity.SKILL_SELECT, intent);
                finish();
            } else {
                Toast.makeText(this, "请先选择", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Walks skills in display order and keeps the category data of each entry whose flag is 1.
     */
    private ArrayList<ListZcCategoryData> selectedSkill() {
        ArrayList<ListZcCategoryData> infos = new ArrayList<>();
        for (int i = 0; i < skills.size(); i++) {
            if (skills.get(i).getSelected() == 1) {
                infos.add(skills.get(i).getSkillInfo());
            }
        }
        return infos;
    }

    /**
     * Each returned category is wrapped as an unselected SkillInfo and appended without clearing
     * the list, so this is meant to run once per screen. A null response or null data leaves the
     * grid empty and shows a toast.
     */
    private void obtainSkills() {
        ListZcCategoryTabGet.Request request = new ListZcCategoryTabGet.Request();
        Tina.build().call(request).callBack(new TinaSingleCallBack<ListZcCategoryTabGet>() {
            @Override
            public void onSuccess(ListZcCategoryTabGet listZcCategoryTabGet) {
                if (listZcCategoryTabGet != null && listZcCategoryTabGet.data != null) {
                    for (ListZcCategoryData info : listZcCategoryTabGet.data) {
                        SkillInfo skillInfo = new SkillInfo();
                        skillInfo.setSkillInfo(info);
                        skillInfo.setSelected(0);
                        skills.add(skillInfo);
                    }
                    adapter.notifyDataSetChanged();
                    // Must follow the list fill, because selectItem can only match ids against
                    // entries already in skills.
                    setSelectedItem();
                } else {
                    ToastUtils.show(SkillSelectActivity.this, "获取技能列表失败");
                }
            }

            @Override
            public void onFail(TinaException e) {
                Toast.makeText(SkillSelectActivity.this, "获取技能列表失败", Toast.LENGTH_SHORT).show();
            }
        }).request();
    }

    private void setSelectedItem() {
        if (skillIds != null && !skillIds.isEmpty()) {
            for (int i = 0; i < skillIds.size(); i++) {
                selectItem(skillIds.get(i));
            }
        }
    }

    /**
     * Marks and counts only the first entry whose categoryId equals id; ids with no match are
     * skipped. Example: skillIds [5, 9] with only category 5 loaded leaves selectedNumber at 1.
     */
    private void selectItem(int id) {
        for (int j = 0; j < skills.size(); j++) {
            if (skills.get(j).getSkillInfo().categoryId == id) {
                skills.get(j).setSelected(1);
                selectedNumber++;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
