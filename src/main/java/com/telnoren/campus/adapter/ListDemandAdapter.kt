/*
 * Feeds a paged RecyclerView of ListTaskDTO rows that always ends in one sentinel row: taskId -100
 * marks a loading footer and -200 marks an end marker. refresh replaces the contents and appends
 * the loading footer. A scroll listener fires the load callback once that footer becomes visible.
 * append then either splices the new page in before the footer or, for an empty page, swaps the
 * footer for the end marker. isFinish and isEnd gate the callback so it fires once per page and
 * stops after the end, and refresh must run before append, since append removes the last row.
 */
package com.telnoren.campus.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.telnoren.campus.R
import com.telnoren.campus.databinding.AdapterListDemandBinding
import com.telnoren.campus.task.publishZcTask.ListTaskDTO

class ListDemandAdapter(private val context: Context, internal val arrayList: MutableList<ListTaskDTO>, private val recyclerView: RecyclerView? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set once an empty page has arrived; only refresh clears it.
     */
    internal var isEnd = false
    /**
     * True while a requested page is pending or after the end; blocks further load callbacks until
     * append or refresh resets it.
     */
    internal var isFinish = false
    private val _itemNormal = 100
    private val _itemFooter = 200
    private val _itemEnd = 300
    /**
     * Called from the scroll listener to request the next page; while null, no request is made.
     */
    internal var onLoadListener: (() -> Unit)? = null

    init {
        // Only registered when a RecyclerView is passed in; without one the load callback never
        // fires.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                // Uses the adapter's own RecyclerView, not the callback argument
                val manager = this@ListDemandAdapter.recyclerView?.layoutManager
                // The layout manager must be a LinearLayoutManager or this cast throws. With 10
                // tasks plus the footer, size is 11, so the check passes when position 10, the
                // footer, is the last visible row.
                if ((manager as LinearLayoutManager).findLastVisibleItemPosition() + 1 == arrayList.size && !isFinish && !isEnd) {
                    // Set before invoking so further scroll events during the same load do not
                    // request the page again.
                    isFinish = true
                    onLoadListener?.invoke()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

            }
        })
    }

    fun setOnLoadMoreListener(listener: (() -> Unit)?) {
        this.onLoadListener = listener
    }

    fun refresh(arrayList: List<ListTaskDTO>?) {
        isFinish = false
        isEnd = false
        // A null argument leaves the current rows untouched but still resets both flags and
        // redraws.
        arrayList?.run {
            this@ListDemandAdapter.arrayList.clear()
            this@ListDemandAdapter.arrayList.addAll(arrayList)
            val size = this@ListDemandAdapter.arrayList.size
            var footBean = ListTaskDTO()
            footBean.taskId = -100
            // The footer goes last, which the scroll check and append both rely on.
            this@ListDemandAdapter.arrayList.add(size, footBean)
        }
        notifyDataSetChanged()
    }

    fun append(arrayList: List<ListTaskDTO>?) {
        // Null and empty pages both count as the end of data.
        if (arrayList == null || arrayList.isEmpty()) {
            // Replace the loading footer with the end marker
            this@ListDemandAdapter.arrayList.removeAt(this@ListDemandAdapter.arrayList.size - 1)
            val size = this@ListDemandAdapter.arrayList.size
            val footBean = ListTaskDTO()
            footBean.taskId = -200
            this@ListDemandAdapter.arrayList.add(size, footBean)
            notifyDataSetChanged()
            // Both flags stay true, so the scroll listener makes no further request until refresh.
            isFinish = true
            isEnd = true
        } else {
            // The removed footer is kept and re-added after the new page, so it remains the last
            // row.
            var footBean = this@ListDemandAdapter.arrayList.removeAt(this@ListDemandAdapter.arrayList.size - 1)
            this@ListDemandAdapter.arrayList.addAll(arrayList)
            this@ListDemandAdapter.arrayList.add(this@ListDemandAdapter.arrayList.size, footBean)
            notifyDataSetChanged()
            // Clearing isFinish lets the next scroll to the footer request another page; isEnd is
            // left unchanged.
            isFinish = false
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any taskId other than the two sentinel values is treated as a normal task row.
        return when (arrayList[position].taskId){
            -200->_itemEnd
            -100->_itemFooter
            else->_itemNormal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        when (getItemViewType(position)) {
            // The loading footer shows its layout as inflated and binds nothing.
            _itemFooter -> {}
            _itemNormal -> {
                when (holder) {
                    is Holder -> {
                        holder.bind(arrayList[position])
                    }
                }
            }
            _itemEnd->{
                when (holder) {
                    is EndHolder -> {
                        // The end marker reuses the footer layout and only replaces its label
                        // text.
                        holder.footView.text = "无更多数据"
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        // Stays null only for a view type outside the three codes, which getItemViewType never
        // returns.
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            _itemFooter -> {
                val footView = LayoutInflater.from(context).inflate(R.layout.layout_footer_view, parent, false)
                viewHolder = FooterHolder(footView)
            }
            _itemEnd->{
                val endView = LayoutInflater.from(context).inflate(R.layout.layout_footer_view, parent, false)
                viewHolder = EndHolder(endView)
            }
            _itemNormal -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.adapter_list_demand, parent, false)
                viewHolder = Holder(binding as AdapterListDemandBinding)
            }
        }

        return viewHolder
    }


    inner class Holder(private val binding: AdapterListDemandBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: ListTaskDTO?) {
            binding.bean = bean
            // A new ClickHandler is created on every bind; it holds no state of its own.
            binding.presenter = ClickHandler()
        }
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class EndHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val footView:TextView = itemView.findViewById(R.id.foot_view)
    }

    class LogicHandler{
        companion object {
            /**
             * Null, the empty string and the zero spellings "0", "0.0" and "0.00" return the
             * negotiable label; any other text is prefixed with the yuan sign, so "25" gives "¥25"
             * and "0.000" gives "¥0.000".
             */
            @JvmStatic
            fun judgePrice(price:String?)=when (price) {
            null,""->"可议价"
            "0"->"可议价"
            "0.0"->"可议价"
            "0.00"->"可议价"
            else -> "¥$price"
        }
        }
    }


    inner class ClickHandler {
        fun onItemClick(bean: ListTaskDTO) {
            when{
                // Type 2 opens the piece details route with the city name, succeeded count and
                // task id.
                bean.type==2->{
                    ARouter.getInstance().build("/piece/details/activity")
                            .withString("CITY_NAME",bean.cityName)
                            .withInt("SUCCEED_NUM",bean.succeedNum)
                            .withInt("TASK_ID",bean.taskId)
                            .navigation()
                }
                else->{
                    // Every other type, including null, opens the order detail route; a null type
                    // is sent as 2, so that row carries TYPE 2 even though it did not take the
                    // first branch.
                    ARouter.getInstance().build("/hybrid/order_detail")
                            .withInt("TASK_ID",bean.taskId)
                            .withInt("TYPE",bean.type?:2)
                            .navigation()
                }
            }

        }
    }

}
