package com.telnoren.campus.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaEndCallBack
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.telnoren.campus.R
import com.telnoren.campus.contacts.listZcStrangerRandom.ListZcStrangerRandomGet
import com.telnoren.campus.contacts.listZcStrangerRandom.StrangerRandom
import com.telnoren.campus.contacts.saveZcFriendRequest.SaveZcFriendRequestPost
import com.telnoren.campus.fragment.adapter.RecommendFriendAdapter
import com.telnoren.campus.framework.arouter.NOTICE_MAIN
import com.telnoren.campus.framework.util.ToastUtils
import com.telnoren.campus.relationship.event.AddFriendEvent
import com.telnoren.campus.relationship.event.ApplyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * MainActivity's relationship tab: the message centre's entry (top), the same-city and same-school
 * entries (header row), a random batch of recommended strangers, and "load a new batch" (footer row).
 */
class IndexRelationshipFragment : Fragment() {
    private val list = mutableListOf(header(), footer())
    private lateinit var adapter: RecommendFriendAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_index_relationship, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.fragment_index_relationship_message).setOnClickListener {
            ARouter.getInstance().build(NOTICE_MAIN).navigation()
        }
        adapter = RecommendFriendAdapter(requireContext(), list)
        // The footer hands over its own view; its indicator spins until the new batch is in.
        adapter.setOnClickListener { footer -> obtainStrangerList(footer) }
        adapter.setOnAddFriendListener { bean -> bean?.let { addFriend(it) } }
        view.findViewById<RecyclerView>(R.id.fragment_index_relationship_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@IndexRelationshipFragment.adapter
        }
        EventBus.getDefault().register(this)
        obtainStrangerList(null)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun obtainStrangerList(footer: View?) {
        Tina.build()
                .call(ListZcStrangerRandomGet.Request())
                .callBack(object : TinaSingleCallBack<ListZcStrangerRandomGet> {
                    override fun onSuccess(result: ListZcStrangerRandomGet?) {
                        adapter.refresh(listOf(header()) + (result?.list ?: emptyList<StrangerRandom>()) + listOf(footer()))
                    }

                    override fun onFail(exception: TinaException?) {
                        ToastUtils.show(context, exception?.errorMsg)
                    }
                })
                .endCallBack(object : TinaEndCallBack {
                    override fun end() {
                        footer?.findViewById<View>(R.id.layout_fragment_index_relationship_footer_indicator)?.clearAnimation()
                    }
                })
                .request()
    }

    private fun addFriend(bean: StrangerRandom) {
        Tina.build()
                .call(SaveZcFriendRequestPost.Request().apply { friendId = bean.userId })
                .callBack(object : TinaSingleCallBack<SaveZcFriendRequestPost> {
                    override fun onSuccess(result: SaveZcFriendRequestPost?) {
                        if (result?.success == true) {
                            // Any non-null applyState shows the row as applied.
                            bean.applyState = 1
                            adapter.refresh(null)
                        } else {
                            ToastUtils.show(context, "发送好友请求失败，请稍后再试")
                        }
                    }

                    override fun onFail(exception: TinaException?) {
                        ToastUtils.show(context, exception?.errorMsg)
                    }
                })
                .request()
    }

    @Subscribe
    fun onEvent(event: ApplyEvent) {
        obtainStrangerList(null)
    }

    @Subscribe
    fun onEvent(event: AddFriendEvent) {
        obtainStrangerList(null)
    }

    /** The adapter's header and footer rows are placeholders marked by these user ids. */
    private fun header() = StrangerRandom().apply { userId = -100 }

    private fun footer() = StrangerRandom().apply { userId = -200 }
}
