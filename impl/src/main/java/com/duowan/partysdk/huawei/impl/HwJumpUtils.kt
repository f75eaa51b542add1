/*
 * Opens the himovie app at a chosen tab with an ACTION_VIEW intent. Each Tab maps to a method
 * string, which is formatted into a fixed URI.
 */
package com.duowan.partysdk.huawei.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yy.base.logger.MLog
import com.yy.base.utils.StringUtils

/**
 * @Description 跳转华为视频相关工具类
 */
object HwJumpUtils {

    private const val BASE_URI = "himovie://com.huawei.himovie/showtab?" +
        "method=%s&portal=himovie&from=hago"

    private const val TAG = "HwJumpUtils"

    enum class Tab {
        MY,
        VIP,
        SHOR_VIDEO,
        HOME
    }

    fun jumpToHwVideo(context: Context, tab: Tab) {
        // Fills the %s slot. For example, Tab.VIP gives method=tabvip&portal=himovie&from=hago.
        val url = StringUtils.formatWitUSLocal(BASE_URI, mapToString(tab))
        MLog.info(TAG, "jumpToHwVideo url: $url")
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // A failed launch is retried once with an identical new intent. A second failure is
            // only logged, so the caller never sees an error.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                MLog.info(TAG, "jumpToHwVideo:%s", e)
            }
        }
    }

    private fun mapToString(tab: Tab) = when (tab) {
        Tab.MY -> "tabmy"
        Tab.VIP -> "tabvip"
        Tab.SHOR_VIDEO -> "tabshortvideo"
        Tab.HOME -> "tabhome"
    }
}
