// Stand-in for the generated src/main/java/android/databinding/DataBinderMapper.java while that file is
// out of the build (its member centre and mine tab bindings need classes of a later issue): the same
// mapper, for the bound layouts in the build only. Delete it when the generated one goes in.
package android.databinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        switch (layoutId) {
            case com.telnoren.campus.R.layout.lib_campus_relationship_item_demand:
                return com.telnoren.campus.relationship.databinding.LibCampusRelationshipItemDemandBinding.bind(view, component);
            case com.telnoren.campus.R.layout.lib_campus_relationship_item_dynamics:
                return com.telnoren.campus.relationship.databinding.LibCampusRelationshipItemDynamicsBinding.bind(view, component);
            case com.telnoren.campus.R.layout.adapter_recommend_friend:
                return com.telnoren.campus.databinding.AdapterRecommendFriendBinding.bind(view, component);
            case com.telnoren.campus.R.layout.adapter_list_demand:
                return com.telnoren.campus.databinding.AdapterListDemandBinding.bind(view, component);
            case com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_deal:
                return com.telnoren.campus.member_center.databinding.LibCampusMemberCenterAdapterDynamicListDealBinding.bind(view, component);
            case com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_ugc:
                return com.telnoren.campus.member_center.databinding.LibCampusMemberCenterAdapterDynamicListUgcBinding.bind(view, component);
        }
        return null;
    }

    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] view, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        String[] names = {"lib_campus_relationship_item_demand", "lib_campus_relationship_item_dynamics", "adapter_recommend_friend", "adapter_list_demand",
                "lib_campus_member_center_adapter_dynamic_list_deal", "lib_campus_member_center_adapter_dynamic_list_ugc"};
        int[] ids = {com.telnoren.campus.R.layout.lib_campus_relationship_item_demand, com.telnoren.campus.R.layout.lib_campus_relationship_item_dynamics,
                com.telnoren.campus.R.layout.adapter_recommend_friend, com.telnoren.campus.R.layout.adapter_list_demand,
                com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_deal, com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_ugc};
        for (int i = 0; i < names.length; i++) {
            if (("layout/" + names[i] + "_0").equals(tag)) {
                return ids[i];
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        String[] keys = {"_all", "bean", "bean2", "presenter", "userInfo"};
        return id < 0 || id >= keys.length ? null : keys[id];
    }
}
