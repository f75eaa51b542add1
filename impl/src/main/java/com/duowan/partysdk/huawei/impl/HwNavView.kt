package com.duowan.partysdk.huawei.impl

import android.content.Context
import android.util.AttributeSet
import com.yy.base.memoryrecycle.views.YYConstraintLayout

class HwNavView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : YYConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * -1 means no item has been selected yet.
     */
    private var lastSelected = -1

    interface OnItemSelectedListener {
        fun onItemSelected(id: Int): Boolean
    }

    var onItemSelectedListener: OnItemSelectedListener? = null

    init {
        inflate(context, R.layout.hw_bottom_view, this)
        // Every direct child of the inflated layout is clickable, and its view id is what the
        // listener receives.
        repeat(childCount) {
            getChildAt(it).setOnClickListener { v ->
                setSelected(v.id)
            }
        }
    }

    fun setSelected(id: Int) {
        val isSelectSucc = onItemSelectedListener?.onItemSelected(id)
        // With no listener the selection always applies. A false result leaves the current
        // highlight unchanged.
        if (null == isSelectSucc || isSelectSucc) {
            findViewById<HwNavItem>(id)?.isSelect = true
            if (lastSelected != -1 && lastSelected != id) {
                findViewById<HwNavItem>(lastSelected)?.isSelect = false
            }
            lastSelected = id
        }
    }
}
