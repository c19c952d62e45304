/*
 * Feeds a list of HomeTrendActionData into a RecyclerView that mixes two row kinds: entries whose
 * listFlag is 1 show as note rows, and every other entry shows as a trade row. getItemViewType
 * picks the kind, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder reads noteActionData or tradeActionData from the same list entry. Click
 * handlers are set as the binding presenter and either open detail pages through ARouter or share
 * through Share. Laud taps go to an optional DynamicsItemClickListener with the row position.
 * expandMap keeps each note row's expanded state across rebinds, and userId must be set before
 * service-detail navigation does anything.
 */
package com.telnoren.campus.relationship.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.chest.pupil.PupilActivity;
import com.squareup.picasso.Picasso;
import com.telnoren.campus.community.listZcHomeTrendAction.HomeTrendActionData;
import com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData;
import com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData;
import com.telnoren.campus.framework.share.Share;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.framework.widget.ExpandTextView;
import com.telnoren.campus.framework.widget.NineGridlayout;
import com.telnoren.campus.relationship.R;
import com.telnoren.campus.relationship.databinding.LibCampusRelationshipItemDemandBinding;
import com.telnoren.campus.relationship.databinding.LibCampusRelationshipItemDynamicsBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Expanded state of the note text, keyed by adapter position; a missing key means collapsed.
     * The ExpandTextView listener writes it and onBindViewHolder reads it. Because it is keyed by
     * position and not by item, an entry stays with its position if the list changes.
     */
    private Map<Integer, Boolean> expandMap;
    /**
     * Held by reference, not copied. Each entry's listFlag decides whether noteActionData or
     * tradeActionData is read for that position.
     */
    private List<HomeTrendActionData> dynamicsData;
    private Context context;
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder only tests for UGC, so any
     * other value inflates the demand layout.
     */
    private final int UGC = 1024;
    private final int TRADE = 1025;

    /**
     * Sent as storeId when opening a service detail page; while it is null, toServiceDetailPage
     * does nothing.
     */
    private String userId;

    /**
     * Optional; while it is null, laud taps are ignored.
     */
    private DynamicsItemClickListener listener;

    public DynamicsAdapter(Context context, List<HomeTrendActionData> data) {
        this.context = context;
        dynamicsData = data;
        expandMap = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == UGC) {
            LibCampusRelationshipItemDynamicsBinding bind;
            bind = DataBindingUtil
                    .inflate(LayoutInflater.from(context), R.layout.lib_campus_relationship_item_dynamics, parent, false);
            holder = new DynamicsViewHolder(bind);
        } else {
            LibCampusRelationshipItemDemandBinding bind;
            bind = DataBindingUtil
                    .inflate(LayoutInflater.from(context), R.layout.lib_campus_relationship_item_demand, parent, false);
            holder = new DemandViewHolder(bind);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof DynamicsViewHolder) {
            DynamicsViewHolder dynamicsViewHolder = (DynamicsViewHolder) viewHolder;
            final TrendNoteActionData bean = dynamicsData.get(position).noteActionData;
            dynamicsViewHolder.bind.setBean(bean);
            // Replaces the presenter with a fresh handler on each bind, on top of the one the
            // constructor set.
            dynamicsViewHolder.setClickListener();

            // Relation codes match RelationShipHandler.addFlag: 0 and 1 hide the badge, and 2 to 5
            // each pick an icon and show it.
            switch (bean.relationType) {
                case 0:
                case 1:
                    dynamicsViewHolder.imgViFlag.setVisibility(View.GONE);
                    break;
                case 2:
                    dynamicsViewHolder.imgViFlag.setImageResource(R.mipmap.lib_campus_relationship_friend);
                    dynamicsViewHolder.imgViFlag.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dynamicsViewHolder.imgViFlag.setImageResource(R.mipmap.lib_campus_relationship_school);
                    dynamicsViewHolder.imgViFlag.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    dynamicsViewHolder.imgViFlag.setImageResource(R.mipmap.lib_campus_relationship_same_work);
                    dynamicsViewHolder.imgViFlag.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    dynamicsViewHolder.imgViFlag.setImageResource(R.mipmap.lib_campus_relationship_city);
                    dynamicsViewHolder.imgViFlag.setVisibility(View.VISIBLE);
                    break;
            }

            // Restores saved state: if the user expanded row 3, expandMap holds {3: true}, and
            // rebinding row 3 calls setText(true, ...). A row with no entry starts collapsed.
            if (expandMap.get(position) != null) {
                dynamicsViewHolder.content.setText(expandMap.get(position), bean.noteText);
            } else {
                dynamicsViewHolder.content.setText(false, bean.noteText);
            }

            dynamicsViewHolder.content.setExpandChangeListener(new ExpandTextView.ExpandChangeListener() {
                @Override
                public void onChanged(boolean expand) {
                    expandMap.put(position, expand);
                }
            });

            // The nine-image grid is hidden when the URL list is null or empty.
            if (bean.imageUrl == null || bean.imageUrl.isEmpty()) {
                dynamicsViewHolder.nineGrid.setVisibility(View.GONE);
            } else {
                dynamicsViewHolder.nineGrid.setVisibility(View.VISIBLE);
                dynamicsViewHolder.nineGrid.setImagesData(bean.imageUrl);
                dynamicsViewHolder.nineGrid.setImageClickListener(new NineGridlayout.ImageClickListener() {
                    @Override
                    public void imageClickListener(int position) {
                        PupilActivity.open(context, position, bean.imageUrl);
                    }
                });
            }

            // The avatar is loaded only for a non-empty URL, with the default avatar as
            // placeholder while it loads.
            if (bean.userAvatar != null && !bean.userAvatar.isEmpty()) {
                Picasso.with(context)
                        .load(bean.userAvatar)
                        .placeholder(R.mipmap.lib_campus_framework_avatar_default_icon)
                        .into(dynamicsViewHolder.headPic);
            }

            // RGB_565 stores two bytes per pixel instead of four, at the cost of alpha, to save
            // memory on the service picture.
            if (bean.trendService != null) {
                Picasso.with(context)
                        .load(bean.trendService.serviceImage)
                        .config(Bitmap.Config.RGB_565)
                        .into(dynamicsViewHolder.serviceImg);
            }

            // A thumbState of 1 shows the lauded icon; any other value shows the plain one.
            if (bean.thumbState == 1) {
                dynamicsViewHolder.laud.setImageResource(R.mipmap.lib_campus_relationship_lauded);
            } else {
                dynamicsViewHolder.laud.setImageResource(R.mipmap.lib_campus_relationship_laud);
            }
        } else if (viewHolder instanceof DemandViewHolder) {
            DemandViewHolder demandViewHolder = (DemandViewHolder) viewHolder;
            // A trade row binds the same entry's tradeActionData and mirrors the avatar, relation
            // badge and laud logic of the note branch.
            final TrendTradeActionData bean = dynamicsData.get(position).tradeActionData;
            demandViewHolder.bind.setBean(bean);
            demandViewHolder.setClickListener();

            if (bean.userAvatar != null && !bean.userAvatar.isEmpty()) {
                Picasso.with(context)
                        .load(bean.userAvatar)
                        .placeholder(R.mipmap.lib_campus_framework_avatar_default_icon)
                        .into(demandViewHolder.headPic);
            }

            switch (bean.relationType) {
                case 0:
                case 1:
                    demandViewHolder.imgViRelation.setVisibility(View.GONE);
                    break;
                case 2:
                    demandViewHolder.imgViRelation.setImageResource(R.mipmap.lib_campus_relationship_friend);
                    demandViewHolder.imgViRelation.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    demandViewHolder.imgViRelation.setImageResource(R.mipmap.lib_campus_relationship_school);
                    demandViewHolder.imgViRelation.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    demandViewHolder.imgViRelation.setImageResource(R.mipmap.lib_campus_relationship_same_work);
                    demandViewHolder.imgViRelation.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    demandViewHolder.imgViRelation.setImageResource(R.mipmap.lib_campus_relationship_city);
                    demandViewHolder.imgViRelation.setVisibility(View.VISIBLE);
                    break;
            }

            if (bean.thumbState == 1) {
                demandViewHolder.laud.setImageResource(R.mipmap.lib_campus_relationship_lauded);
            } else {
                demandViewHolder.laud.setImageResource(R.mipmap.lib_campus_relationship_laud);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dynamicsData != null ? dynamicsData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for this before onCreateViewHolder; listFlag 1 maps to UGC and
        // anything else to TRADE.
        return dynamicsData.get(position).listFlag == 1 ? UGC : TRADE;
    }

    /**
     * Set as the note binding's presenter; each method takes the bound bean and uses the outer
     * adapter's context and userId.
     */
    public class UgcClickHandler {

        /**
         * Notes open the shared dynamic detail route with TYPE 1; trade rows use TYPE 2.
         */
        public void itemUgcClick(TrendNoteActionData noteActionData) {
            ARouter.getInstance()
                    .build("/dynamic/dynamic_detail")
                    .withInt("TASK_ID", noteActionData.trendId)
                    .withInt("TYPE", 1)
                    .navigation();
        }

        public void itemUgcShare(TrendNoteActionData noteActionData) {

            // The share carries the first image URL, or null when the note has no images.
            if (noteActionData.imageUrl == null || noteActionData.imageUrl.isEmpty()) {
                Share.doShare4Dynamic(context, noteActionData.noteText, null, noteActionData.trendId, 1);
            } else {
                Share.doShare4Dynamic(context, noteActionData.noteText, noteActionData.imageUrl.get(0), noteActionData.trendId, 1);
            }
        }

        public void toServiceDetailPage(TrendNoteActionData noteActionData) {
            // Navigation requires both an attached service and a userId; serviceId is turned into
            // a string by concatenation.
            if (noteActionData.trendService != null && userId != null) {
                ARouter.getInstance()
                        .build("/hybrid/service_detail")
                        .withString("serviceId", noteActionData.serviceId + "")
                        .withString("storeId", userId)
                        .navigation();
            }
        }
    }

    public class TradeClickHandler {

        public void itemTradeClick(TrendTradeActionData tradeActionData) {
            ARouter.getInstance()
                    .build("/dynamic/dynamic_detail")
                    .withInt("TASK_ID", tradeActionData.trendId)
                    .withInt("TYPE", 2)
                    .navigation();
        }

        public void itemTradeShare(TrendTradeActionData tradeActionData) {
            // tradeType 1 selects one fixed caption and any other value selects the other; trade
            // shares never carry an image.
            if (tradeActionData.tradeType == 1) {
                Share.doShare4Dynamic(context, "参与了招标", null, tradeActionData.trendId, 2);
            } else {
                Share.doShare4Dynamic(context, "发布了需求", null, tradeActionData.trendId, 2);
            }
        }

        /**
         * The order detail page is keyed by taskId, not by trendId.
         */
        public void toDemandDetailPage(TrendTradeActionData tradeActionData) {
            ARouter.getInstance()
                    .build("/hybrid/order_detail")
                    .withInt("TASK_ID", tradeActionData.taskId)
                    .withInt("TYPE", 1)
                    .navigation();
        }
    }

    class DynamicsViewHolder extends RecyclerView.ViewHolder {

        ImageView laud;
        CircleImageView headPic;
        ImageView imgViFlag;
        ImageView serviceImg;
        ExpandTextView content;
        NineGridlayout nineGrid;

        LibCampusRelationshipItemDynamicsBinding bind;

        /**
         * The views are found once here and then reused on every bind of this holder.
         */
        public DynamicsViewHolder(LibCampusRelationshipItemDynamicsBinding bind) {
            super(bind.getRoot());
            this.bind = bind;
            this.bind.setPresenter(new UgcClickHandler());
            nineGrid = (NineGridlayout) itemView.findViewById(R.id.item_dynamics_nineGrid);
            imgViFlag = (ImageView) itemView.findViewById(R.id.item_dynamics_imgVi_flag);
            content = (ExpandTextView) itemView.findViewById(R.id.item_dynamics_content);
            serviceImg = (ImageView) itemView.findViewById(R.id.item_dynamics_pic);
            headPic = (CircleImageView) itemView.findViewById(R.id.item_dynamics_head);
            laud = (ImageView) itemView.findViewById(R.id.item_dynamics_laud);

            laud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the position stays current after
                    // items move; RecyclerView reports NO_POSITION (-1) for a holder that is not
                    // laid out.
                    if (listener != null) {
                        listener.ugcItemClick(getAdapterPosition());
                    }

                }
            });
        }

        public void setClickListener() {
            bind.setPresenter(new UgcClickHandler());
        }
    }

    class DemandViewHolder extends RecyclerView.ViewHolder {

        ImageView imgViRelation;
        ImageView laud;
        CircleImageView headPic;

        LibCampusRelationshipItemDemandBinding bind;

        public DemandViewHolder(LibCampusRelationshipItemDemandBinding bind) {
            super(bind.getRoot());
            this.bind = bind;
            this.bind.setPresenter(new TradeClickHandler());
            imgViRelation = (ImageView) itemView.findViewById(R.id.item_demand_imgVi_relation);
            headPic = (CircleImageView) itemView.findViewById(R.id.item_demand_head);
            laud = (ImageView) itemView.findViewById(R.id.item_demand_laud);
            laud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.tradeItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public void setClickListener() {
            this.bind.setPresenter(new TradeClickHandler());
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListener(DynamicsItemClickListener listener) {
        this.listener = listener;
    }

    public interface DynamicsItemClickListener {
        void ugcItemClick(int position);

        void tradeItemClick(int position);
    }

    /**
     * Maps the same relationType codes used for the badges to label text; 0, 1 and any code
     * outside 2 to 5 return an empty string.
     */
    public static class RelationShipHandler {

        public static String addFlag(Integer type) {
            String flag = "";
            switch (type) {
                case 0:
                    flag = "";
                    break;
                case 1:
                    flag = "";
                    break;
                case 2:
                    flag = "好友";
                    break;
                case 3:
                    flag = "校友";
                    break;
                case 4:
                    flag = "同行";
                    break;
                case 5:
                    flag = "同城";
                    break;
            }
            return flag;
        }
    }
}
