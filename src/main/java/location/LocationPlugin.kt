/*
 * Bridges native location updates to Flutter over the "cf_location" method channel. On attach it
 * creates the channel, handles its calls and registers itself with LocationStateManager as the
 * listener. Dart's start and stop calls go to the manager, and each fix comes back through
 * onLocation to Dart.
 */
package location

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class LocationPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, LocationListener {

  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cf_location")
    channel.setMethodCallHandler(this)

    // init
    LocationStateManager.init(flutterPluginBinding.applicationContext, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    LocationStateManager.stopLocation()
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (call.method == "cf_location:start") {
      val args = call.arguments as Map<*, *>?
      var withFilter = true
      // Without an arguments map the filter stays on; a map lacking the key turns it off.
      args?.let { withFilter = it["withFilter"] as Boolean? ?: false }
      // -1 when location permission is missing and nothing started.
      result.success(LocationStateManager.startLocation(withFilter))
    } else if (call.method == "cf_location:stop") {
      LocationStateManager.stopLocation()
      result.success(1)
    } else {
      result.notImplemented()
    }
  }

  override fun onLocation(location: LocationData) {
    val map = HashMap<String, Any>()
    map["lat"] = location.latitude
    map["lng"] = location.longitude

    // Only latitude and longitude reach Dart; time and type are dropped.
    channel.invokeMethod("cf_location:loc", map)
  }

}
