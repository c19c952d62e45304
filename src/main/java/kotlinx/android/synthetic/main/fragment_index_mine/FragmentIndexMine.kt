/*
 * Extension properties on Fragment that find the views of fragment_index_mine inside the
 * fragment's own view.
 */
package kotlinx.android.synthetic.main.fragment_index_mine

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.ImageView
import android.widget.TextView
import com.telnoren.campus.R

/** The views of layout fragment_index_mine, as the synthetic-accessor plugin gave them. */
val Fragment.fragment_index_mine_swipe_refresh_view: SwipeRefreshLayout
    get() = view!!.findViewById(R.id.fragment_index_mine_swipe_refresh_view)

/**
 * view!! throws NullPointerException whenever the fragment has no view, that is, before its view
 * is created or after it is destroyed.
 */
val Fragment.fragment_index_mine_avatar: ImageView
    get() = view!!.findViewById(R.id.fragment_index_mine_avatar)

val Fragment.fragment_index_mine_name: TextView
    get() = view!!.findViewById(R.id.fragment_index_mine_name)
