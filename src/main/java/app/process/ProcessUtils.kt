/*
 * Tells whether the code runs in the app's default process by comparing this process's name with
 * applicationInfo.processName. On API 28 and up, the name comes from Api28Impl. Below that, it
 * comes from ActivityThread.currentProcessName by reflection, or, if that throws or gives null,
 * from the running app process whose pid matches.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import android.os.Build

import app.compat.Api28Impl
import app.data.Logger
import app.data.LogSink
import app.work.WorkRuntime

object ProcessUtils {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ProcessUtils")

    @JvmStatic
    fun isCurrentProcess(context: Context, sink: LogSink): Boolean {
        val processName: String? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Api28Impl.getProcessName()
            } else {
                try {
                    Class.forName(
                        "android.app.ActivityThread",
                        false,
                        WorkRuntime::class.java.classLoader
                    ).getDeclaredMethod("currentProcessName").let {
                        it.isAccessible = true
                        // The method is static, so it is invoked with a null receiver.
                        val result: Any = it.invoke(null)
                        result as? String
                    }
                } catch (t: Throwable) {
                    Logger.get().error(TAG, "Unable to check ActivityThread for processName", t)
                    null
                } ?: context.getSystemService(Context.ACTIVITY_SERVICE).let {
                    val am = it as ActivityManager
                    val pid = android.os.Process.myPid()
                    am.runningAppProcesses?.firstOrNull { p -> p.pid == pid }?.processName
                }
            }
        return processName == context.applicationInfo.processName
    }
}
