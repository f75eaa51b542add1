// Stand-in for the app base's controller and module loader bases.
package com.yy.appbase.core

import android.os.Message
import android.view.KeyEvent
import com.yy.framework.core.Environment
import com.yy.framework.core.ui.UICallBacks

open class DefaultController(env: Environment) : UICallBacks {
    protected val mWindowMgr = env.windowManager

    open fun handleMessage(msg: Message) {}

    open fun handleMessageSync(message: Message): Any? = null

    /** A back release closes the current window and is consumed; other keys are not. */
    override fun onWindowKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
        mWindowMgr.popWindow()
        return true
    }
}

abstract class AbsFirstOrderModuleLoader {
    open fun afterEnvInit() {}
}
