/*
 * Builds a dialog from an inflated layout: close and stay buttons only dismiss it, while the exit
 * button dismisses it and then runs an optional caller-set callback.
 */
package com.duowan.partysdk.huawei.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.yy.framework.core.ui.dialog.frame.YYDialog.YYDialog

class ExitHagoDialog(context: Context) : YYDialog(context) {

    /**
     * While null, the exit button behaves like the other two.
     */
    var exitHagoCallback: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.hw_dialog_exit_hago, null)
        view.findViewById<View>(R.id.hw_dialog_exit_hago_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.hw_dialog_exit_hago_stay_here).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.hw_dialog_exit_hago_exit_hago).setOnClickListener {
            dismiss()
            exitHagoCallback?.invoke()
        }
        setContentView(view)
    }
}
