package initializer

import android.app.Application
import app.manifest.ManifestConfig
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import netconfig.NetworkConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Sets up at start what the app's parts read: the key-value stores and the network config.
 */
object AppInitializer {
    private var initialized: WeakReference<Application>? = null

    /** Once per application: the first call, which comes before the app's content providers start, does it. */
    fun init(app: Application) {
        if (initialized?.get() === app) return
        initialized = WeakReference(app)
        MMKV.initialize(app)
    }

    /** A Retrofit service on the push service, at the config's `push/url`. */
    fun <T> resolve(service: Class<T>): T {
        val url = ManifestConfig.getInstance().getString("push/url", null)!!.trimEnd('/') + "/"
        return Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }

    /** The API's base URL is the config's `api/url`. */
    fun networkConfig(): NetworkConfig =
        NetworkConfig(ManifestConfig.getInstance().getString("api/url", null), emptyList())
}
