package com.elvovik.dimescollect.navigation

/**
 * The screens of the root stack, one for each [RootConfig]; the form screen is [FormFill].
 */
sealed interface RootChild {
    data object LoginChild : RootChild
    data object HomeChild : RootChild
    /** The download-forms screen. */
    data object AboutScreen : RootChild
    data object DeleteFormChild : RootChild
    data object FormSelectChild : RootChild
    data object DraftsChild : RootChild
    data object ReadyToSendChild : RootChild
    data object SentChild : RootChild
    data object SettingsChild : RootChild
}
