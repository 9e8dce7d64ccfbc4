/*
 * Immutable value pairing an app string with its download URL.
 */
package com.telvino.cili

data class AppData(val app: String, val downUrl: String)
