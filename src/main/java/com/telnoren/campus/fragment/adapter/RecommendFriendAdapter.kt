/*
 * Adapts a mutable list of StrangerRandom entries into a RecyclerView where marker rows become a
 * header or footer and all other rows become recommended-friend cards. The header holds two route
 * buttons (same city, same school). The footer forwards its click to the listener from
 * setOnClickListener and spins its indicator. Cards are filled through data binding, with
 * ClickHandler wired in for item and add-friend taps. The static LogicHandler helpers build
 * relationship labels, and refresh replaces the list contents in place.
 */
package com.telnoren.campus.fragment.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.squareup.picasso.Picasso
import com.telnoren.campus.R
import com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom
import com.telnoren.campus.databinding.AdapterRecommendFriendBinding
import com.telnoren.campus.framework.utils.CircleTransform
import org.jetbrains.anko.dip

class RecommendFriendAdapter(private val context: Context, private val arrayList: MutableList<StrangerRandom>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val _itemHeader = 0
    private val _itemFooter = 1
    private val _itemNormal = 2
    private var _onClickListener: ((View) -> Unit)? = null
    /**
     * Receives the tapped bean, but only for rows whose applyState is still null; see
     * ClickHandler.onAddFriend.
     */
    private var _onAddFriendListener: ((StrangerRandom?) -> Unit)? = null

    fun setOnClickListener(onClickListener: ((View) -> Unit)?) {
        this._onClickListener = onClickListener
    }

    fun setOnAddFriendListener(onAddFriendListener: ((StrangerRandom?) -> Unit)?) {
        this._onAddFriendListener = onAddFriendListener
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes from the userId sentinel: -100 gives a header and -200 gives a
        // footer. A null userId or any other value gives a normal card.
        return if (arrayList[position].userId?.let { it == -100 } == true) {
            _itemHeader
        } else if (arrayList[position].userId?.let { it == -200 } == true) {
            _itemFooter
        } else {
            _itemNormal
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The type is recomputed from the list rather than read from the holder, so the cast below
        // matches only when the list has not changed since creation.
        val itemViewType = getItemViewType(position)
        if (itemViewType == _itemHeader) {
            when (holder) {
                is HeaderHolder -> {
                    // Listeners are reattached on every bind, which replaces the previous ones.
                    holder.cityWideView?.setOnClickListener {
                        ARouter.getInstance().build("/relationship/sameCity").navigation()
                    }
                    holder.schoolmateView?.setOnClickListener {
                        ARouter.getInstance().build("/relationship/sameSchool").navigation()
                    }
                }
            }
        } else if (itemViewType == _itemFooter) {
            when (holder) {
                is FooterHolder -> {
                    holder.itemView.setOnClickListener {
                        _onClickListener?.invoke(it)
                        // The animation rotates 0 to 180 degrees about the view centre for 300 ms
                        // and repeats 100 times, so it runs 101 cycles, about 30.3 s, unless it is
                        // replaced by another click.
                        holder.indicatorView.startAnimation(RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                            duration = 300
                            repeatCount = 100
                            interpolator = LinearInterpolator()
                        })
                    }
                }
            }
        } else if (itemViewType == _itemNormal) {
            when (holder) {
                is Holder -> {
                    holder.binding.bean = arrayList[position]//绑定数据
                    holder.binding.presenter = ClickHandler()//绑定点击事件
                    val temp = arrayList[position].faceUrl
                    // TextUtils.isEmpty treats null and "" alike, so Picasso always gets a
                    // non-empty string here. Any load that fails shows the default avatar through
                    // error().
                    val url = if (TextUtils.isEmpty(temp)) {
                        "empty"
                    } else {
                        temp
                    }
                    // The image is resized to a 50dp square before the transform.
                    Picasso.with(context).load(url).resize(context.dip(50), context.dip(50)).transform(CircleTransform()).error(R.mipmap.lib_campus_framework_avatar_default_icon).into(holder.avatarView)
                    //判断按钮状态
                    val applyState = arrayList[position].applyState
                    // A null applyState means no request has been sent yet, so the button is
                    // orange with a plus icon. Any non-null state greys it out, matching
                    // onAddFriend, which ignores such rows.
                    if (applyState == null) {
                        // setCompoundDrawables uses the drawable's bounds, so they are set to its
                        // intrinsic minimum size first.
                        val drawable = context.resources.getDrawable(R.mipmap.adapter_recommend_friend_plus_icon).apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        holder.button?.setCompoundDrawables(drawable, null, null, null)
                        holder.button?.setBackgroundResource(R.drawable.lib_campus_framework_oval_stroke_orange)
                        holder.button?.setTextColor(context.resources.getColor(R.color.lib_campus_framework_FFA119))
                    } else {
                        holder.button?.setCompoundDrawables(null, null, null, null)
                        holder.button?.setBackgroundResource(R.drawable.lib_campus_framework_oval_solid_gray)
                        holder.button?.setTextColor(context.resources.getColor(R.color.lib_campus_framework_999999))
                    }
                    val userName = arrayList[position].userName
                    // Names of up to 4 characters show in full. Longer ones keep only 3, for
                    // example "abcde" becomes "abc...".
                    if (userName.length <= 4) {
                        holder.name?.text = userName
                    } else {
                        holder.name?.text = "${userName.substring(0, 3)}..."
                    }
                }
            }
        }
    }

    /**
     * An unexpected view type yields a null holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            _itemHeader -> {
                HeaderHolder(LayoutInflater.from(context).inflate(R.layout.layout_fragment_index_relationship_header, parent, false))
            }
            _itemFooter -> {
                FooterHolder(LayoutInflater.from(context).inflate(R.layout.layout_fragment_index_relationship_footer, parent, false))
            }
            _itemNormal -> {
                Holder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_recommend_friend, parent, false))
            }
            else -> {
                null
            }
        }
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cityWideView: TextView = itemView.findViewById(R.id.fragment_index_relationship_city_wide_button)//同城
        val schoolmateView: TextView = itemView.findViewById(R.id.fragment_index_relationship_schoolmate_button)//同校
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indicatorView: ImageView = itemView.findViewById(R.id.layout_fragment_index_relationship_footer_indicator)//指示器
    }

    inner class ClickHandler {
        /**
         * Throws if userId is null. The id is passed as its toInt() value in decimal string form.
         */
        fun onItemClick(bean: StrangerRandom) {
            ARouter.getInstance()
                    .build("/relationship/personalPage")
                    .withString("userId", bean.userId!!.toInt().toString())
                    .navigation()
        }

        fun onAddFriend(bean: StrangerRandom?) {
            // Once applyState is set, taps on the button do nothing.
            if (bean?.applyState == null) {
                _onAddFriendListener?.invoke(bean)
            }
        }
    }

    inner class Holder(val binding: AdapterRecommendFriendBinding) : RecyclerView.ViewHolder(binding.root) {
        val avatarView: ImageView = binding.root.findViewById(R.id.adapter_recommend_friend_avatar)//头像
        val name: TextView = binding.root.findViewById(R.id.adapter_recommend_friend_name)//姓名
        val button: TextView = binding.root.findViewById(R.id.adapter_recommend_friend_button)//按钮
    }

    class LogicHandler {
        companion object {
            @JvmStatic
            fun judgeRelationship(bean: StrangerRandom): String? {
                // Checks are ordered major, then school, then city, so only the narrowest match is
                // returned. null means no shared attribute.
                return if (bean.sameMajor == true) {
                    "同专业"
                } else if (bean.sameSchool == true) {
                    "同校"
                } else if (bean.sameCity == true) {
                    "同城"
                } else {
                    null
                }
            }

            @JvmStatic
            fun judgeFriend(bean: StrangerRandom): String {
                var text = ""
                // The same three flags as judgeRelationship decide the separator, so the two texts
                // can be joined. For example, sameSchool true with publicFriendCount 3 gives
                // "，3个共同好友".
                if (bean.sameCity == true || bean.sameSchool == true || bean.sameMajor == true) {
                    text += "，"
                }
                // Throws if publicFriendCount is null.
                text += "${bean.publicFriendCount!!.toInt()}个共同好友"

                return text
            }
        }
    }

    /**
     * Clears and refills the list given to the constructor, so the caller's list changes too. A
     * null argument keeps the current items but still triggers a full redraw.
     */
    fun refresh(arrayList: List<StrangerRandom>?) {
        arrayList?.let {
            this.arrayList.clear()
            this.arrayList.addAll(arrayList)
        }
        notifyDataSetChanged()
    }
}
