/*
 * Shows two levels on one list. loadRegions fetches the regions under a parent and replaces both
 * regions and the adapter's rows, so a row's position is its index in regions. showingCities
 * records which level is on show and decides in onItemClick whether a tap loads cities or returns
 * the result. There is no step back to the provinces; the header button closes the picker.
 */
package com.telnoren.campus.acount.activity.base_info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.bean.CityInfo;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.community.listZcRegion.ListZcRegionGet;
import com.telnoren.campus.community.listZcRegion.RegionZcData;
import com.telnoren.campus.framework.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker: the provinces (regions under parent 0), then the tapped province's cities. The
 * picked city goes back under "city": its name for the resume pages (flag "resumeMangerHybrid"),
 * a CityInfo for everyone else.
 */
@Route(path = "/account/selectCity")
public class SelectCityActivity extends ActivityDelegate implements AdapterView.OnItemClickListener {

    /**
     * Filled by ARouter's inject in onCreate; null when the caller passes no flag, which selects
     * the CityInfo result.
     */
    @Autowired
    public String flag;
    private final List<RegionZcData> regions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private boolean showingCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_select_city);
        CommonUtils.setStatusBarFontDark(this, true);
        ARouter.getInstance().inject(this);

        ((TextView) findViewById(R.id.header_title)).setText("选择城市");
        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(this, R.layout.lib_campus_account_item_school, R.id.item_school_tv);
        ListView listView = findViewById(R.id.account_city_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Rows appear only once the answer arrives; until then the list is empty.
        loadRegions(0);
    }

    private void loadRegions(final int parentId) {
        ListZcRegionGet.Request request = new ListZcRegionGet.Request();
        request.parentId = parentId;
        Tina.build().call(request).callBack(new TinaSingleCallBack<ListZcRegionGet>() {
            @Override
            public void onSuccess(ListZcRegionGet response) {
                // A null answer or null data leaves the list and the level as they were.
                if (response != null && response.data != null) {
                    // Set only on success, so a failed city load keeps showingCities false and the
                    // provinces stay tappable.
                    showingCities = parentId != 0;
                    regions.clear();
                    regions.addAll(response.data);
                    // ArrayAdapter's clear and add each notify the list by default, so rows
                    // refresh without another call.
                    adapter.clear();
                    for (RegionZcData region : regions) {
                        adapter.add(region.regionName);
                    }
                }
            }

            @Override
            public void onFail(TinaException e) {
                // A failure only shows the error message; the current list remains.
                Toast.makeText(SelectCityActivity.this, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RegionZcData region = regions.get(position);
        // A province tap starts the city load and returns; nothing is sent back yet.
        if (!showingCities) {
            loadRegions(region.regionId);
            return;
        }
        Intent data = new Intent();
        // The constant is on the left, so a null flag falls through to the CityInfo branch.
        if ("resumeMangerHybrid".equals(flag)) {
            data.putExtra("city", region.regionName);
        } else {
            CityInfo city = new CityInfo();
            city.setParentid(region.parentId);
            city.setParentname(region.parentName);
            city.setRegionid(region.regionId);
            city.setRegionname(region.regionName);
            data.putExtra("city", city);
        }
        // Only a city tap sets RESULT_OK; the header button finishes without a result, which the
        // caller receives as RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }
}
