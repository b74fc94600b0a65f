/*
 * Hands every intent it gets, the launching one and any later one, to WechatInstance and then
 * finishes at once in both cases.
 */
package com.lorvovo.hebao.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import top.brimetor.cf_wechat.WechatInstance

/**
 * WeChat answers here; the answer goes to WechatInstance.
 */
open class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatInstance.handleIntent(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WechatInstance.handleIntent(intent)
        finish()
    }
}
