/*
 * The declaration order matters: FormListScreens maps ordinals 0, 1 and 2 to drafts, ready and
 * sent labels.
 */
package app.ui.formresponses;

public enum ResponseStatus {
    DRAFTS,
    READY_TO_SEND,
    SENT,
}
