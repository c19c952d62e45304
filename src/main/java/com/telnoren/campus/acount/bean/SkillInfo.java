/*
 * Pairs one ListZcCategoryData entry with an int selection flag, so a list of these can track
 * which entries are marked; both fields are set and read through plain accessors.
 */
package com.telnoren.campus.acount.bean;

import com.telnoren.campus.category.listZcCategoryTab.ListZcCategoryData;

//Skill 选择实体类
public class SkillInfo {
    //判断被选中
    private int selected;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public ListZcCategoryData getSkillInfo() {
        return skillInfo;
    }

    public void setSkillInfo(ListZcCategoryData skillInfo) {
        this.skillInfo = skillInfo;
    }

    //具体数据
    private ListZcCategoryData skillInfo;
}
