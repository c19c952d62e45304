/*
 * Holds the chosen skills in one list. That list decides which ids the picker is opened with and
 * what is saved. Tapping the names opens the picker with the current category ids, and its result
 * replaces the whole list and the joined names shown. Saving needs at least one skill and maps the
 * first three entries onto the request's three category slots. On a successful save it posts the
 * event before finishing, and the flag decides whether the main screen opens.
 */
package com.telnoren.campus.acount.activity.skill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.event.BaseInfoFinishEvent;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.category.listZcCategoryTab.ListZcCategoryData;
import com.telnoren.campus.community.saveZcUserSkill.SaveZcUserSkillPost;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.user.User;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's skills (up to three): picked on /account/skillSelect (result code SKILL_SELECT,
 * "skill"), saved with POST /community/saveZcUserSkill. Saving closes the base info screen
 * (BaseInfoFinishEvent); after a first fill (no flag) it goes on to the main screen.
 */
@Route(path = "/account/skill")
public class SkillActivity extends ActivityDelegate implements View.OnClickListener {
    /**
     * Used both as the request code and as the result code the picker must send back; any other
     * code is ignored.
     */
    static final int SKILL_SELECT = 103;

    /**
     * Null when no flag extra was passed; null is read as the first fill and leads to the main
     * screen after saving.
     */
    @Autowired
    public String flag;
    /**
     * Starts empty, so save is refused until a pick has come back.
     */
    private List<ListZcCategoryData> skills = new ArrayList<>();
    private TextView tvSkills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_skill);
        CommonUtils.setStatusBarFontDark(this, true);
        ARouter.getInstance().inject(this);

        ((TextView) findViewById(R.id.header_title)).setText("技能&爱好");
        findViewById(R.id.header_left).setOnClickListener(this);
        tvSkills = findViewById(R.id.account_skill_names);
        tvSkills.setOnClickListener(this);
        findViewById(R.id.account_skill_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_left) {
            finish();
        } else if (id == R.id.account_skill_names) {
            // Hands the ids already chosen to the picker so it can start from the current
            // selection.
            ArrayList<Integer> skillIds = new ArrayList<>();
            for (ListZcCategoryData skill : skills) {
                skillIds.add(skill.categoryId);
            }
            ARouter.getInstance().build("/account/skillSelect").withIntegerArrayList("skillIds", skillIds)
                    .navigation(this, SKILL_SELECT);
        } else if (id == R.id.account_skill_save) {
            if (skills.isEmpty()) {
                Toast.makeText(this, "请先选择", Toast.LENGTH_SHORT).show();
            } else {
                save();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold; any other result code, or no data, leaves the list and the
        // shown names unchanged.
        if (requestCode == SKILL_SELECT && resultCode == SKILL_SELECT && data != null) {
            // The extra replaces the list outright instead of merging with earlier picks.
            skills = (List<ListZcCategoryData>) data.getSerializableExtra("skill");
            StringBuilder names = new StringBuilder();
            for (ListZcCategoryData skill : skills) {
                // The separator goes only between names: skills [A, B, C] show as "A、B、C".
                names.append(names.length() > 0 ? "、" : "").append(skill.categoryName);
            }
            tvSkills.setText(names);
        }
    }

    private void save() {
        SaveZcUserSkillPost.Request request = new SaveZcUserSkillPost.Request();
        // Without user info, the request is sent with no pid.
        UserInfoBean user = User.getInstance().getUserInfo();
        if (user != null) {
            request.pid = user.getPid();
        }
        // The list is non-empty here because onClick refuses to save an empty one.
        request.category1Id = skills.get(0).categoryId;
        request.category1Name = skills.get(0).categoryName;
        // Two skills leave slot 3 unset, and entries past the third are never sent.
        if (skills.size() > 1) {
            request.category2Id = skills.get(1).categoryId;
            request.category2Name = skills.get(1).categoryName;
        }
        if (skills.size() > 2) {
            request.category3Id = skills.get(2).categoryId;
            request.category3Name = skills.get(2).categoryName;
        }
        Tina.build().call(request).callBack(new TinaSingleCallBack<SaveZcUserSkillPost>() {
            @Override
            public void onSuccess(SaveZcUserSkillPost response) {
                if (response != null && response.success) {
                    // Posted before any navigation, so the base info screen closes whatever the
                    // flag is.
                    EventBus.getDefault().post(new BaseInfoFinishEvent());
                    // A null flag opens /main/index; any other flag only finishes back to the
                    // caller.
                    if (flag == null) {
                        ARouter.getInstance().build("/main/index").navigation();
                    }
                    finish();
                } else {
                    Toast.makeText(SkillActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(TinaException e) {
                Toast.makeText(SkillActivity.this, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();
    }
}
