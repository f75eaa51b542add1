// Stand-in for the app base's message ids.
package com.yy.appbase

object AppbaseMsgDef {
    const val OPEN_HW_MAIN = 1001
    const val DEEPLINK_TO_HW_MAIN = 1002

    object ChannelMsgDef {
        const val EXIT_CHANNEL = 2001
    }
}
