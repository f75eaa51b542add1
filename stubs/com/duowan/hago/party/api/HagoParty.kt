// Stand-in for the party module's API: the channel module, whose tab page names the focused tab.
package com.duowan.hago.party.api

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.duowan.hago.party.api.channel.IChannelTabListener

object HagoParty {
    fun channel(): ChannelModule? = ChannelModule()
}

class ChannelModule {
    val channelListTabView: IChannelTabListener = object : IChannelTabListener {
        private var page: TextView? = null

        override fun getPageView(activity: Activity, isShow: Boolean): View =
            TextView(activity).also { page = it }.apply { text = "Channel list" }

        override fun onTabSelected(activity: Activity) {
            page?.isSelected = true
        }

        override fun focusTab(tabType: Int) {
            page?.text = "Channel tab $tabType"
        }
    }
}
