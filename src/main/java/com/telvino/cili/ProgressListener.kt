/*
 * Callback receiving bytes read so far, total content length, and a completion flag.
 */
package com.telvino.cili

interface ProgressListener {
    fun onResponseProgress(read: Long, contentLength: Long, done: Boolean)
}
