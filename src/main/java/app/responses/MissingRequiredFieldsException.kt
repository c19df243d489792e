package app.responses

/** A draft that cannot be marked ready to send because required answers are missing. */
class MissingRequiredFieldsException(message: String) : Exception(message)
