package app.ui.formresponses

/** The response list a screen shows (the record is ResponseStatus.java); the order is the records'. */
enum class FormTab {
    DRAFTS,
    READY_TO_SEND,
    SENT,
}
