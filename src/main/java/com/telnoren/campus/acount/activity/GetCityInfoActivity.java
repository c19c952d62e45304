/*
 * Builds a two-level region tree in allInfo from the same ListZcRegionGet request. The first
 * call's results become the province list, and each later call, keyed by one province's id, fills
 * that province's city list. Both requests are asynchronous, so loadCities depends on the
 * loadProvinces callback having already run, and logAllInfo logs only what has arrived so far.
 */
package com.telnoren.campus.acount.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.bean.AllCityInfo;
import com.telnoren.campus.acount.bean.CityInfo;
import com.telnoren.campus.acount.bean.ProvincesInfo;
import com.telnoren.campus.acount.util.LogUtil;
import com.telnoren.campus.community.listZcRegion.ListZcRegionGet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills allInfo with region data. loadProvinces loads the list under a parent id as provinces,
 * loadCities loads the cities of one province, and logAllInfo logs the result as JSON.
 */
public class GetCityInfoActivity extends AppCompatActivity {
    /**
     * Shared by all three methods: loadProvinces replaces its province list, loadCities adds to
     * one province's cities, logAllInfo serializes it.
     */
    AllCityInfo allInfo = new AllCityInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_get_city_info);
    }

    /**
     * Results are collected into a local list and set on allInfo only on success, so the whole
     * province list, with any cities loaded before, is replaced at once.
     */
    private void loadProvinces(final int parentId) {
        final List<ProvincesInfo> prov = new ArrayList<>();
        ListZcRegionGet.Request request = new ListZcRegionGet.Request();
        request.parentId = parentId;
        Tina.build()
                .call(request)
                .callBack(new TinaSingleCallBack<ListZcRegionGet>() {
                    @Override
                    public void onSuccess(ListZcRegionGet listZcRegionGet) {
                        Log.i("tag", "success");
                        for (int i = 0; i < listZcRegionGet.data.size(); i++) {
                            ProvincesInfo it = new ProvincesInfo();
                            it.setProvinceId(listZcRegionGet.data.get(i).regionId);
                            it.setProvinceName(listZcRegionGet.data.get(i).regionName);
                            prov.add(it);
                        }
                        allInfo.setData(prov);
                    }

                    @Override
                    public void onFail(TinaException e) {

                    }
                })
                .request();
    }

    private void loadCities(final int provinceIndex) {
        ListZcRegionGet.Request request = new ListZcRegionGet.Request();
        // provinceIndex is an index into allInfo's province list, not a region id. loadProvinces
        // must have filled that list first, and the index must be in range.
        request.parentId = allInfo.getData().get(provinceIndex).getProvinceId();
        // The empty city list is set before the request, so a repeated call starts fresh instead
        // of appending to earlier results.
        allInfo.getData().get(provinceIndex).setCityInfos(new ArrayList<CityInfo>());
        Tina.build()
                .call(request)
                .callBack(new TinaSingleCallBack<ListZcRegionGet>() {
                    @Override
                    public void onSuccess(ListZcRegionGet listZcRegionGet) {
                        Log.i("tag", "success");
                        for (int i = 0; i < listZcRegionGet.data.size(); i++) {
                            CityInfo it = new CityInfo();
                            it.setParentid(listZcRegionGet.data.get(i).parentId);
                            it.setParentname(listZcRegionGet.data.get(i).parentName);
                            it.setRegionid(listZcRegionGet.data.get(i).regionId);
                            it.setRegionname(listZcRegionGet.data.get(i).regionName);
                            // The province is looked up through allInfo on each add, so cities
                            // land in whatever entry holds provinceIndex when the response
                            // arrives.
                            allInfo.getData().get(provinceIndex).getCityInfos().add(it);
                        }
                    }

                    @Override
                    public void onFail(TinaException e) {

                    }
                })
                .request();
    }

    private void logAllInfo() {
        // fastjson converts the bean through its getters into a JSONObject, which is then logged
        // as one JSON string.
        JSONObject json = (JSONObject) JSONObject.toJSON(allInfo);
        LogUtil.showLargeLog(json.toJSONString(), 3200);
    }
}
