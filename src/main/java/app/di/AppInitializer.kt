package app.di

import app.ui.f1_2
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelStoreOwner
import app.capture.SyncScheduler
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.russhwolf.settings.Settings
import f5.d_2
import fc.t_2
import gc.i_2
import h4.x_2
import i.b_2
import j3.p
import j8.d0_2
import java.io.File
import java.nio.file.Path
import kotlin.jvm.internal.l0_2
import m8.f_2
import nb.k_2
import nb.r_2
import r.h0_2
import rb.e0_2
import rb.p0_2

class AppInitializer : f_2, d_2, x_2, b_2, p {
  // Selects which of the shared behaviours below this instance provides
  @JvmField val kind: Int

  constructor(settings: Settings, syncScheduler: SyncScheduler,
              database:  DimesDatabase, userAuth: UserAuthRepository) {
    kind = 0
    // Both loads below are launched on this scope and run without blocking construction.
    val scope = e0_2.c(d0_2.K(e0_2.e(), p0_2.a))
    e0_2.C(scope, null, null, f1_2(database, null, 21), 3)
    e0_2.C(scope, null, null, f1_2(userAuth, null, 22), 3)
    // A missing setting counts as enabled, so the ready-to-send sync is queued by default.
    if (settings.getBoolean("auto_sync_enabled", true)) {
      SyncScheduler.enqueueReadyToSend()
    }
  }

  constructor(kind: Int) {
    this.kind = kind
  }

  constructor() {
    kind = 28
    r.t_2(16)
    h0_2()
  }

  private fun resetState() {
  }

  private fun reportFailure(resultCode: Int, cause: Any?) {

  }

  override fun i() {
    when (kind) {
      // Kind 13 logs nothing; every other kind logs the diagnostic.
      13 -> {}
      else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
  }

  override fun k(event_code: Int, data: Any?) {
    when (kind) {
      13 -> {}
      else -> {
        val message = when (event_code) {
          1 -> "RESULT_INSTALL_SUCCESS"
          2 -> "RESULT_ALREADY_INSTALLED"
          3 -> "RESULT_UNSUPPORTED_ART_VERSION"
          4 -> "RESULT_NOT_WRITABLE"
          5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
          6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
          7 -> "RESULT_IO_EXCEPTION"
          8 -> "RESULT_PARSE_EXCEPTION"
          10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
          11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
          else -> ""
        }
        // Codes 6, 7 and 8 are failures and go to the error log with data as the cause, so data
        // must be null or a Throwable there.
        if (event_code != 6 && event_code != 7 && event_code != 8) {
          Log.d("ProfileInstaller", message)
        } else {
          Log.e("ProfileInstaller", message, data as Throwable?)
        }
      }
    }
  }

  override fun onScrollLimit(
    max: Int,
    min: Int,
    delta: Int,
    y: Boolean
  ) {
  }

  override fun onScrollProgress(
    max: Int,
    min: Int,
    delta: Int,
    y: Int
  ) {
  }

  override fun toString(): String {
    return when (kind) {
      // Kinds 3 to 7 print as a key tagged with its value type; other kinds use the default text.
      3 -> "CreationExtras.Key@${hashCode().toString(16)}<${l0_2.a.b(m5.f_2::class.java).c()}>"
      4 -> "CreationExtras.Key@${hashCode().toString(16)}<${l0_2.a.b(ViewModelStoreOwner::class.java).c()}>"
      5 -> "CreationExtras.Key@${hashCode().toString(16)}<${l0_2.a.b(Bundle::class.java).c()}>"
      6 -> "CreationExtras.Key@${hashCode().toString(16)}<${l0_2.a.b(Application::class.java).c()}>"
      7 -> "CreationExtras.Key@${hashCode().toString(16)}<${l0_2.a.b(String::class.java).c()}>"
      else -> super.toString()
    }
  }

  companion object {
    @JvmStatic
    fun t_2.isNotClassFile(): Boolean {
      return !r_2.V(b(), ".class", true)
    }

    @JvmStatic
    fun fromString(path: String): t_2 {
      val buffer = fc.b_2()
      buffer.Z(path)
      return gc.f_2.d(buffer, false)
    }

    @JvmStatic
    fun fromFile(file: File): t_2 {
      return fromString(file.toString())
    }

    @JvmStatic
    fun fromPath(path: Path): t_2 {
      return fromString(path.toString())
    }

    @JvmStatic
    fun t_2.relativeTo(other: t_2): t_2 {
      // Backslashes become '/', so the relative path has one separator style whichever form the
      // inputs used.
      return i_2.i.f(k_2.z0(f.o(), other.f.o()).replace('\\', '/'))
    }
  }
}
