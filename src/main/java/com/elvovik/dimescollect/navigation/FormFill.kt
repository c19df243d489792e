/*
 * Root stack entry for form filling; formSelect creates it with a null responseId.
 */
package com.elvovik.dimescollect.navigation

data class FormFill(
    val formId: String,
    val responseId: String?,
    val readOnly: Boolean,
) : RootChild
