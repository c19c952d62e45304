/*
 * Extension properties on Activity that find each view of lib_campus_hybrid_activity_report by id,
 * using the R class of the hybrid module.
 */
package kotlinx.android.synthetic.main.lib_campus_hybrid_activity_report

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.ReportHybridView

/** The views of layout lib_campus_hybrid_activity_report, as the synthetic-accessor plugin gave them. */
val Activity.lib_campus_hybrid_activity_report_view: ReportHybridView
    get() = findViewById(R.id.lib_campus_hybrid_activity_report_view)

val Activity.lib_campus_hybrid_activity_report_title: TextView
    get() = findViewById(R.id.lib_campus_hybrid_activity_report_title)

val Activity.lib_campus_hybrid_activity_report_right: TextView
    get() = findViewById(R.id.lib_campus_hybrid_activity_report_right)

/**
 * Typed as a plain View, so callers get only View's methods unless they cast.
 */
val Activity.lib_campus_hybrid_activity_report_left: View
    get() = findViewById(R.id.lib_campus_hybrid_activity_report_left)

/**
 * Looked up again on every read, like the other properties.
 */
val Activity.lib_campus_hybrid_activity_report_progress: ProgressBar
    get() = findViewById(R.id.lib_campus_hybrid_activity_report_progress)
