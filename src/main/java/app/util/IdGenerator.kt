package app.util

import java.util.UUID

/** Ids of local responses, media files and uploaded answer rows: random UUIDs. */
object IdGenerator {
    fun newId(): UUID = UUID.randomUUID()
}
