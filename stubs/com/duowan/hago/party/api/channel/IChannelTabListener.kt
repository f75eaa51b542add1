// Stand-in for the party module's channel tab page interface.
package com.duowan.hago.party.api.channel

import android.app.Activity
import android.view.View

interface IChannelTabListener {
    fun getPageView(activity: Activity, isShow: Boolean): View?

    fun onTabSelected(activity: Activity)

    fun focusTab(tabType: Int)
}
