package app.datetime

object PhoneValidator {
    /** Digits with an optional leading +, and spaces, dashes, dots or brackets between them. */
    val phonePattern = Regex("^\\+?[0-9 ()\\-.]+$")
}
