// Stand-in for the framework's recyclable views; LinearLayout stands in for ConstraintLayout.
package com.yy.base.memoryrecycle.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

open class YYTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)

open class YYImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)

/**
 * Lays children out in a line as LinearLayout does, so ConstraintLayout's constraint attributes
 * have no effect.
 */
open class YYConstraintLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr)
