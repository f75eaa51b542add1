// Stand-in for the app base's placeholder view.
package com.yy.appbase.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class YYPlaceHolderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** Puts view in this placeholder's place, with its layout params. */
    fun inflate(view: View) {
        val parent = parent as ViewGroup
        val index = parent.indexOfChild(this)
        parent.removeViewAt(index)
        parent.addView(view, index, layoutParams)
    }
}
