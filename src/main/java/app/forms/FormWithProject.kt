package app.forms

import com.elvovik.dimescollect.domain.model.Form

/**
 * Form with its associated project name.
 */
data class FormWithProject(
    val form: Form,
    val projectName: String
)
