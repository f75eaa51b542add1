// Stand-in for the party module's router: views a route of that module.
package com.duowan.hago.party.imp

import android.content.Context
import android.content.Intent
import android.net.Uri

object PageRouter {
    fun jumpToMinePage(context: Context) = jump(context, "mine")

    fun jumpToChatPage(context: Context) = jump(context, "chat")

    private fun jump(context: Context, page: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("party://$page")))
}
