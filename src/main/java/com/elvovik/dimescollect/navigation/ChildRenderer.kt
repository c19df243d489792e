/*
 * Maps each root navigation entry to its composable screen and connects the screen's callbacks to
 * navigation methods on RootComponent. Screens do not navigate on their own. Back, done and cancel
 * callbacks all go to root.navigateBack. Every route into form filling goes through
 * root.navigateToFormFill, whose FormFill entry carries the form id, the optional response id and
 * the read-only flag back here to formScreen.
 */
package com.elvovik.dimescollect.navigation

import androidx.compose.runtime.Composable
import com.elvovik.dimescollect.navigation.RootChild.*
import com.arkivanov.decompose.Child
import app.download.ui.DownloadsScreen
import app.form2.formScreen
import app.ui.formresponses.FormTab
import app.ui.formresponses.showFormList
import app.forms2.FormsComposables.FormsScreen
import app.formselect.formSelect
import org.koin.compose.viewmodel.koinViewModel
import app.forms.ui.ProfileScreen
import app.responses.ResponseListViewModel
import app.responses.SentResponsesViewModel
import app.responses.SyncViewModel
import app.settings.SyncScreen
import app.signin.signIn

// Shows the screen that belongs to the active entry of the root stack.
@Composable
internal fun ChildRenderer(
    root: RootComponent,
    child: Child.Created<*, RootChild>,
) {
    // Singleton entries are matched by equality, while FormFill is matched by type. That
    // smart-casts instance so its fields can be passed to formScreen.
    when (val instance = child.instance) {
        // A successful sign-in calls root.onLoginSuccess; Content in RootHost can also call it
        // once the auth state is ready.
        LoginChild -> signIn(root::onLoginSuccess)
        HomeChild -> ProfileScreen(
            onNavigateToFormSelect = root::navigateToFormSelect,
            onNavigateToDrafts = root::navigateToDrafts,
            onNavigateToReadyToSend = root::navigateToReadyToSend,
            onNavigateToSent = root::navigateToSent,
            onNavigateToDownloadForm = root::navigateToDownloadForm,
            onNavigateToDeleteForm = root::navigateToDeleteForm,
            onNavigateToSettings = root::navigateToSettings,
        )
        AboutScreen -> FormsScreen(
            onBack = root::navigateBack,
        )
        DeleteFormChild -> DownloadsScreen(
            onBack = root::navigateBack,
        )
        FormSelectChild -> formSelect(
            onDone = root::navigateBack,
            onFillForm = { formId -> root.navigateToFormFill(formId, null, false) },
        )
        DraftsChild -> showFormList(
            formType = FormTab.DRAFTS,
            onDone = root::navigateBack,
            onFillForm = { formId, responseId, readOnly -> root.navigateToFormFill(formId, responseId, readOnly) },
            vm = koinViewModel<ResponseListViewModel>(),
        )
        ReadyToSendChild -> {
            // One view model instance backs both the list and the sync buttons, so syncAll and
            // syncSelected act on the same object the list reads from.
            val vm: SyncViewModel = koinViewModel<SyncViewModel>()
            showFormList(
                formType = FormTab.READY_TO_SEND,
                onDone = root::navigateBack,
                onFillForm = { formId, responseId, readOnly -> root.navigateToFormFill(formId, responseId, readOnly) },
                vm = vm,
                onSyncAll = vm::syncAll,
                onSyncSelected = vm::syncSelected,
            )
        }
        SentChild -> showFormList(
            formType = FormTab.SENT,
            onDone = root::navigateBack,
            onFillForm = { formId, responseId, readOnly -> root.navigateToFormFill(formId, responseId, readOnly) },
            vm = koinViewModel<SentResponsesViewModel>(),
        )
        SettingsChild -> SyncScreen(
            onBack = root::navigateBack,
            onSignOut = root::onSignOut,
        )
        is FormFill -> formScreen(
            formId = instance.formId,
            responseId = instance.responseId,
            readOnly = instance.readOnly,
            onCancel = root::navigateBack,
        )
    }
}
