// Stand-in for the app base's round image view.
package com.yy.appbase.ui.widget.image

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class CircleImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
