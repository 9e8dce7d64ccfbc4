package com.talrarel.cili

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.talrarel.cili.standin.SiteStandIn
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// Serves the pages a test makes (a String, or a ByteArray in another charset) through the site stand-in
fun serve(pages: Map<String, Any>): SiteStandIn =
        SiteStandIn { key -> pages[key]?.let { it as? ByteArray ?: it.toString().toByteArray() } }.start()

// Lets the app's background work and what it posts to the main thread run until done() holds
fun waitUntil(what: String, done: () -> Boolean) {
    // A 15 s cap makes a hung load fail with its name instead of stalling the whole run.
    val deadline = System.currentTimeMillis() + 15000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "waited in vain for $what" }
        // The real sleep lets background threads progress; idleFor then runs the main-thread posts
        // due within 20 ms of looper time.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

// Lets whatever the app started run a while, for what must not happen
fun settle() = repeat(30) {
    // About 300 ms of real time and 600 ms of looper time; a test checking that something does not
    // happen relies on this being enough.
    Thread.sleep(10)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

// The views of a type in a tree
fun <T : View> View.all(type: Class<T>): List<T> = (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
        (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(type) } else emptyList())

// A list page of the site: one li a film, as GetClassItems and SearchItems read it
fun filmList(names: List<String>) = "<ul class=\"st-list\">" + names.joinToString("") {
    "<li><img src=\"http://www.96dyy.com/pic/$it.jpg\"><strong><a href=\"film/$it/\">$it</a></strong></li>"
} + "</ul>"
