/*
 * Launches MainActivity from whatever Context the caller passes in.
 */
package com.duowan.partysdk.huawei

import android.content.Context
import android.content.Intent

import com.yy.hiyo.MainActivity

object PartyApi {
    fun startMain(context: Context) {
        // Explicit intent naming MainActivity by class, with no extras.
        val intent = Intent(context, MainActivity::class.java)
        context.startActivity(intent)
    }
}
