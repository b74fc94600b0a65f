/*
 * Once register adds it as a callback on the Application, it keeps weak references to activities
 * in creation order and counts lifecycle transitions; nothing is tracked before that call.
 */
package top.brimetor.cf_apm.crash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.Stack

/** Activity 生命周期追踪器，维护当前活跃 Activity 引用和应用启停计数。 */
internal object ActivityTracker : Application.ActivityLifecycleCallbacks {

    private val activityRefs = Stack<WeakReference<Activity>>()
    /**
     * Grows by one on every start and every stop and is never decreased here, so one activity
     * started and then stopped adds 2.
     */
    private var startStopCount: Int = 0

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityRefs.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        startStopCount++
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startStopCount++
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Also drops references whose activity has already been collected, so cleared entries do
        // not pile up in the stack.
        activityRefs.removeAll { it.get() == activity || it.get() == null }
    }
}
