/*
 * Drives the app's screen stack: the public methods push or replace RootConfig entries on one
 * StackNavigation, and childStack turns each config into a RootChild through createChild. Screens
 * call these methods; the UI observes childStack, which starts with Login.
 */
package com.elvovik.dimescollect.navigation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.Value
import org.koin.core.component.KoinComponent

/**
 * Root navigation component.
 *
 * Owns the root StackNavigation and exposes a Value<ChildStack> of the
 * current screens, starting at the login screen.
 */
class RootComponent(
    componentContext: ComponentContext,
) : ComponentContext by componentContext, KoinComponent {

    /**
     * Single channel for navigation commands; every method below changes the stack only through
     * it, and childStack follows it.
     */
    private val navigation = StackNavigation<RootConfig>()

    /**
     * The serializer lets Decompose save and restore the stack's configs; with handleBackButton
     * true, system back pops the top child while more than one remains.
     */
    val childStack: Value<ChildStack<RootConfig, RootChild>> = childStack(
        source = navigation,
        serializer = RootConfig.serializer(),
        initialConfiguration = RootConfig.Login,
        handleBackButton = true,
        childFactory = ::createChild,
    )

    /**
     * Called by childStack for each config: each object config maps to a fixed child, while
     * FormFill passes its formId, responseId and readOnly through.
     */
    fun createChild(config: RootConfig, componentContext: ComponentContext): RootChild =
        when (config) {
            RootConfig.Login -> RootChild.LoginChild
            RootConfig.Home -> RootChild.HomeChild
            RootConfig.DownloadForm -> RootChild.AboutScreen
            RootConfig.DeleteForm   -> RootChild.DeleteFormChild
            is RootConfig.FormFill -> FormFill(config.formId, config.responseId, config.readOnly)
            RootConfig.FormSelect -> RootChild.FormSelectChild
            RootConfig.Drafts      -> RootChild.DraftsChild
            RootConfig.ReadyToSend -> RootChild.ReadyToSendChild
            RootConfig.Sent        -> RootChild.SentChild
            RootConfig.Settings    -> RootChild.SettingsChild
        }

    fun navigateBack() {
        navigation.pop()
    }

    fun navigateToDeleteForm() {
        navigation.push(RootConfig.DeleteForm)
    }

    fun navigateToDownloadForm() {
        navigation.push(RootConfig.DownloadForm)
    }

    fun navigateToDrafts() {
        navigation.push(RootConfig.Drafts)
    }

    /**
     * Defaults leave responseId null and readOnly false, so navigateToFormFill("f1") pushes
     * FormFill("f1", null, false).
     */
    fun navigateToFormFill(formId: String, responseId: String? = null, readOnly: Boolean = false) {
        navigation.push(
            RootConfig.FormFill(
                formId = formId,
                responseId = responseId,
                readOnly = readOnly,
            )
        )
    }

    fun navigateToFormSelect() {
        navigation.push(RootConfig.FormSelect)
    }

    fun navigateToReadyToSend() {
        navigation.push(RootConfig.ReadyToSend)
    }

    fun navigateToSent() {
        navigation.push(RootConfig.Sent)
    }

    fun navigateToSettings() {
        navigation.push(RootConfig.Settings)
    }

    fun onLoginSuccess() {
        // replaceAll drops Login from the stack, so back cannot return to it.
        navigation.replaceAll(RootConfig.Home)
    }

    fun onSignOut() {
        // Clears every screen, leaving only Login on the stack.
        navigation.replaceAll(RootConfig.Login)
    }
}
