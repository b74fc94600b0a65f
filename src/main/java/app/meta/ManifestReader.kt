/*
 * Reads one string setting from a JSON file bundled as a Flutter asset, looking it up by group and
 * then key, and prefers the group's "android" subsection when it has one.
 */
package app.meta

import android.content.Context
import android.util.Log
import io.flutter.FlutterInjector
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * manifest的元数据读取
 */
object ManifestReader {



    fun readMeta(group:String,key:String,context:Context):String{
        val flutterAssets =
            FlutterInjector.instance().flutterLoader().getLookupKeyForAsset("manifest.json")
        Log.d("myth","getMeta: $flutterAssets")
        var manifestJson = JSONObject()
        // Any failure to open or parse the asset is swallowed, so manifestJson stays an empty
        // object and every lookup falls through to "".
        runCatching {
            context.assets.open(flutterAssets).let { input->
                BufferedReader(InputStreamReader(input,Charset.forName("UTF-8"))).use { buf->
                    manifestJson = JSONObject(buf.readText())
                }
            }
        }
        Log.d("myth","manifestJson: $manifestJson")
        var json = manifestJson.optJSONObject(group)
        Log.d("myth","config: $json")
        if(json != null) {
            // For example, {"pay":{"android":{"id":"x"}}} with group "pay" and key "id" gives "x";
            // if "android" is not an object, json becomes null and the result is "", and a missing
            // key also yields "" from optString.
            if (json.has("android")) {
                json = json.optJSONObject("android")
            }
            return json?.optString(key) ?: ""
        }
        return ""
    }

}
