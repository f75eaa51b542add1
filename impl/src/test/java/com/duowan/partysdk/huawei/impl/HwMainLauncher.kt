/*
 * Renders the main screen rather than asserting on it. It signs in uid 1 with a profile whose
 * avatar is a local color resource, starts MainActivity the way the tests do, and sets the
 * red-point count to 3. It then drains the main looper, prints the content view tree and saves the
 * decor view as a PNG. Native graphics mode lets the draw call produce real pixels.
 */
package com.duowan.partysdk.huawei.impl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.data.UserInfoBean
import com.yy.appbase.service.UserInfoService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The start command: opens the main window as PartyApi does, prints its views, writes target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HwMainLauncher {
    @Test
    fun launch() {
        ShadowLog.stream = System.out
        AccountUtil.signedInUid = 1
        // The avatar is an android.resource URI to a color in this package, so it can be resolved
        // without any network.
        UserInfoService.profiles[1] = UserInfoBean(1, "android.resource://com.duowan.partysdk.huawei.impl/color/nav_vip")
        val activity = startMainActivity().get()
        redPointData().setValue("kvo_red_point_count", 3)
        // Runs the work queued on the main looper, so the views have settled before they are
        // printed and drawn.
        ShadowLooper.idleMainLooper()
        val decor = activity.window.decorView
        printViews(decor.findViewById(android.R.id.content), "")
        // The bitmap takes the decor view's laid-out size, which is also printed at the end.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote target/screen.png (${decor.width}x${decor.height})")
    }

    /**
     * Prints depth-first, one line per view, with each level indented two more spaces. Each line
     * holds the class name, the id's entry name (empty when the view has none), a visibility word,
     * and the text for TextViews.
     */
    private fun printViews(view: View, indent: String) {
        val id = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
        val visibility = mapOf(View.VISIBLE to "visible", View.INVISIBLE to "invisible", View.GONE to "gone")
        println("$indent${view.javaClass.simpleName} #$id ${visibility[view.visibility]} ${(view as? TextView)?.text ?: ""}")
        if (view is ViewGroup) repeat(view.childCount) { printViews(view.getChildAt(it), "$indent  ") }
    }
}
