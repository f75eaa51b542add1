/*
 * Registers a controller for two message ids once the environment has been initialised, handing
 * the registry a creator object so that it can build the controller from an Environment.
 */
package com.duowan.partysdk.huawei.impl

import com.yy.appbase.AppbaseMsgDef
import com.yy.appbase.core.AbsFirstOrderModuleLoader
import com.yy.appbase.service.IControllerRegistryService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.utils.DontProguardClass
import com.yy.framework.core.Environment
import com.yy.framework.core.IControllerCreator

@DontProguardClass
class HwMainModuleLoader : AbsFirstOrderModuleLoader() {

    override fun afterEnvInit() {
        super.afterEnvInit()
        // Runs after the base class's own afterEnvInit work, so registration follows whatever
        // setup that performs.
        registerHwMainController()
    }
    
    /**
     * Fetches the registry through ServiceManagerProxy at call time, then passes the message ids,
     * controller class and creator together in one call.
     */
    private fun registerHwMainController() {
        // Routes OPEN_HW_MAIN and DEEPLINK_TO_HW_MAIN to this controller.
        ServiceManagerProxy.getService(
            IControllerRegistryService::class.java
        ).registerController(
            intArrayOf(
                AppbaseMsgDef.OPEN_HW_MAIN,
                AppbaseMsgDef.DEEPLINK_TO_HW_MAIN
            ),
            null, HwMainController::class.java,
            object : IControllerCreator<HwMainController> {
                // Builds a new controller each time it is called, from the Environment passed in.
                override fun createController(env: Environment): HwMainController {
                    return HwMainController(env)
                }
            })
    }
}
