/*
 * Mutable record of three nullable strings, all null until assigned.
 */
package com.talrarel.cili.bean

class TestData {
    var Title: String? = null
    var Content: String? = null
    var Bitmap: String? = null
}
