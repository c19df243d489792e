/*
 * Lists the kinds of form question as a serializable enum; kotlinx.serialization writes each
 * constant by its name, so renaming one changes stored or exchanged data.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

/**
 * Available question types
 */
@Serializable
enum class QuestionType {
    SHORT_TEXT,
    LONG_TEXT,
    NUMBER,
    EMAIL,
    PHONE,
    DATE,
    DATETIME,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE,
    LIKERT_SCALE,
    YES_NO,
    SLIDER,
    LOCATION,
    IMAGE_UPLOAD,
    VIDEO_UPLOAD,
    AUDIO_UPLOAD,
    FILE_UPLOAD,
    URL
}
