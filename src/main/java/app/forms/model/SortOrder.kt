package app.forms.model

/** Sort order of the downloaded-forms list. */
enum class SortOrder { NEWEST, OLDEST, TITLE, STATUS }
