// Stand-in for the framework's window: a layer over the activity with lifecycle calls.
package com.yy.architecture

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.yy.appbase.extensions.getActivity
import com.yy.framework.core.ui.UICallBacks

abstract class LifecycleWindow2(context: Context, private val callBacks: UICallBacks?, val name: String) :
    FrameLayout(context) {

    val baseLayer = FrameLayout(context).also { addView(it, LayoutParams(MATCH_PARENT, MATCH_PARENT)) }

    val activity: Activity? get() = context.getActivity()

    open fun onCreate() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroy() {}

    abstract fun getStatusBarColor(): Int

    abstract fun isTranslucentBar(): Boolean

    abstract fun isDarkMode(): Boolean

    abstract fun getNeedOffsetView(): View?

    /** Key events go to the callbacks first. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        callBacks?.onWindowKeyEvent(event.keyCode, event) == true || super.dispatchKeyEvent(event)
}
