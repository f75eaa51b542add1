/*
 * Robolectric tests of the main screen as opened through PartyApi.startMain. Two top-level helpers
 * are shared with the launcher. startMainActivity lets a plain host activity call startMain, then
 * builds MainActivity from the intent it fired. redPointData reaches the red-point KVO data
 * through the service that MainActivity registered. Each test starts an activity and drives it
 * with clicks, dispatcher messages, global notifications or red-point values. It then reads back
 * view state, shown dialogs and the intents the activity started.
 */
package com.duowan.partysdk.huawei.impl

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.duowan.partysdk.huawei.DataBinderMapperImpl
import com.duowan.partysdk.huawei.PartyApi
import com.yy.appbase.AppbaseMsgDef
import com.yy.appbase.AppbaseMsgDef.ChannelMsgDef
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.core.DefaultController
import com.yy.appbase.data.UserInfoBean
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.UserInfoService
import com.yy.framework.core.Environment
import com.yy.framework.core.IControllerCreator
import com.yy.framework.core.MsgDispatcher
import com.yy.framework.core.NotificationCenter
import com.yy.framework.core.NotificationDef
import com.yy.hiyo.MainActivity
import com.yy.hiyo.home.base.ISdkChatRedPointService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Starts MainActivity as PartyApi.startMain asks for it from a host activity. */
fun startMainActivity(): ActivityController<MainActivity> {
    // A plain activity acts as the caller of startMain; its shadow records the intent that
    // startMain starts.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    PartyApi.startMain(host)
    // The recorded intent becomes MainActivity's launch intent. setup() runs create through resume
    // and visible, so the main window is in place when this returns.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(host).nextStartedActivity).setup()
}

/**
 * Looked up on every call, so after each start it reaches the service that this activity's
 * onCreate registered; call it only after starting.
 */
fun redPointData() = ServiceManagerProxy.getService(ISdkChatRedPointService::class.java).data()

@RunWith(RobolectricTestRunner::class)
class HwMainTest {
    // Text color that the tests expect on the selected navigation item.
    private val orange = Color.parseColor("#ff7c00")

    // The main window is the first child of the content frame.
    private fun window(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    // Second child of party_container's first child; the tests expect this to be the channel
    // module's page, a TextView.
    private fun channelPage(activity: Activity) =
        (activity.findViewById<ViewGroup>(R.id.party_container).getChildAt(0) as ViewGroup).getChildAt(1) as TextView

    // Color of the label with id text inside a navigation item: orange when selected, #80000000
    // otherwise in these tests.
    private fun navColor(activity: Activity, id: Int) =
        activity.findViewById<View>(id).findViewById<TextView>(R.id.text).currentTextColor

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    // Pops the next started intent and returns its URI string, or null when none is left; two
    // calls in a row therefore check that exactly one intent was started.
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.dataString

    /** Records the messages that reach a controller registered for [what]. */
    private fun listen(what: Int): MutableList<Message> {
        val got = ArrayList<Message>()
        // Routes what to a DefaultController subclass that appends each message to got. The list
        // is returned live, so messages handled later still show up in it.
        MsgDispatcher.getInstance().registerController(intArrayOf(what), null, DefaultController::class.java,
            object : IControllerCreator<DefaultController> {
                override fun createController(env: Environment) = object : DefaultController(env) {
                    override fun handleMessage(msg: Message) {
                        got.add(msg)
                    }
                }
            })
        return got
    }

    @Test
    fun startShowsMainWindowWithPartyTab() {
        val activity = startMainActivity().get()
        assertTrue(window(activity) is HwMainWindow)
        assertEquals(orange, navColor(activity, R.id.navigation_2))
        assertEquals("Channel list", channelPage(activity).text)
        assertTrue(activity.findViewById<View>(R.id.party_container).paddingTop > 0)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0)
    }

    @Test
    fun outerNavItemOpensExitDialogAndPartyTabStays() {
        val activity = startMainActivity().get()
        click(activity, R.id.navigation_2)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(orange, navColor(activity, R.id.navigation_2))
        click(activity, R.id.navigation_3)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(orange, navColor(activity, R.id.navigation_2))
        assertEquals(Color.parseColor("#80000000"), navColor(activity, R.id.navigation_3))
    }

    @Test
    fun exitDialogExitsChannelAndJumpsToVideoApp() {
        val activity = startMainActivity().get()
        val exits = listen(ChannelMsgDef.EXIT_CHANNEL)
        // The close and stay-here buttons only dismiss the dialog; the single-message check below
        // shows neither sent EXIT_CHANNEL.
        for (button in listOf(R.id.hw_dialog_exit_hago_close, R.id.hw_dialog_exit_hago_stay_here)) {
            click(activity, R.id.navigation_1)
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        click(activity, R.id.navigation_4)
        val dialog = ShadowDialog.getLatestDialog()
        // The exit button must dismiss the dialog, send one EXIT_CHANNEL with arg1 and arg2 of -1,
        // and start exactly one VIEW intent for the video app's VIP tab.
        dialog.findViewById<View>(R.id.hw_dialog_exit_hago_exit_hago).performClick()
        assertFalse(dialog.isShowing)
        // Drained so that any posted EXIT_CHANNEL has reached the listener before exits is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(-1 to -1), exits.map { it.arg1 to it.arg2 })
        assertEquals("himovie://com.huawei.himovie/showtab?method=tabvip&portal=himovie&from=hago", started(activity))
        assertNull(started(activity))
    }

    @Test
    fun jumpUtilsMapsTabsAndSwallowsFailures() {
        val activity = startMainActivity().get()
        val methods = mapOf(HwJumpUtils.Tab.HOME to "tabhome", HwJumpUtils.Tab.SHOR_VIDEO to "tabshortvideo",
            HwJumpUtils.Tab.VIP to "tabvip", HwJumpUtils.Tab.MY to "tabmy")
        for ((tab, method) in methods) {
            HwJumpUtils.jumpToHwVideo(activity, tab)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(method, intent.data!!.getQueryParameter("method"))
        }
        var tries = 0
        // This context's startActivity always throws. The call must still return normally after
        // trying twice.
        HwJumpUtils.jumpToHwVideo(object : ContextWrapper(activity) {
            override fun startActivity(intent: Intent) {
                tries++
                throw IllegalStateException("no video app")
            }
        }, HwJumpUtils.Tab.HOME)
        assertEquals(2, tries)
    }

    @Test
    fun avatarFollowsSignedInProfileAndOpensMinePage() {
        AccountUtil.signedInUid = 7
        UserInfoService.profiles[7] = UserInfoBean(7, "https://avatar/7a")
        val activity = startMainActivity().get()
        val avatar = activity.findViewById<View>(R.id.iv_personal)
        assertEquals("https://avatar/7a", avatar.tag)
        UserInfoService.profiles[7] = UserInfoBean(7, "https://avatar/7b")
        NotificationCenter.getGlobalInstance().notify(NotificationDef.N_LOGIN_SUCCESS)
        assertEquals("https://avatar/7b", avatar.tag)
        AccountUtil.signedInUid = 8
        // After a kick-off with uid 8, which has no stored profile, the tag must still show the 7b
        // avatar.
        NotificationCenter.getGlobalInstance().notify(NotificationDef.N_LOGIN_KICK_OFF)
        assertEquals("https://avatar/7b", avatar.tag)
        avatar.performClick()
        assertEquals("party://mine", started(activity))
    }

    @Test
    fun redPointFollowsChatCountAndChatOpensChatPage() {
        val activity = startMainActivity().get()
        val redPoint = activity.findViewById<TextView>(R.id.tv_red_point)
        redPointData().setValue("kvo_red_point_count", 5)
        assertEquals(View.VISIBLE, redPoint.visibility)
        assertEquals("5", redPoint.text)
        redPointData().setValue("kvo_red_point_count", null)
        assertEquals(View.VISIBLE, redPoint.visibility)
        redPointData().setValue("kvo_red_point_count", 0)
        assertEquals(View.GONE, redPoint.visibility)
        click(activity, R.id.iv_chat)
        assertEquals("party://chat", started(activity))
    }

    @Test
    fun deepLinkFocusesChannelTab() {
        val activity = startMainActivity().get()
        // Posted, so the looper must run before the check; arg1 of 3 should focus channel tab 3.
        MsgDispatcher.getInstance().sendMessage(Message.obtain(null, AppbaseMsgDef.DEEPLINK_TO_HW_MAIN, 3, 0))
        ShadowLooper.idleMainLooper()
        assertEquals("Channel tab 3", channelPage(activity).text)
    }

    @Test
    fun reopenKeepsTheOneWindow() {
        val activity = startMainActivity().get()
        val window = window(activity)
        // Opening again must reuse the window: the same instance, still the only child of the
        // content frame.
        MsgDispatcher.getInstance().sendMessageSync(Message.obtain(null, AppbaseMsgDef.OPEN_HW_MAIN))
        assertSame(window, window(activity))
        assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content).childCount)
    }

    @Test
    fun backFinishesActivityWithoutClosingWindow() {
        val activity = startMainActivity().get()
        val window = window(activity)
        // A back press, down then up, must finish the activity while the same main window stays
        // the content view.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        assertSame(window, window(activity))
    }

    @Test
    fun destroyedWindowNoLongerFollowsLoginOrRedPoint() {
        AccountUtil.signedInUid = 9
        UserInfoService.profiles[9] = UserInfoBean(9, "https://avatar/9a")
        val controller = startMainActivity()
        val activity = controller.get()
        // After pause, stop and destroy, neither a login with a new avatar nor a red-point count
        // of 4 may reach the window: the tag keeps 9a and the point stays gone.
        controller.pause().stop().destroy()
        UserInfoService.profiles[9] = UserInfoBean(9, "https://avatar/9b")
        NotificationCenter.getGlobalInstance().notify(NotificationDef.N_LOGIN_SUCCESS)
        redPointData().setValue("kvo_red_point_count", 4)
        assertEquals("https://avatar/9a", activity.findViewById<View>(R.id.iv_personal).tag)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_red_point).visibility)
    }

    @Test
    fun dataBinderMapperMapsIdsAndDependencies() {
        // BR ids 0 and 59 have names and 60 has none. The tag lookup gives 0, and the view-array
        // overload gives null for an empty array. Dependencies are compared by package name in
        // this order.
        val mapper = DataBinderMapperImpl()
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertEquals("vm", mapper.convertBrIdToString(59))
        assertNull(mapper.convertBrIdToString(60))
        assertEquals(0, mapper.getLayoutId("layout/hw_main_window_0"))
        assertNull(mapper.getDataBinder(null, arrayOf(), R.layout.hw_main_window))
        assertEquals(listOf("androidx.databinding.library.baseAdapters", "com.yy.hiyo.main", "com.yy.hiyo.moduleloader",
            "com.yy.im"), mapper.collectDependencies().map { it.javaClass.packageName })
    }
}
