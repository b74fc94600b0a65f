/*
 * Exposes one shared MMKV store, "common.store", opened lazily on first access, and reads the
 * auto-save switch from it, which is off when unset.
 */
package com.lorvovo.hebao.auto_save

import com.tencent.mmkv.MMKV

class SettingsStore {
    companion object {
        // Singleton with lazy initialization
        private val instanceLazy = lazy { SettingsStore() }
        fun getInstance() = instanceLazy.value

        private fun openCommonStore(): MMKV {
            return MMKV.mmkvWithID("common.store")
        }
    }

    val store: MMKV by lazy { openCommonStore() }

    val isAutoSaveEnabled: Boolean get() = store.decodeBool("android_open_auto_save", false)
}
