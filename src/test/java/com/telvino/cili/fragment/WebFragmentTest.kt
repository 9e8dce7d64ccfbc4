/*
 * Tests the feedback form in the home screen's drawer. send opens the form from the drawer menu,
 * types the text and clicks the send menu item. One test reads the stored row back from the app's
 * database and checks the thank-you toast. The other creates the table beforehand with a CHECK
 * that the text breaks, so the insert fails and the toast starts with the failure prefix.
 */
package com.telvino.cili.fragment

import android.support.design.widget.NavigationView
import android.widget.EditText
import com.talrarel.cili.serve
import com.talrarel.cili.ui.MainActivity
import com.telvino.cili.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    private val site = serve(emptyMap())

    @After
    fun stop() = site.stop()

    private fun send(text: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.findViewById(R.id.nav_view) as NavigationView).menu.performIdentifierAction(R.id.action_send, 0)
        // Runs the work the drawer action posted, so the form's EditText exists before it is
        // filled.
        shadowOf(activity.mainLooper).idle()
        (activity.findViewById(R.id.name) as EditText).setText(text)
        shadowOf(activity).clickMenuItem(R.id.action_send)
        return activity
    }

    @Test
    fun feedbackFromTheDrawerIsStoredAndThanked() {
        val activity = send("多些电影")

        activity.openOrCreateDatabase("cili.db", 0, null).use { db ->
            db.rawQuery("SELECT Content FROM KPXJG", null).use {
                it.moveToFirst()
                assertEquals(1, it.count)
                assertEquals("多些电影", it.getString(0))
            }
        }
        assertEquals("非常感谢您的建议", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackThatCanNotBeStoredSaysWhy() {
        RuntimeEnvironment.getApplication().openOrCreateDatabase("cili.db", 0, null).use {
            // The CHECK rejects any text of three or more characters, and the four-character
            // feedback breaks it.
            it.execSQL("CREATE TABLE KPXJG (Content TEXT CHECK (length(Content) < 3))")
        }
        send("多些电影")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交建议失败 "))
    }
}
