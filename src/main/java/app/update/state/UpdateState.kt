/*
 * Defines the update flow's states: idle, downloading with progress, installing an APK, error and
 * finished.
 */
package app.update.state

import java.io.File

sealed class UpdateState {
    object Idle:UpdateState()
    class Installing(val apk: File):UpdateState()

    data class Downloading(val max:Int,val progress:Int):UpdateState()
    data class Error(val e: Throwable):UpdateState()

    object Finished:UpdateState()
}
