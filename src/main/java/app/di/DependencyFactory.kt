/*
 * Builds view models for the Koin definitions, choosing one by the kind fixed at construction and
 * pulling its dependencies from the Scope passed to invoke; the ParametersHolder is not read.
 */
package app.di

import app.capture.SyncScheduler
import app.formresponse.FormResponseViewModel
import app.forms.FormsViewModel
import app.login.LoginViewModel
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import app.responses.SentResponsesViewModel as ResponsesViewModel
import app.settings.SettingsViewModel
import app.sync.DownloadedFormManager
import app.sync.FormRepository
import app.sync.UserAuthRepository
import com.russhwolf.settings.ObservableSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2 as p

class DependencyFactory(@JvmField val kind: Int): p<Scope, ParametersHolder, Any?> {
  override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
    // Kinds 0 to 3 map to one view model each, and any other value, including the 4 used in the
    // modules, falls to SettingsViewModel.
    return when (kind) {
      0 -> LoginViewModel(p1.get<UserAuthRepository>())
      1 -> FormsViewModel(p1.get<DownloadedFormManager>())
      2 -> FormResponseViewModel(p1.get<DownloadedFormManager>(), p1.get<FormRepository>())
      // Fixed to the SENT status, with null as its third argument.
      3 -> ResponsesViewModel(p1.get<FormRepository>(), ResponseStatus.SENT, null)
      else -> SettingsViewModel(p1.get<ObservableSettings>(), p1.get<FormRepository>(), p1.get<SyncScheduler>())
    }
  }
}
