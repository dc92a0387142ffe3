/*
 * Drives SucceedActivity under Robolectric on a 400dp by 640dp xhdpi screen, passing a JSON
 * product payload through the "data" extra. Helpers start the screen, lay its RecyclerView out at
 * full height and flatten each row to text, so the tests can compare the whole list at once. The
 * tests cover section order, image sizes, the empty list on a missing or broken payload, closing
 * by button or back, and the official link's view intent.
 */
package com.jalrozo.greenleaf.succeed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.jalrozo.greenleaf.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h640dp-xhdpi")
class SucceedActivityTest {
    /**
     * Two images with different aspect ratios and a Water category with no conditions exercise
     * image sizing and a section that shows only its header.
     */
    private val payload = """{"data":{"productInfo":{
        "productPic":{"url":"http://a/p.png","width":1000,"height":500},
        "credentialsPic":{"url":"http://a/c.png","width":400,"height":600},
        "otherCredentials":["Organic","Fair trade"],
        "requirements":[{"category":"Soil","conditions":[{"title":"pH","requirement":"6"},{"title":"Depth","requirement":"30cm"}]},
            {"category":"Water","conditions":[]}],
        "officialLink":"http://a/official"}}}"""

    /**
     * setup() runs the activity through create, start and resume, so the list is ready; a null
     * data leaves the extra out entirely.
     */
    private fun start(data: String?) = Robolectric.buildActivity(
        SucceedActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SucceedActivity::class.java).apply {
            data?.let { putExtra("data", it) }
        }
    ).setup()

    private fun list(activity: SucceedActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /** Lays the list out tall enough for every row and returns the rows in order. */
    private fun rows(activity: SucceedActivity): List<View> {
        val list = list(activity)
        // The exact 100000px height keeps RecyclerView from skipping rows that would fall
        // offscreen, so every row exists as a child.
        list.measure(
            MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(100000, MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 800, 100000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Image rows are FrameLayouts and collapse to "image"; other containers join their children's
     * text with "|", so a condition row gives "pH|6".
     */
    private fun text(row: View): String = when (row) {
        is TextView -> row.text.toString()
        is FrameLayout -> "image"
        else -> (0 until (row as ViewGroup).childCount).joinToString("|") { text(row.getChildAt(it)) }
    }

    @Test
    fun productScreenShowsEverySectionInOrder() {
        val rows = rows(start(payload).get())
        assertEquals(
            listOf(
                "产品信息", "image", "image",
                "资质证书", "Organic", "Fair trade",
                "Soil", "pH|6", "Depth|30cm",
                "Water",
                "官方链接：http://a/official"
            ),
            rows.map { text(it) }
        )
        // 400dp at xhdpi is 800px wide; less 100dp leaves 600px.
        listOf(Triple(rows[1], "http://a/p.png", 300), Triple(rows[2], "http://a/c.png", 900)).forEach { (row, url, height) ->
            val image = row.findViewById<SimpleDraweeView>(R.id.image)
            assertEquals(600, image.layoutParams.width)
            // Each height keeps its picture's aspect at 600px wide: 600*500/1000 = 300 and
            // 600*600/400 = 900.
            assertEquals(height, image.layoutParams.height)
            assertEquals(ScalingUtils.ScaleType.FIT_XY, image.hierarchy.actualImageScaleType)
            // The check relies on the controller's string form naming the requested image URI.
            assertTrue(image.controller.toString().contains(url))
        }
    }

    @Test
    fun missingOrBadPayloadLeavesTheListEmpty() {
        // With no extra, the screen shows a toast and still sets an adapter, one that has no rows.
        val missing = start(null).get()
        assertEquals("未识别到NFC内容", ShadowToast.getTextOfLatestToast())
        assertEquals(0, list(missing).adapter!!.itemCount)
        // Unparseable JSON gives the same empty list rather than a crash.
        assertEquals(0, list(start("{not json").get()).adapter!!.itemCount)
    }

    @Test
    fun dismissButtonAndBackFinishTheScreen() {
        val dismissed = start(payload).get()
        // performClick returns true only when a click listener ran, so this also proves the button
        // has one.
        assertTrue(dismissed.findViewById<View>(R.id.succeed_dismiss).performClick() && dismissed.isFinishing)
        val backed = start(payload).get()
        backed.onBackPressed()
        assertTrue(backed.isFinishing)
    }

    @Test
    fun officialLinkOpensTheLinkInANewTask() {
        // The official link is the last row of the list.
        val link = rows(start(payload).get()).last()
        link.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("http://a/official"), started.data)
        // The flag is tested with a bit mask because other flags may be set alongside it.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // With activity checking on, Robolectric's startActivity throws when nothing resolves the
        // intent, so the second click passes only if the screen survives a link that cannot be
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        link.performClick()
    }
}
