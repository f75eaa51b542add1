package com.duowan.partysdk.huawei.impl

import android.content.Context
import android.graphics.Color
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.duowan.hago.party.api.HagoParty
import com.duowan.hago.party.api.channel.IChannelTabListener
import com.duowan.hago.party.imp.PageRouter
import com.yy.appbase.AppbaseMsgDef.ChannelMsgDef
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.data.UserInfoBean
import com.yy.appbase.extensions.getActivity
import com.yy.appbase.extensions.load
import com.yy.appbase.extensions.setGone
import com.yy.appbase.extensions.setVisible
import com.yy.appbase.service.IUserInfoService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.callback.OnProfileListCallback
import com.yy.appbase.ui.widget.YYPlaceHolderView
import com.yy.appbase.ui.widget.image.CircleImageView
import com.yy.architecture.LifecycleWindow2
import com.yy.base.event.kvo.KvoEventIntent
import com.yy.base.event.kvo.KvoMethodAnnotation
import com.yy.base.event.kvo.helper.KvoBinder
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.framework.core.INotify
import com.yy.framework.core.MsgDispatcher
import com.yy.framework.core.NotificationCenter
import com.yy.framework.core.NotificationDef
import com.yy.framework.core.ui.StatusBarManager
import com.yy.hiyo.home.base.ISdkChatRedPointService
import com.yy.hiyo.home.base.SdkChatRedPointData
import okhttp3.Call

/**
 * Main window that embeds the party channel tab view under a bottom navigation bar; the avatar and
 * the chat red point follow login and chat data.
 */
class HwMainWindow(context: Context, private val uiCallBack: IHwMainUiCallBack?) :
    LifecycleWindow2(context, uiCallBack, TAG) {

    companion object {
        const val TAG = "HwMainWindow"
    }

    /**
     * Must stay declared above the init block. Otherwise its null initializer would run after
     * initView and wipe the listener it stored.
     */
    private var mTabViewListener: IChannelTabListener? = null

    private fun initView() {
        initNav()
        mTabViewListener = HagoParty.channel()?.channelListTabView

        val party = inflate(context, R.layout.hw_party_view, null).apply {
            val view = findViewById<YYPlaceHolderView>(R.id.placeholder_party)
            // Both the activity and the channel page view must be non-null here, or constructing
            // the window throws.
            view.inflate(mTabViewListener?.getPageView(this@HwMainWindow.activity!!, true)!!)
        }
        val container = findViewById<FrameLayout>(R.id.party_container)
        container.addView(party, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Registers the login notifications here; they are removed only in onDestroy.
     */
    fun onPageFirstShow() {
        bindData()
        mTabViewListener?.onTabSelected(activity!!)
        // The party container is passed as the offset view so its content is shifted clear of the
        // translucent status bar.
        StatusBarManager.setTranslucent(
            activity,
            this,
            true,
            0,
            getNeedOffsetView()
        )
        registerKickOff()
        registerLoginSuccess()
    }

    private fun initNav() {
        findViewById<HwNavView>(R.id.nav_view).onItemSelectedListener =
            object : HwNavView.OnItemSelectedListener {
                private fun exit(jumpTo: HwJumpUtils.Tab) {
                    val dialog = ExitHagoDialog(context)
                    dialog.exitHagoCallback = {
                        // The exit-channel message is sent before the jump, and only after the
                        // user confirms in the dialog.
                        val msg = Message().apply {
                            what = ChannelMsgDef.EXIT_CHANNEL
                            arg1 = -1
                            arg2 = -1
                        }
                        MsgDispatcher.getInstance().sendMessage(msg)
                        HwJumpUtils.jumpToHwVideo(dialog.context, jumpTo)
                    }
                    dialog.show()
                }

                // Returning false keeps the party tab highlighted; leaving happens only through
                // the confirm dialog.
                override fun onItemSelected(id: Int): Boolean {
                    when (id) {
                        R.id.navigation_1 -> {
                            exit(HwJumpUtils.Tab.HOME)
                            return false
                        }
                        R.id.navigation_2 -> {
                            return true
                        }
                        R.id.navigation_3 -> {
                            exit(HwJumpUtils.Tab.SHOR_VIDEO)
                            return false
                        }
                        R.id.navigation_4 -> {
                            exit(HwJumpUtils.Tab.VIP)
                            return false
                        }
                        R.id.navigation_5 -> {
                            exit(HwJumpUtils.Tab.MY)
                            return false
                        }
                        else -> return false
                    }
                }
            }
        // Runs after the listener is set, so it goes through onItemSelected; navigation_2 returns
        // true and opens no dialog.
        findViewById<HwNavView>(R.id.nav_view).setSelected(R.id.navigation_2)
    }

    override fun onCreate() {
        super.onCreate()
        MLog.info(TAG, "onCreate")
    }

    override fun onResume() {
        super.onResume()
        MLog.info(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        MLog.info(TAG, "onPause")
    }

    private fun bindData() {
        val imageView = findViewById<CircleImageView>(R.id.iv_personal)
        refreshAvatar()
        imageView.setOnClickListener {
            PageRouter.jumpToMinePage(context!!)
        }
        this.findViewById<View>(R.id.iv_chat).setOnClickListener {
            PageRouter.jumpToChatPage(context!!)
        }
        // Lets updateRedPoint receive the red point count of the chat service data.
        this.kvoBinder.singleBindSourceTo(
            ServiceManagerProxy.getService(ISdkChatRedPointService::class.java).data()
        )
    }

    private fun refreshAvatar() {
        val imageView = findViewById<CircleImageView>(R.id.iv_personal)
        // Network errors and error responses are ignored, so the avatar keeps whatever image it
        // already shows.
        ServiceManagerProxy.getService(IUserInfoService::class.java)
            .getUserInfo(
                AccountUtil.getUid(),
                object : OnProfileListCallback {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                    }

                    override fun onResponseError(id: Int, message: String?, response: String?) {
                    }

                    override fun onUISuccess(userInfo: MutableList<UserInfoBean>) {
                        // Only the first profile is used, since the request asks for the current
                        // uid alone.
                        imageView.load(userInfo[0].avatar)
                    }
                })
    }

    @KvoMethodAnnotation(
        name = "kvo_red_point_count",
        sourceClass = SdkChatRedPointData::class
    )
    fun updateRedPoint(eventIntent: KvoEventIntent) {
        // A null value is ignored; zero or a negative count hides the badge.
        val newValue = eventIntent.newValue<Int?>() ?: return
        if (newValue > 0) {
            findViewById<YYTextView>(R.id.tv_red_point).setVisible()
            findViewById<YYTextView>(R.id.tv_red_point).text = newValue.toString()
        } else {
            findViewById<YYTextView>(R.id.tv_red_point).setGone()
        }
    }

    fun focusTab(tabType: Int) {
        mTabViewListener?.focusTab(tabType)
    }

    private val kvoBinder = KvoBinder(this)

    override fun getStatusBarColor(): Int = Color.WHITE

    override fun isTranslucentBar(): Boolean = true

    override fun isDarkMode(): Boolean = true

    override fun getNeedOffsetView(): View? = findViewById(R.id.party_container)

    override fun onDestroy() {
        super.onDestroy()
        MLog.info(TAG, "onDestroy")
        // Drops the red point binding and both login notifications made in onPageFirstShow.
        this.kvoBinder.clearAllKvoConnections()
        unRegisterNotify()
    }

    // 接受登录被顶号的通知
    private val kickOffNotifyImp = INotify {
        refreshAvatar()
    }

    // 接受登录成功的通知
    private val loginSuccessNotify = INotify {
        refreshAvatar()
    }

    /**
     * Placed after every property initializer so they have already run when initView uses them.
     */
    init {
        inflate(context, R.layout.hw_main_window, baseLayer)
        initView()
    }

    private fun registerKickOff() {
        // Unregistering first leaves a single registration even if onPageFirstShow runs more than
        // once.
        NotificationCenter.getGlobalInstance()
            .unregister(NotificationDef.N_LOGIN_KICK_OFF, kickOffNotifyImp)
        NotificationCenter.getGlobalInstance()
            .register(NotificationDef.N_LOGIN_KICK_OFF, kickOffNotifyImp)
    }

    /**
     * 注册登陆成功的通知
     */
    private fun registerLoginSuccess() {
        // Same unregister-then-register order as registerKickOff, for the same reason.
        NotificationCenter.getGlobalInstance()
            .unregister(NotificationDef.N_LOGIN_SUCCESS, loginSuccessNotify)
        NotificationCenter.getGlobalInstance()
            .register(NotificationDef.N_LOGIN_SUCCESS, loginSuccessNotify)
    }

    private fun unRegisterNotify() {
        NotificationCenter.getGlobalInstance()
            .unregister(NotificationDef.N_LOGIN_KICK_OFF, kickOffNotifyImp)
        NotificationCenter.getGlobalInstance()
            .unregister(NotificationDef.N_LOGIN_SUCCESS, loginSuccessNotify)
    }
}
