package app.data

/** Filter of the download-forms list by whether a form is already on the device. */
enum class FormTypeFilter { ALL, DOWNLOADED, NOT_DOWNLOADED }
