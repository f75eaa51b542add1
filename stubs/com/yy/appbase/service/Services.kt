// Stand-in for the app base's services, with an in-memory stand-in of the profile server.
package com.yy.appbase.service

import com.yy.appbase.core.DefaultController
import com.yy.appbase.service.callback.OnProfileListCallback
import com.yy.appbase.data.UserInfoBean
import com.yy.framework.core.IControllerCreator

object ServiceManagerProxy {
    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> getService(clazz: Class<T>): T =
        clazz.cast(services[clazz]) ?: error("no service ${clazz.name}")

    @JvmStatic
    fun <T : Any> setService(clazz: Class<T>, service: T) {
        services[clazz] = service
    }
}

interface IControllerRegistryService {
    fun <T : DefaultController> registerController(
        messages: IntArray, syncMessages: IntArray?, clazz: Class<T>, creator: IControllerCreator<T>
    )
}

interface IUserInfoService {
    fun getUserInfo(uid: Long, callback: OnProfileListCallback)
}

/** The profile server: profiles held in memory by uid. */
object UserInfoService : IUserInfoService {
    val profiles = HashMap<Long, UserInfoBean>()

    override fun getUserInfo(uid: Long, callback: OnProfileListCallback) {
        val profile = profiles[uid] ?: return callback.onResponseError(404, "no profile for $uid", null)
        callback.onUISuccess(mutableListOf(profile))
    }
}
