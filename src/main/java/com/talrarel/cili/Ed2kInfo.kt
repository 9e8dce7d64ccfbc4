/*
 * Resp wraps a subfile list, and each item pairs an index with a name.
 */
package com.talrarel.cili

class Ed2kInfo {
    var resp: Resp? = null

    class Resp {
        var subfile_list: List<ItemInfo>? = null
    }

    class ItemInfo {
        var index: Int = 0
        var name: String? = null
    }
}
