package app.ui.style

/** How an [app.ui.AppButton] looks; the records also call it ButtonStyle. */
enum class ButtonVariant { Primary, Outline, Ghost, Destructive }

enum class ButtonSize { Small, Medium, Large }

/** How an [app.ui.AppBadge] looks. */
enum class BadgeVariant { Default, Secondary, Outline, Destructive }
