package app.action

/** A callback with no argument; the records' name for a Kotlin `() -> Any?`. */
typealias NoArgAction = () -> Any?
