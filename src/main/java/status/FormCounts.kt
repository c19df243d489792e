package status

/** How many responses are drafts, ready to send and sent, for the Home cards. */
data class FormCounts(
    @JvmField val drafts: Int,
    @JvmField val ready: Int,
    @JvmField val sent: Int,
)
