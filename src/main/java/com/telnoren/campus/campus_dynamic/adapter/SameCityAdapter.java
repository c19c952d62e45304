/*
 * Reuses HotAdapter unchanged for a same-city list of HotTrendData; the constructor only forwards
 * the context, list and click listener to the parent.
 */
package com.telnoren.campus.campus_dynamic.adapter;

import android.content.Context;

import com.telnoren.campus.community.listZcHotTrend.HotTrendData;

import java.util.List;

/**
 * @包名: com.telnoren.campus.campus_dynamic.adapter
 */
public class SameCityAdapter extends HotAdapter {
    public SameCityAdapter(Context context, List<HotTrendData> list, IClickListener clickListener) {
        super(context, list, clickListener);
    }
}
