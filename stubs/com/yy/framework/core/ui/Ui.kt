// Stand-in for the framework's window layer: UI callbacks, window stacks and the status bar.
package com.yy.framework.core.ui

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.architecture.LifecycleWindow2

interface UICallBacks {
    fun onWindowKeyEvent(keyCode: Int, event: KeyEvent?): Boolean
}

/** Stacks of windows; the top window of the top stack is the activity's content. */
class DefaultWindowManager(private val activity: Activity) {
    private val stacks = ArrayList<ArrayList<LifecycleWindow2>>()

    val currentWindow: LifecycleWindow2? get() = stacks.lastOrNull()?.lastOrNull()

    val currentRootWindow: LifecycleWindow2? get() = stacks.lastOrNull()?.firstOrNull()

    fun createWindowStack(window: LifecycleWindow2?) {
        window ?: return
        val isNew = stacks.none { it.remove(window) }
        stacks.removeAll { it.isEmpty() }
        stacks.add(arrayListOf(window))
        if (isNew) window.onCreate()
        show()
    }

    fun popToRootWindow(animated: Boolean) {
        val stack = stacks.lastOrNull() ?: return
        while (stack.size > 1) close(stack.removeAt(stack.size - 1))
        show()
    }

    fun popWindow() {
        val stack = stacks.lastOrNull() ?: return
        close(stack.removeAt(stack.size - 1))
        if (stack.isEmpty()) stacks.remove(stack)
        show()
    }

    fun destroy() {
        stacks.flatten().reversed().forEach(::close)
        stacks.clear()
    }

    private fun close(window: LifecycleWindow2) {
        window.onPause()
        window.onDestroy()
    }

    private fun show() {
        val window = currentWindow ?: return
        (window.parent as? ViewGroup)?.removeView(window)
        activity.setContentView(window)
        window.onResume()
    }
}

object StatusBarManager {
    /** A translucent status bar, with offsetView padded down by the bar's height. */
    fun setTranslucent(
        activity: Activity?, window: LifecycleWindow2, translucent: Boolean, color: Int, offsetView: View?
    ) {
        val activityWindow = activity?.window ?: return
        if (!translucent) {
            activityWindow.statusBarColor = color
            return
        }
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (window.isDarkMode()) activityWindow.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val res = activity.resources
        val height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        offsetView?.apply { setPadding(paddingLeft, height, paddingRight, paddingBottom) }
    }
}
