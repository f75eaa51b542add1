/*
 * Sets up and shows the main screen. onCreate builds an Environment and hands it to the
 * MsgDispatcher singleton. It then registers the dispatcher, the user-info object and a new
 * red-point service with ServiceManagerProxy, runs HwMainModuleLoader's afterEnvInit, and sends
 * OPEN_HW_MAIN synchronously. Key events and destruction are passed on to the environment's window
 * manager.
 */
package com.yy.hiyo

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import com.duowan.partysdk.huawei.impl.HwMainModuleLoader
import com.yy.appbase.AppbaseMsgDef
import com.yy.appbase.service.IControllerRegistryService
import com.yy.appbase.service.IUserInfoService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.UserInfoService
import com.yy.framework.core.Environment
import com.yy.framework.core.MsgDispatcher
import com.yy.hiyo.home.base.ISdkChatRedPointService
import com.yy.hiyo.home.base.SdkChatRedPointService

/** Builds the environment, registers the services and the main module, then opens the main window. */
class MainActivity : Activity() {
    /**
     * Set only in onCreate, so dispatchKeyEvent and onDestroy depend on onCreate having run first.
     */
    private lateinit var env: Environment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        env = Environment(this)
        // The dispatcher gets the environment before the loader runs and before OPEN_HW_MAIN is
        // sent at the end, since both of those steps go through the dispatcher.
        MsgDispatcher.getInstance().environment = env
        ServiceManagerProxy.setService(IControllerRegistryService::class.java, MsgDispatcher.getInstance())
        ServiceManagerProxy.setService(IUserInfoService::class.java, UserInfoService)
        ServiceManagerProxy.setService(ISdkChatRedPointService::class.java, SdkChatRedPointService())
        HwMainModuleLoader().afterEnvInit()
        // Handled synchronously, so the main window is already the content view when onCreate
        // returns; the tests read it right after setup.
        MsgDispatcher.getInstance().sendMessageSync(Message.obtain(null, AppbaseMsgDef.OPEN_HW_MAIN))
    }

    /**
     * The current window sees the key first. Only when it returns false, or no window exists, does
     * Activity's default handling run; for back, that finishes the activity.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        env.windowManager.currentWindow?.dispatchKeyEvent(event) == true || super.dispatchKeyEvent(event)

    override fun onDestroy() {
        // Tears down the windows before the activity itself goes; after this, the tests expect the
        // main window to stop following login and red-point updates.
        env.windowManager.destroy()
        super.onDestroy()
    }
}
