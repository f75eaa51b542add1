// Stand-in for the app base's view extensions; load() stands in for the image loader and fetches nothing.
package com.yy.appbase.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.View
import android.widget.ImageView

fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.getActivity()
    else -> null
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun ImageView.load(url: String?) {
    tag = url
    setImageURI(url?.let(Uri::parse))
}
