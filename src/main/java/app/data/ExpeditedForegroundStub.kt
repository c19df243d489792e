package app.data

import androidx.work.ForegroundInfo

/**
 * Always fails: an expedited worker has to supply its own foreground info.
 */
class ExpeditedForegroundStub :
	() -> ForegroundInfo? {

	/**
	 * The return type is narrowed to non-null because every call throws.
	 */
	override fun invoke(): ForegroundInfo {
		throw IllegalStateException(
			"Expedited WorkRequests require a Worker to provide an"
					+ " implementation for `getForegroundInfo()`"
		)
	}
}
