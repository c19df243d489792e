/*
 * Pairs a group number with an optional data offset.
 */
package app.stacktrace

internal data class ObjectLocation(val group: Int, val dataOffset: Int?)
