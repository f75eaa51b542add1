/*
 * Drives one lazily created main window through app messages. A synchronous OPEN_HW_MAIN creates
 * the window if needed and pushes it as a new window stack. An asynchronous DEEPLINK_TO_HW_MAIN
 * pops back to the root window and focuses the requested tab, taken from arg1. A deep link that
 * arrives before any open is only logged as a warning.
 */
package com.duowan.partysdk.huawei.impl

import android.os.Message
import android.view.KeyEvent
import com.yy.appbase.AppbaseMsgDef
import com.yy.appbase.core.DefaultController
import com.yy.base.logger.MLog
import com.yy.framework.core.Environment

class HwMainController(private val mEnv: Environment) : DefaultController(mEnv),
    IHwMainUiCallBack {

    companion object {
        private const val TAG = "HwMainController"
    }

    /**
     * Stays null until the first OPEN_HW_MAIN, then the same instance is reused for every later
     * open and deep link.
     */
    private var mWindow: HwMainWindow? = null

    fun handleOpenHwMainMessage(msg: Message) {
        when (msg.what) {
            AppbaseMsgDef.OPEN_HW_MAIN ->
                openPage()
        }
    }

    /**
     * Every synchronous message goes through the open check and returns Unit, whatever its what
     * value.
     */
    override fun handleMessageSync(message: Message): Any? {
        handleOpenHwMainMessage(message)
        return Unit
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            AppbaseMsgDef.DEEPLINK_TO_HW_MAIN -> {
                deepToMainPage(msg.arg1)
            }
        }
    }

    private fun openPage() {
        if (mWindow == null) {
            mWindow = HwMainWindow(mEnv.context, this)
        }
        // Runs on every open, even for an existing window, so a new stack is created and the
        // first-show hook fires again each time.
        mWindowMgr.createWindowStack(mWindow)
        mWindow?.onPageFirstShow()
    }

    private fun deepToMainPage(tabType: Int) {
        mWindow?.let {
            val curWindow = mWindowMgr.currentWindow
            if (curWindow != mWindowMgr.currentRootWindow) {
                //如果当前不是rootwindow，则先返回到rootwindow
                mWindowMgr.popToRootWindow(false)
            }
            it.focusTab(tabType)
        } ?: MLog.warn(TAG, "deepToMainPage window == null")
    }

    override fun onWindowKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a back-key release returns false directly. A back-key press, a null event and any
        // other key go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                return false
            }
        }
        return super.onWindowKeyEvent(keyCode, event)
    }
}
