/*
 * Singleton that requests location updates from several providers, passes each fix through
 * CoordinateConverter.transform, filters out jumps and stale points, and hands the rest to one
 * LocationCallback. initialize must run first to store the context weakly; without it the
 * permission check fails and startMonitor only logs. startMonitoring saves the listener and filter
 * flag, then registers this object with the best provider plus the fused, passive and GPS
 * providers when present and allowed. Each fix reaches onLocationChanged, is checked against
 * lastLocation and replaces it when accepted. stopMonitoring clears the listener and removes the
 * updates and the GNSS callback.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationListenerCompat
import coordinate.CoordinateConverter
import top.brimetor.cf_base_log.LogManager
import callback.LocationCallback
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

object LocationCore : LocationListenerCompat {
    /**
     * Held weakly so the singleton does not keep the context alive; once it is collected,
     * isContextAvailable turns false and the permission check fails.
     */
    lateinit var mContext: WeakReference<Context>
    /**
     * Last accepted fix, already converted; the filter in onLocationChanged compares every new fix
     * against it.
     */
    private var lastLocation: Location? = null

    var listener: LocationCallback? = null
    val isContextAvailable
        get(): Boolean {
            // Checks the lateinit first, so reading it before initialize gives false instead of
            // throwing.
            return ::mContext.isInitialized && mContext.get() != null
        }
    val hasLocationPermission
        get(): Boolean {
            // Only coarse permission is checked here; GPS separately needs fine permission further
            // down in startMonitor.
            return if (isContextAvailable) {
                ContextCompat.checkSelfPermission(
                    mContext.get()!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                false
            }
        }

    fun initialize(context: Context) {
        mContext = WeakReference(context)
        LogManager.initProcessLog(context)
    }

    fun log(logStr: String) {
        LogManager.getInstance().logMessageWithTag("CFLocation", logStr)
    }


    fun startMonitor() {
        if (!hasLocationPermission) {
            log("permission not grant")
            return;
        }
        val ctx = mContext.get()
        val lm = ctx!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val requested = ArrayList<String>()


        // 查找到服务信息
        val criteria = Criteria()
        criteria.setAccuracy(Criteria.ACCURACY_FINE) // 高精度

        criteria.powerRequirement = Criteria.POWER_HIGH // 高功耗
        criteria.setCostAllowed(true) // 允许产生资费
        criteria.setAltitudeRequired(false) // 不要求海拔
        // Passing true limits the choice to enabled providers; the result is null when none fits
        // the criteria.
        var provider = lm.getBestProvider(criteria, true)
        if (provider != null) {
            // Updates arrive at most every 3000 ms or 10 m, with callbacks on the main looper.
            lm.requestLocationUpdates(
                provider,
                minTime,
                minDistance,
                this,
                Looper.getMainLooper()
            )
            requested.add(provider)
            // Seeds lastLocation, so even the first new fix is compared against a cached one,
            // converted as the new fixes are.
            lastLocation = lm.getLastKnownLocation(provider)?.apply {
                CoordinateConverter.transform(latitude, longitude).let { (lat, lng) -> latitude = lat; longitude = lng }
            }
            log("best provider:$provider")
        } else {
            provider = ""
        }
        val all = lm.getProviders(false)
        log("all providers $all")
        // Fused is added only on Android S and newer and only when it is not already the best
        // provider, so it is not requested twice.
        if (all.contains(LocationManager.FUSED_PROVIDER) && provider != LocationManager.FUSED_PROVIDER && Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            lm.requestLocationUpdates(
                LocationManager.FUSED_PROVIDER,
                minTime,
                minDistance,
                this,
                Looper.getMainLooper()
            )
            requested.add(LocationManager.FUSED_PROVIDER)
        }

        if (all.contains(LocationManager.PASSIVE_PROVIDER) ) {
            // This overload takes no looper, so its updates are delivered on the calling thread's
            // looper.
            lm.requestLocationUpdates(
                LocationManager.PASSIVE_PROVIDER,
                minTime,
                minDistance,
                this
            )
            requested.add(LocationManager.PASSIVE_PROVIDER)
        }

        if (all.contains(LocationManager.GPS_PROVIDER)) {
            //如果GPS可用
            // GPS updates and the GNSS callback need fine location, which an approximate-only grant lacks.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // Any earlier registration is dropped before registering again, so repeated starts
                // leave the callback registered on the main looper.
                if (gnssCallback != null) {
                    lm.unregisterGnssStatusCallback(gnssCallback!!)
                    lm.registerGnssStatusCallback(gnssCallback!!, Handler(Looper.getMainLooper()))

                }
                lm.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    minTime,
                    minDistance,
                    this,
                    Looper.getMainLooper()
                );

                requested.add(LocationManager.GPS_PROVIDER)
            } else {
                log("no permission for gps provider.")
            }

        } else {
            // Without a GPS provider the GNSS callback is only unregistered.
            if (gnssCallback != null) {
                log("unregisterGnssStatusCallback")
                lm.unregisterGnssStatusCallback(gnssCallback!!);
            }
        }

        // onLocationChanged drops every fix while isStarting is false, so it is set only when at
        // least one provider was registered.
        if(requested.size>0){
            isStarting = true
        }
        log("start Monitor Location:providers:[${requested.joinToString(",")}],isStarting:${isStarting} ")
    }

    private var isStarting = false
    private var minTime: Long = 3000L
    private var minDistance: Float = 10f;
    /**
     * Created once with the object; startMonitor and stopMonitoring register and unregister this
     * same instance.
     */
    private var gnssCallback: GnssCallback? = GnssCallback()
    /**
     * When false, onLocationChanged skips the distance, time and speed checks and accepts every
     * complete fix.
     */
    private var filter = true
    fun startMonitoring(listener: LocationCallback, filter: Boolean) {
        // Filter and listener are stored before registering, so fixes delivered right after the
        // start already see them.
        this.filter = filter;
        this.listener = listener
        startMonitor()
    }

    fun stopMonitoring() {
        // Cleared before the context check, so delivery stops even when the context is gone and
        // the updates cannot be removed.
        listener = null
        if (!isContextAvailable) {
            return
        }
        log("stopMonitorlocation")
        val ctx = mContext.get()
        val lm = ctx!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager



        if (gnssCallback != null) {
            lm.unregisterGnssStatusCallback(gnssCallback!!)
        }
        lm.removeUpdates(this)

    }

    override fun onLocationChanged(location: Location) {
        log("onLocationChanged:${location.latitude}--${location.longitude}")
        if (!isStarting) {
            log("忽略点,isStarting=false")
            return;
        }


        log("onLocationChanged:国内坐标点转化gcj")
        // The label comes from the raw coordinates, before transform rewrites them below.
        val coorType =
            if (CoordinateConverter.isOutOfChina(location.latitude, location.longitude)) "wgs" else "gcj"

        val (lat, lng) = CoordinateConverter.transform(location.latitude, location.longitude)

        // The fix is changed in place, so lastLocation and the listener both get the converted
        // values.
        location.latitude = lat
        location.longitude = lng

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The completeness check runs only on Android 13 and newer; on older versions every
            // fix goes on to the filter.
            if (!location.isComplete) {
                log("定位未完成，忽略")
                return
            }
        }
        //地图定位信息完成
        log("获取到点:$location")
        log("点的时间:" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(location.time)))


        log("是否过滤当前点:$filter")
        if (filter) {

            //如果距离上一个点距离小于30米，则替换，除非精度更高
            if (lastLocation != null) {
                // Lower accuracy values mean a tighter radius. Example: a fix 20 m from the last
                // one with accuracy 15 against 10 is dropped; with accuracy 8 it is kept.
                if (location.distanceTo(lastLocation!!) < 30) {
                    if (location.accuracy >= lastLocation!!.accuracy) {
                        log("新来的点 距离小于30并且 精度${location.accuracy}没有提升，忽略")
                        return
                    }
                }
            }

            //如果点的时间小于上一个点的时间，则忽略
            if (lastLocation != null) {
                // Several providers report at once, so a fix older than the last accepted one is
                // dropped even when it is far away.
                if (location.time < (lastLocation!!.time)) {
                    log("新来的点时间更老：${location.time}<${lastLocation!!.time}]，忽略")
                    return
                }
            }

            //如果本次点是来自网络，上次点是来自GPS，如果速度超过一定值，也忽略
            if (lastLocation != null) {
                // Only a switch from a GPS fix to a network fix is speed checked; every other pair
                // of providers skips this test.
                if (lastLocation!!.provider == LocationManager.GPS_PROVIDER && location.provider == LocationManager.NETWORK_PROVIDER) {
                    //计算速度
                    val distance = location.distanceTo((lastLocation)!!)
                    // Times are in milliseconds, so the interval is turned into seconds and speed is
                    // in m/s. For example, 1200 m over 10 s gives 120, which is dropped. An interval
                    // of zero skips this check.
                    val interval = (location.time - lastLocation!!.time) / 1000f
                    if (interval > 0) {
                        val speed = distance / interval;
                        if (speed > 60) {
                            log("speed=$speed,速度超过60m/s 飘点了，忽略:${speed}");
                            return;
                        }
                    }
                }
            }
        }

        // Only a fix that passes every active check replaces lastLocation and becomes the
        // reference for the next one.
        lastLocation = location

        log("实时位置更新[${location.provider}]--$location")
        log("经纬度:${location.latitude}--${location.longitude}")
        // The listener receives the converted fix together with the "wgs" or "gcj" label; nothing
        // is sent once stopMonitoring has cleared it.
        listener?.onLocationUpdate(location, coorType)


    }


    /**
     * Only logs GNSS lifecycle events and the time to first fix; satellite status updates are
     * ignored.
     */
    class GnssCallback() : GnssStatus.Callback() {
        override fun onFirstFix(ttffMillis: Int) {
            LocationCore.log("Gps onFirstFix + $ttffMillis")
        }

        override fun onStarted() {
            LocationCore.log("Gnss onStarted")
        }

        override fun onStopped() {
            LocationCore.log("Gnss onStopped")
        }

        override fun onSatelliteStatusChanged(status: GnssStatus) {
        }

    }


}
