package status

/** Sort orders of the response lists: "Newest", "Oldest", "Title A-Z", "Title Z-A". */
enum class ResponseSortOrder {
    NEWEST,
    OLDEST,
    TITLE_ASC,
    TITLE_DESC,
}
