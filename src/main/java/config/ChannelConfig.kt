package config

import top.brimetor.App

object ChannelConfig {
    /** The app's FileProvider authority. */
    fun authority(): String? = "${App.getApp().packageName}.fileprovider"
}
