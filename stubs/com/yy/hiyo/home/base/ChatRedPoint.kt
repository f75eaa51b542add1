// Stand-in for the home module's chat red point service and its KVO data.
package com.yy.hiyo.home.base

import com.yy.base.event.kvo.KvoSource

interface ISdkChatRedPointService {
    fun data(): SdkChatRedPointData
}

/** The red point count, under "kvo_red_point_count". */
class SdkChatRedPointData : KvoSource()

class SdkChatRedPointService : ISdkChatRedPointService {
    private val data = SdkChatRedPointData()

    override fun data() = data
}
