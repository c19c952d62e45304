/*
 * Shows a non-cancelable dialog fragment whose title, message and buttons all come from a Builder.
 * The Builder collects text and click listeners through chained setters, and build() wraps that
 * same Builder object in a new dialog. open() then shows the dialog through the support fragment
 * manager of the Builder's context. onCreateView inflates a title-less layout, onViewCreated
 * copies the Builder's values into the views, and onActivityCreated blocks back-press and
 * outside-touch cancelling. Each button runs its optional listener and then dismisses the dialog.
 */
package com.android.hydra.chest

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

/**
 * Dialog configured entirely by a Builder. Only instances made through Builder.build() have
 * builder set; one the system restores without it closes itself.
 */
class CenterPopupView : DialogFragment {

    /**
     * The framework re-creates fragments through this no-arg constructor, and on that path builder
     * stays unset.
     */
    constructor() : super()

    private lateinit var builder: Builder

    constructor(builder: Builder) : this() {
        this.builder = builder
    }

    /**
     * Casts the Builder's context to FragmentActivity, so building from a plain application
     * Context throws ClassCastException here; every instance uses the same tag, the simple class
     * name.
     */
    fun open() {
        (builder.context as FragmentActivity).supportFragmentManager.let {
            show(it, CenterPopupView::class.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title bar must be removed before the dialog's content is set, which is why this
        // happens before the view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.lib_chest_layout_center_popup_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the lateinit builder while it is unset would throw
        // UninitializedPropertyAccessException.
        if (!::builder.isInitialized) {
            dismiss()
            return
        }
        this.view!!.findViewById<TextView>(R.id.lib_chest_layout_center_popup_view_title_view)!!.text = builder.getTitle()

        this.view!!.findViewById<TextView>(R.id.lib_chest_layout_center_popup_view_message_view)!!.text = builder.getMessage()

        val cancelText = builder.getCancelText()
        // Null and "" are treated alike, so a Builder that never called setCancelText hides both
        // the cancel button and its divider line, leaving only the confirm button.
        if(TextUtils.isEmpty(cancelText)) {
            this.view!!.findViewById<Button>(R.id.lib_chest_layout_center_popup_view_cancel_button)!!.visibility = View.GONE
            this.view!!.findViewById<View>(R.id.lib_chest_layout_center_popup_view_button_bar_cut_line)!!.visibility = View.GONE
        } else {
            this.view!!.findViewById<Button>(R.id.lib_chest_layout_center_popup_view_cancel_button)!!.visibility = View.VISIBLE
            this.view!!.findViewById<View>(R.id.lib_chest_layout_center_popup_view_button_bar_cut_line)!!.visibility = View.VISIBLE
            this.view!!.findViewById<Button>(R.id.lib_chest_layout_center_popup_view_cancel_button)!!.text = builder.getCancelText()
            this.view!!.findViewById<Button>(R.id.lib_chest_layout_center_popup_view_cancel_button)!!.setOnClickListener(object: View.OnClickListener {
                override fun onClick(it: View?) {
                    // A null listener is allowed; the button then only dismisses.
                    builder.getOnCancelClickListener()?.onClick(it)
                    dismiss()
                }
            })
        }

        val sureText = builder.getSureText()
        // A null sureText, which only happens when setSureText was never called, falls back to a
        // fixed default label; an empty string is kept as is.
        this.view!!.findViewById<Button>(R.id.lib_chest_layout_center_popup_view_sure_button)!!.text =  sureText ?: "确定"
        this.view!!.findViewById<Button>(R.id.lib_chest_layout_center_popup_view_sure_button)!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(it: View?) {
                builder.getOnSureClickListener()?.onClick(it)
                dismiss()
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this point, and once these are off only the two buttons can close
        // it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * The dialog keeps this Builder rather than copies of its values and reads it in
     * onViewCreated, so setter calls made after build() but before the view is created still take
     * effect.
     */
    class Builder(val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var cancelText: String? = null
        private var cancelListener: View.OnClickListener? = null
        private var sureText: String? = null
        private var sureListener: View.OnClickListener? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * The text and the listener are stored together; a null listener still leaves the button
         * visible.
         */
        fun setCancelText(cancelText: String, onClickListener: View.OnClickListener?): Builder {
            this.cancelText = cancelText
            this.cancelListener = onClickListener
            return this
        }

        fun setSureText(sureText: String, onClickListener: View.OnClickListener?): Builder {
            this.sureText = sureText
            this.sureListener = onClickListener
            return this
        }

        fun getTitle(): String? {
            return title
        }

        fun getMessage(): String? {
            return message
        }

        fun getCancelText(): String? {
            return cancelText
        }

        fun getOnCancelClickListener(): View.OnClickListener? {
            return cancelListener
        }

        fun getSureText(): String? {
            return sureText
        }

        fun getOnSureClickListener(): View.OnClickListener? {
            return sureListener
        }

        fun build(): CenterPopupView {
            return CenterPopupView(this)
        }
    }
}
