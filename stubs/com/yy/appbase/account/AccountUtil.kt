// Stand-in for the sign-in service: the uid signed in, 0 before.
package com.yy.appbase.account

object AccountUtil {
    var signedInUid = 0L

    @JvmStatic
    fun getUid(): Long = signedInUid
}
