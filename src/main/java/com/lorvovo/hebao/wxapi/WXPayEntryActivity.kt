package com.lorvovo.hebao.wxapi

/**
 * WeChat answers payments here; the answer goes to WechatInstance, as in WXEntryActivity.
 */
class WXPayEntryActivity : WXEntryActivity()
