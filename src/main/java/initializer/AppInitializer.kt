package initializer

import android.app.Application
import app.manifest.ManifestConfig
import com.tencent.mmkv.MMKV
import netconfig.NetworkConfig

/**
 * Sets up at start what the app's parts read: the key-value stores and the network config.
 */
object AppInitializer {
    fun init(app: Application) {
        MMKV.initialize(app)
    }

    /** The API's base URL is the config's `api/url`. */
    fun networkConfig(): NetworkConfig =
        NetworkConfig(ManifestConfig.getInstance().getString("api/url", null), emptyList())
}
