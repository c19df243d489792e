package app.download.ui

/** A pending deletion of downloaded forms, awaiting the user's confirmation: [Single] or [Batch]. */
interface FormTarget
