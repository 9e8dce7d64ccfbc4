/*
 * Reports the result of a Bmob save by showing a thanks or failure toast on the fragment's
 * activity.
 */
package com.telvino.cili.fragment

import cn.bmob.v3.listener.SaveListener
import org.jetbrains.anko.toast

class WebFragmentOnOptionsItemSelectedClosure(private val fragment: WebFragment) : SaveListener() {
    override fun onSuccess() {
        fragment.activity.toast("非常感谢您的建议")
    }

    /**
     * A null msg appears in the toast as the text "null" through Kotlin string templating.
     */
    override fun onFailure(code: Int, msg: String?) {
        fragment.activity.toast("提交建议失败 $msg")
    }
}
