// Stand-in for the app base's profile callback.
package com.yy.appbase.service.callback

import com.yy.appbase.data.UserInfoBean
import okhttp3.Call

interface OnProfileListCallback {
    fun onError(call: Call?, e: Exception?, id: Int)

    fun onResponseError(id: Int, message: String?, response: String?)

    fun onUISuccess(userInfo: MutableList<UserInfoBean>)
}
