/*
 * Links the view tag strings, layout resource ids and generated binding classes for seven layouts,
 * and turns binding variable ids into their names. getLayoutId turns a tag such as
 * "layout/fragment_index_mine_0" into a layout id. The getDataBinder overload that takes one view
 * switches on that same set of ids and calls the matching binding class's static bind with the
 * view and component. convertBrIdToString reads the InnerBrLookup name table, whose positions line
 * up with the integer constants in the BR classes.
 */
package android.databinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;
    public DataBinderMapper() {
    }

    /**
     * Any layout id outside the seven cases falls out of the switch and returns null, so callers
     * must handle a null binding.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_deal:
                    return com.telnoren.campus.member_center.databinding.LibCampusMemberCenterAdapterDynamicListDealBinding.bind(view, component);
                case com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_ugc:
                    return com.telnoren.campus.member_center.databinding.LibCampusMemberCenterAdapterDynamicListUgcBinding.bind(view, component);
                case com.telnoren.campus.R.layout.lib_campus_relationship_item_demand:
                    return com.telnoren.campus.relationship.databinding.LibCampusRelationshipItemDemandBinding.bind(view, component);
                case com.telnoren.campus.R.layout.lib_campus_relationship_item_dynamics:
                    return com.telnoren.campus.relationship.databinding.LibCampusRelationshipItemDynamicsBinding.bind(view, component);
                case com.telnoren.campus.R.layout.fragment_index_mine:
                    return com.telnoren.campus.databinding.FragmentIndexMineBinding.bind(view, component);
                case com.telnoren.campus.R.layout.adapter_recommend_friend:
                    return com.telnoren.campus.databinding.AdapterRecommendFriendBinding.bind(view, component);
                case com.telnoren.campus.R.layout.adapter_list_demand:
                    return com.telnoren.campus.databinding.AdapterListDemandBinding.bind(view, component);
        }
        return null;
    }

    /**
     * Returns null for every view array and layout id, so no layout here gets a binding from
     * several root views.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] view, int layoutId) {
        return null;
    }

    /**
     * A null tag, or one that matches no case, yields 0.
     */
    int getLayoutId(java.lang.String tag) {
        if (tag == null) {
            return 0;
        }
        // The hash only narrows the tag to one candidate. Each case still checks equals because
        // different strings can share a hash code. A mismatch breaks out of the switch and returns
        // 0.
        final int code = tag.hashCode();
        switch(code) {
            case -1898674520: {
                if(tag.equals("layout/lib_campus_member_center_adapter_dynamic_list_deal_0")) {
                    return com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_deal;
                }
                break;
            }
            case -1430959977: {
                if(tag.equals("layout/lib_campus_member_center_adapter_dynamic_list_ugc_0")) {
                    return com.telnoren.campus.R.layout.lib_campus_member_center_adapter_dynamic_list_ugc;
                }
                break;
            }
            case 2123882018: {
                if(tag.equals("layout/lib_campus_relationship_item_demand_0")) {
                    return com.telnoren.campus.R.layout.lib_campus_relationship_item_demand;
                }
                break;
            }
            case 870788139: {
                if(tag.equals("layout/lib_campus_relationship_item_dynamics_0")) {
                    return com.telnoren.campus.R.layout.lib_campus_relationship_item_dynamics;
                }
                break;
            }
            case 480376763: {
                if(tag.equals("layout/fragment_index_mine_0")) {
                    return com.telnoren.campus.R.layout.fragment_index_mine;
                }
                break;
            }
            case 2036954087: {
                if(tag.equals("layout/adapter_recommend_friend_0")) {
                    return com.telnoren.campus.R.layout.adapter_recommend_friend;
                }
                break;
            }
            case 541459368: {
                if(tag.equals("layout/adapter_list_demand_0")) {
                    return com.telnoren.campus.R.layout.adapter_list_demand;
                }
                break;
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Ids outside 0 to 4 return null instead of throwing ArrayIndexOutOfBoundsException. For
        // example, id 3 gives "presenter" and id 5 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * sKeys[i] must name the BR constant whose value is i. Inserting a name anywhere but the end
     * shifts every later id.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"bean"
            ,"bean2"
            ,"presenter"
            ,"userInfo"};
    }
}
