// Stand-in for the framework's dialog base.
package com.yy.framework.core.ui.dialog.frame.YYDialog

import android.app.Dialog
import android.content.Context

open class YYDialog(context: Context) : Dialog(context)
