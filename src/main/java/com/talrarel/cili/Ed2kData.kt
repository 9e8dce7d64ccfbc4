/*
 * Mutable holder pairing a name with an href, both null until assigned.
 */
package com.talrarel.cili

class Ed2kData {
    var name: String? = null
    var href: String? = null
}
