package com.duowan.partysdk.huawei.impl

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.yy.base.memoryrecycle.views.YYConstraintLayout
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYTextView

class HwNavItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : YYConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only the text colour changes: orange when selected, and black at alpha 0x80 (128/255, about
     * 50%) when not.
     */
    var isSelect: Boolean = false
        set(value) {
            if (value) {
                findViewById<YYTextView>(R.id.text).setTextColor(Color.parseColor("#ff7c00"))
            } else {
                findViewById<YYTextView>(R.id.text).setTextColor(Color.parseColor("#80000000"))
            }

            field = value
        }

    init {
        inflate(context, R.layout.hw_nav_item, this)
        // A missing nav_text or nav_icon attribute leaves the label or icon empty.
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.HwNavItem, defStyleAttr, 0)
        val navText = attributes.getText(R.styleable.HwNavItem_nav_text)
        val navIcon = attributes.getDrawable(R.styleable.HwNavItem_nav_icon)
        attributes.recycle()

        findViewById<YYTextView>(R.id.text).text = navText
        findViewById<YYImageView>(R.id.icon).setImageDrawable(navIcon)

    }
}
