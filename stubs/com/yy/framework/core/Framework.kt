// Stand-in for the framework core: environment, notifications and message routing to controllers.
package com.yy.framework.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.yy.appbase.core.DefaultController
import com.yy.appbase.service.IControllerRegistryService
import com.yy.framework.core.ui.DefaultWindowManager

class Environment(val context: Activity) {
    val windowManager = DefaultWindowManager(context)
}

interface IControllerCreator<T> {
    fun createController(env: Environment): T
}

fun interface INotify {
    fun notify(id: Int)
}

object NotificationDef {
    const val N_LOGIN_SUCCESS = 1
    const val N_LOGIN_KICK_OFF = 2
}

class NotificationCenter private constructor() {
    private val observers = HashMap<Int, MutableList<INotify>>()

    fun register(id: Int, notify: INotify) {
        observers.getOrPut(id) { ArrayList() }.add(notify)
    }

    fun unregister(id: Int, notify: INotify) {
        observers[id]?.remove(notify)
    }

    fun notify(id: Int) {
        observers[id]?.toList()?.forEach { it.notify(id) }
    }

    companion object {
        private val instance = NotificationCenter()

        @JvmStatic
        fun getGlobalInstance() = instance
    }
}

/** Hands each message to the controller registered for its id, created on its first message. */
class MsgDispatcher private constructor() : IControllerRegistryService {
    private val routes = HashMap<Int, Pair<Class<*>, IControllerCreator<out DefaultController>>>()
    private val controllers = HashMap<Class<*>, DefaultController>()

    /** Set by the activity; controllers of an earlier environment are dropped. */
    var environment: Environment? = null
        set(value) {
            field = value
            controllers.clear()
        }

    /** The sync ids, when given, are routed to the controller as well. */
    override fun <T : DefaultController> registerController(
        messages: IntArray, syncMessages: IntArray?, clazz: Class<T>, creator: IControllerCreator<T>
    ) {
        (messages + (syncMessages ?: IntArray(0))).forEach { routes[it] = clazz to creator }
    }

    private fun controllerFor(what: Int): DefaultController? {
        val (clazz, creator) = routes[what] ?: return null
        return controllers.getOrPut(clazz) { creator.createController(environment!!) }
    }

    fun sendMessage(msg: Message) {
        Handler(Looper.getMainLooper()).post { controllerFor(msg.what)?.handleMessage(msg) }
    }

    fun sendMessageSync(msg: Message): Any? = controllerFor(msg.what)?.handleMessageSync(msg)

    companion object {
        private val instance = MsgDispatcher()

        @JvmStatic
        fun getInstance() = instance
    }
}
