/*
 * Drives a RecyclerView list of trend entries of two kinds, trade entries and note entries,
 * followed by one footer row. The footer is a sentinel entry inside the same list, not a separate
 * count. refresh() rebuilds the list and appends a footer flagged -1. load() keeps that footer
 * last, or swaps it for an end footer flagged -2 when a page comes back empty. getItemViewType()
 * maps each entry's listFlag to a row type, onCreateViewHolder() inflates a data-binding layout
 * with a ClickHandler as presenter, and onBindViewHolder() fills the row. ClickHandler sends thumb
 * requests through Tina, updates the bound bean only on success and redraws the whole list. load()
 * expects refresh() to have already placed a footer at the end.
 */
package com.telnoren.campus.member_center.activity.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.android.hydra.chest.pupil.PupilActivity
import com.squareup.picasso.Picasso
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.telnoren.campus.community.listZcHotTrend.TrendNoteActionData
import com.telnoren.campus.community.listZcHotTrend.TrendTradeActionData
import com.telnoren.campus.community.listZcSelfTrendAction.SelfHomeTrendActionData
import com.telnoren.campus.community.zcTrendNoteThumb.ZcTrendNoteThumbDelete
import com.telnoren.campus.community.zcTrendNoteThumb.ZcTrendNoteThumbPost
import com.telnoren.campus.community.zcTrendTradeThumb.ZcTrendTradeThumbDelete
import com.telnoren.campus.community.zcTrendTradeThumb.ZcTrendTradeThumbPost
import com.telnoren.campus.framework.share.Share
import com.telnoren.campus.framework.utils.CircleTransform
import com.telnoren.campus.framework.widget.ExpandTextView
import com.telnoren.campus.framework.widget.NineGridlayout
import com.telnoren.campus.member_center.CommentPanelActivity
import com.telnoren.campus.member_center.R
import com.telnoren.campus.member_center.databinding.LibCampusMemberCenterAdapterDynamicListDealBinding
import com.telnoren.campus.member_center.databinding.LibCampusMemberCenterAdapterDynamicListUgcBinding

import org.jetbrains.anko.dip

/**
 * Shares the caller's mutable list, so refresh() and load() change the caller's list in place, and
 * each change is followed by notifyDataSetChanged().
 */
class DynamicListAdapter(private val context: Context, private val arrayList: MutableList<SelfHomeTrendActionData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These row types are chosen from listFlag in getItemViewType(): 2 maps to ITEM_DEAL, 1 to
     * ITEM_UGC, -1 to ITEM_FOOTER and -2 to ITEM_FOOTER_END.
     */
    private val ITEM_UGC = 0x01
    private val ITEM_DEAL = 0x02
    private val ITEM_FOOTER = 0x03
    private val ITEM_FOOTER_END = 0x04
    /**
     * Only the "load more" footer row calls this listener, and it passes the tapped footer view.
     * When it is unset, tapping the footer does nothing.
     */
    private var onClickListener: ((View) -> Unit)? = null

    //刷新item，重置数据
    fun refresh(arrayList: List<SelfHomeTrendActionData>?) {
        // A null or empty argument keeps the current rows, footer included, and only redraws. For
        // example, three entries become four rows, with the footer flagged -1 at index 3.
        if (arrayList?.isNotEmpty() == true) {
            this.arrayList.clear()
            this.arrayList.addAll(arrayList)
            val size = this.arrayList.size
            val bean = SelfHomeTrendActionData()
            bean.listFlag = -1
            this.arrayList.add(size, bean)
        }
        notifyDataSetChanged()
    }

    /**
     * The last element must be the footer, because it is removed unconditionally. Calling this on
     * an empty list throws.
     */
    fun load(arrayList: List<SelfHomeTrendActionData>?) {
        // A non-empty page is inserted before the footer: with rows [a, b, F], loading [c] gives
        // [a, b, c, F], and the same footer object is kept.
        if (arrayList?.isNotEmpty() == true) {
            val foodBean = this.arrayList.removeAt(this.arrayList.size - 1)
            this.arrayList.addAll(arrayList)
            this.arrayList.add(this.arrayList.size, foodBean)
        } else {
            this.arrayList.removeAt(this.arrayList.size - 1)
            val size = this.arrayList.size
            val bean = SelfHomeTrendActionData()
            bean.listFlag = -2
            this.arrayList.add(size, bean)
        }
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: ((View) -> Unit)) {
        this.onClickListener = onClickListener
    }

    class LogicHandler {
        companion object {
            //赏金判断
            @JvmStatic
            fun judgePrice(price: String?): String {
                return when (price) {
                    null -> "赏金：可议价"
                    "" -> "赏金：可议价"
                    "0" -> "赏金：可议价"
                    "0.0" -> "赏金：可议价"
                    "0.00" -> "赏金：可议价"
                    else -> "赏金：¥$price"
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Each branch also checks the holder's class, so a holder of an unexpected type is left
        // unbound instead of being cast.
        when (getItemViewType(position)) {
        //赏金单类型
            ITEM_DEAL -> {
                if (holder is DEALHolder) {
                    val bean = arrayList[position].tradeActionData
                    holder.binding.bean = bean
                    // Picasso rejects an empty path, so a bare scheme is passed when there is no
                    // avatar. That request then fails, and the error drawable below is shown.
                    Picasso.with(context)
                            .load(if (bean.userAvatar.isNullOrEmpty()) "http://" else bean.userAvatar)
                            .config(Bitmap.Config.RGB_565)
                            .resize(context.dip(50), context.dip(50))
                            .transform(CircleTransform())
                            .error(R.mipmap.lib_campus_framework_avatar_default_icon)
                            .into(holder.binding.root.findViewById(R.id.deal_avatar_view) as ImageView)
                    val thumbState = bean.thumbState
                    // setCompoundDrawables draws with the drawable's own bounds, so setBounds is
                    // required. A thumbState other than 0 or 1 leaves whatever icon the recycled
                    // view last had.
                    when (thumbState) {
                        0 -> {
                            val drawable = context.resources.getDrawable(R.mipmap.lib_campus_member_center_like_icon)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            var praiseView = holder.binding.root.findViewById(R.id.deal_praise_view) as TextView
                            praiseView.setCompoundDrawables(drawable, null, null, null)
                        }
                        1 -> {
                            val drawable = context.resources.getDrawable(R.mipmap.lib_campus_member_center_like_icon_checked)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            var praiseView = holder.binding.root.findViewById(R.id.deal_praise_view) as TextView
                            praiseView.setCompoundDrawables(drawable, null, null, null)
                        }
                    }
                    Log.e("tag", "ITEM_DEAL " + bean.official)
                    var commentView = holder.binding.root.findViewById(R.id.deal_comment) as TextView
                    // The click closure captures the position from bind time. After a comment
                    // succeeds, it increments that entry's commentCount locally and redraws; it
                    // does not reload from the server.
                    commentView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            comment(arrayList[position], object : CommentPanelActivity.ICallback {
                                override fun onSuccess(trednId: Int) {
                                    val tradeActionData = arrayList[position].tradeActionData;
                                    tradeActionData.commentCount = tradeActionData.commentCount + 1;
                                    notifyDataSetChanged();
                                }

                                override fun onFail() {
                                }
                            })
                        }
                    })
                }
            }
        //动态类型
            ITEM_UGC -> {
                if (holder is UGCHolder) {
                    val bean = arrayList[position].noteActionData
                    // Binding the bean lets the layout's expressions and the presenter's methods
                    // reach this note entry.
                    holder.binding.bean = bean
                    holder.binding.bean = bean
                    val root = holder.binding.root
                    Picasso.with(context)
                            .load(if (bean.userAvatar.isNullOrEmpty()) "http://" else bean.userAvatar)
                            .resize(context.dip(50), context.dip(50))
                            .transform(CircleTransform())
                            .error(R.mipmap.lib_campus_framework_avatar_default_icon)
                            .into(root.findViewById(R.id.ugc_avatar_view) as ImageView)
                    // The service image is always resized to a fixed 50 dp square and decoded as
                    // RGB_565, which uses less memory than ARGB_8888.
                    Picasso.with(context)
                            .load(bean.trendService?.serviceImage)
                            .resize(context.dip(50), context.dip(50))
                            .config(Bitmap.Config.RGB_565)
                            .into(root.findViewById(R.id.anchor_ugc_left) as ImageView)
                    val expandTextView = root.findViewById(R.id.expand_view) as ExpandTextView
                    expandTextView.setText(false, bean.noteText ?: "")
                    // The grid is shown only when there are image URLs. It is set to GONE in the
                    // other case, so a recycled row does not keep images from an earlier entry.
                    if (!bean.imageUrl.isNullOrEmpty()) {
                        (root.findViewById(R.id.ugc_nine_grid_view) as NineGridlayout).setImagesData(bean.imageUrl);
                        (root.findViewById(R.id.ugc_nine_grid_view) as NineGridlayout).visibility = View.VISIBLE
                        (root.findViewById(R.id.ugc_nine_grid_view) as NineGridlayout).setImageClickListener(object : NineGridlayout.ImageClickListener {
                            override fun imageClickListener(index: Int) {
                                // Opens the image viewer at the tapped index, using the entry's
                                // full URL list.
                                PupilActivity.open(context, index, bean.imageUrl)
                            }
                        })
                    } else {
                        (root.findViewById(R.id.ugc_nine_grid_view) as NineGridlayout).visibility = View.GONE
                    }
                    // Uses the same 0/1 icon rule as trade rows, but targets the note layout's
                    // praise view.
                    val thumbState = bean.thumbState
                    when (thumbState) {
                    //没有点赞的状态
                        0 -> {
                            val drawable = context.resources.getDrawable(R.mipmap.lib_campus_member_center_like_icon)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            var praiseView = root.findViewById(R.id.ugc_praise_view) as TextView
                            praiseView.setCompoundDrawables(drawable, null, null, null)
                        }
                    //已经点赞的状态
                        1 -> {
                            val drawable = context.resources.getDrawable(R.mipmap.lib_campus_member_center_like_icon_checked)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            var praiseView = root.findViewById(R.id.ugc_praise_view) as TextView
                            praiseView.setCompoundDrawables(drawable, null, null, null)
                        }
                    }
                    Log.e("tag", "ITEM_UGC" + bean.official);
                    var commentView = root.findViewById(R.id.ugc_comment) as TextView
                    commentView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Same flow as the trade branch: a successful comment increments the
                            // note's commentCount and redraws the list.
                            comment(arrayList[position], object : CommentPanelActivity.ICallback {
                                override fun onSuccess(trednId: Int) {
                                    val noteActionData = arrayList[position].noteActionData;
                                    noteActionData.commentCount = noteActionData.commentCount + 1;
                                    notifyDataSetChanged();
                                }

                                override fun onFail() {
                                }
                            });
                        }
                    })
                }
            }
            ITEM_FOOTER -> {
                // Tapping this footer hands control to the screen's listener, which is expected to
                // fetch the next page and pass it to load().
                if (holder is FooterHolder) {
                    holder.textView.text = "点击加载更多"
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            onClickListener?.invoke(v!!);
                        }
                    })
                }
            }
            ITEM_FOOTER_END -> {
                // The end footer gets no click listener. ITEM_FOOTER_END holders are pooled apart
                // from ITEM_FOOTER holders, so they never carry the "load more" listener.
                if (holder is FooterHolder) {
                    holder.textView.text = "无更多数据"
                }
            }
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder() can set the bean and find child views from
     * binding.root.
     */
    inner class UGCHolder(binding: LibCampusMemberCenterAdapterDynamicListUgcBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: LibCampusMemberCenterAdapterDynamicListUgcBinding

        init {
            this.binding = binding
        }
    }

    inner class DEALHolder(binding: LibCampusMemberCenterAdapterDynamicListDealBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: LibCampusMemberCenterAdapterDynamicListDealBinding

        init {
            this.binding = binding
        }
    }

    override fun getItemCount(): Int {
        // The count includes the footer sentinel once refresh() has added it.
        return arrayList.size
    }

    /**
     * Both content layouts get a fresh ClickHandler as presenter, and the layouts call its methods
     * with the bound bean. The two footer types share one layout and differ only in the text set
     * at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        when (viewType) {
            ITEM_DEAL -> {
                val binding = DataBindingUtil.inflate<LibCampusMemberCenterAdapterDynamicListDealBinding>(LayoutInflater.from(context),
                        R.layout.lib_campus_member_center_adapter_dynamic_list_deal, parent, false);
                binding.presenter = ClickHandler()
                return DEALHolder(binding)
            }
            ITEM_UGC -> {
                val binding = DataBindingUtil.inflate<LibCampusMemberCenterAdapterDynamicListUgcBinding>(LayoutInflater.from(context),
                        R.layout.lib_campus_member_center_adapter_dynamic_list_ugc, parent, false);
                binding.presenter = ClickHandler()
                return UGCHolder(binding)
            }
            ITEM_FOOTER,
            ITEM_FOOTER_END -> return FooterHolder(LayoutInflater.from(context).inflate(R.layout.lib_campus_framework_layout_footer_view, parent, false))
        }
        return null
    }

    override fun getItemViewType(position: Int): Int {
        // Reads listFlag from the data entry itself; the footer sentinels carry -1 or -2, set by
        // refresh() and load().
        val listFlag = arrayList[position].listFlag
        when (listFlag) {
            2 -> {
                return ITEM_DEAL;
            }
            1 -> {
                return ITEM_UGC;
            }
            -1 -> {
                return ITEM_FOOTER
            }
            -2 -> {
                return ITEM_FOOTER_END
            }
        }
        // Any other listFlag maps to 0.
        return 0
    }

    /**
     * Opens the comment panel for the whole entry. The callback lets each row update its own count
     * when the panel reports success.
     */
    fun comment(data: SelfHomeTrendActionData, callback: CommentPanelActivity.ICallback) {
        CommentPanelActivity.open(context, data, callback);
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById(R.id.lib_campus_framework_layout_footer_view_text) as TextView
        }
    }

    /**
     * An inner class, so its callbacks can reach the adapter's context and notifyDataSetChanged().
     */
    inner class ClickHandler {
        //赏金单点击
        fun onDealItemClick(bean: TrendTradeActionData) {
            // Opens the shared detail route with the entry's trendId and TYPE 2. TYPE 2 marks a
            // trade entry, matching its listFlag and the share type code.
            ARouter.getInstance()
                    .build("/dynamic/dynamic_detail")
                    .withInt("TASK_ID", bean.trendId)
                    .withInt("TYPE", 2)
                    .navigation()
        }

        //动态点击
        fun onUgcItemClick(bean: TrendNoteActionData) {
            // Same detail route, with TYPE 1 for a note entry.
            ARouter.getInstance()
                    .build("/dynamic/dynamic_detail")
                    .withInt("TASK_ID", bean.trendId)
                    .withInt("TYPE", 1)
                    .navigation()
        }

        //动态点赞
        fun onPraiseClick(bean: TrendNoteActionData) {
            // Toggles the thumb based on the current state: 0 posts a thumb and 1 deletes it. The
            // bean changes only in onSuccess, so a failed request leaves both icon and count as
            // they were.
            when (bean.thumbState) {
            //点赞
                0 -> {
                    Tina.build()
                            .call(ZcTrendNoteThumbPost.Request()
                                    .apply {
                                        trendId = bean.trendId
                                    })
                            .callBack(object : TinaSingleCallBack<ZcTrendNoteThumbPost> {
                                override fun onFail(tinaException: TinaException?) {

                                }

                                override fun onSuccess(obj: ZcTrendNoteThumbPost?) {
                                    // On success, the state moves to thumbed and the count goes up
                                    // by one, for example from 4 to 5. A full redraw then swaps
                                    // the icon.
                                    bean.thumbState = 1;
                                    bean.thumbCount = bean.thumbCount + 1;
                                    notifyDataSetChanged();
                                }
                            })
                            .request()
                }
            //取消点赞
                1 -> {
                    Tina.build()
                            .call(ZcTrendNoteThumbDelete.Request()
                                    .apply {
                                        trendId = bean.trendId
                                    })
                            .callBack(object : TinaSingleCallBack<ZcTrendNoteThumbDelete> {
                                override fun onFail(tinaException: TinaException?) {

                                }

                                override fun onSuccess(obj: ZcTrendNoteThumbDelete?) {
                                    // Deleting reverses the post: the state returns to 0 and the
                                    // count goes down by one.
                                    bean.thumbState = 0;
                                    bean.thumbCount = bean.thumbCount - 1;
                                    notifyDataSetChanged();
                                }
                            })
                            .request()
                }
            }
        }

        //赏金单点赞
        fun onPraiseClick(bean: TrendTradeActionData) {
            // Same toggle as for notes, but it uses the trade thumb endpoints for the trade
            // entry's trendId.
            when (bean.thumbState) {
            //点赞
                0 -> {
                    Tina.build()
                            .call(ZcTrendTradeThumbPost.Request()
                                    .apply {
                                        trendId = bean.trendId
                                    })
                            .callBack(object : TinaSingleCallBack<ZcTrendTradeThumbPost> {
                                override fun onFail(tinaException: TinaException?) {
                                }

                                override fun onSuccess(obj: ZcTrendTradeThumbPost?) {
                                    bean.thumbState = 1;
                                    bean.thumbCount = bean.thumbCount + 1;
                                    notifyDataSetChanged();
                                }
                            })
                            .request()
                }
            //取消点赞
                1 -> {
                    Tina.build()
                            .call(ZcTrendTradeThumbDelete.Request()
                                    .apply {
                                        trendId = bean.trendId
                                    })
                            .callBack(object : TinaSingleCallBack<ZcTrendTradeThumbDelete> {
                                override fun onFail(tinaException: TinaException?) {
                                }

                                override fun onSuccess(obj: ZcTrendTradeThumbDelete?) {
                                    bean.thumbState = 0;
                                    bean.thumbCount = bean.thumbCount - 1;
                                    notifyDataSetChanged();
                                }
                            })
                            .request()
                }
            }
        }

        //动态分享
        fun onShareClick(bean: TrendNoteActionData) {
            // Shares the note text with type code 1.
            Share.doShare4Dynamic(context, bean.noteText, bean.userAvatar, bean.trendId, 1)
        }

        //赏金单分享
        fun onShareClick(bean: TrendTradeActionData) {
            // Shares the task title with type code 2.
            Share.doShare4Dynamic(context, bean.taskTitle, bean.userAvatar, bean.trendId, 2)
        }
    }
}
