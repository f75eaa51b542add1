// Stand-in for the framework's logger: writes to android.util.Log.
package com.yy.base.logger

import android.util.Log
import com.yy.base.utils.StringUtils

object MLog {
    @JvmStatic
    fun info(tag: String, format: String, vararg args: Any?) {
        Log.i(tag, if (args.isEmpty()) format else StringUtils.formatWitUSLocal(format, *args))
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
