package app.data

/** Sort order of the download-forms list. */
enum class FormSortOrder { NEWEST, OLDEST, NAME_ASC, NAME_DESC }
