/*
 * Renders the root navigation stack and moves past login once authentication completes. Auth state
 * and the stack are observed as Compose state, and ChildRenderer draws the active child.
 */
package com.elvovik.dimescollect.navigation

import androidx.compose.runtime.Composable
import com.elvovik.dimescollect.navigation.RootChild.*
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.sync.UserAuthRepository
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import org.koin.compose.koinInject

@Composable
fun Content(root: RootComponent) {
    val authRepo: UserAuthRepository = koinInject()
    val authState by authRepo.state.collectAsState()
    val navStack by root.childStack.subscribeAsState()

    // Leaves the login screen once both auth flags are set.
    LaunchedEffect(
        authState.isAuthenticated,
        authState.isSessionReady,
    ) {
        // Any value other than true, including null, leaves the effect idle.
        if (authState.isAuthenticated != true || authState.isSessionReady != true) return@LaunchedEffect
        // Navigation happens only while login is the active screen, so the call is skipped once
        // another screen is showing.
        if (navStack.active.instance is LoginChild) {
            root.onLoginSuccess()
        }
    }

    Children(stack = navStack) { child ->
        ChildRenderer(root, child)
    }
}
