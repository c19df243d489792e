/*
 * Formats one map entry as "key : value" for Data's toString, expanding array values through
 * contentToString.
 */
package app.data

class EntryFormatter :
	(Map.Entry<String, Any?>) -> CharSequence {

	override fun invoke(it: Map.Entry<String, Any?>): CharSequence {
		var value = it.value
		if (value is Array<*>) {
			value = value.contentToString()
		}

		return "${it.key} : $value"
	}

	companion object {

		@JvmField
		val FORMATTER = EntryFormatter()
	}
}
