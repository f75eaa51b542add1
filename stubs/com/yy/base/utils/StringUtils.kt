// Stand-in for the framework's string utilities and its keep-class annotation.
package com.yy.base.utils

import java.util.Locale

object StringUtils {
    @JvmStatic
    fun formatWitUSLocal(format: String, vararg args: Any?): String =
        String.format(Locale.US, format, *args)
}

annotation class DontProguardClass
