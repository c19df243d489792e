/*
 * Turns a form DTO row, whose config, settings, options and validation rules arrive as loosely
 * typed JSON, into the domain Form model. toForm does all the work: it walks sections, then their
 * questions, then each question's options and those options' conditional questions. Where an enum
 * name, a number or a nested object cannot be read, it falls back to a default. toJsonObject
 * handles config and settings that may be either an object or a string holding JSON, and the read
 * helpers pull typed primitives out of the result. Sections and questions are sorted by their
 * order field, with a missing order counted as 0.
 */
package app.form.mapping

import com.elvovik.dimescollect.data.remote.dto.FormRow
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.FormSection
import com.elvovik.dimescollect.domain.model.FormSectionConfig
import com.elvovik.dimescollect.domain.model.FormSettings
import com.elvovik.dimescollect.domain.model.FormStatus
import com.elvovik.dimescollect.domain.model.QuestionOption
import com.elvovik.dimescollect.domain.model.QuestionType
import com.elvovik.dimescollect.domain.model.ValidationRule
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

object FormMapper {
    /**
     * Within this object, json is used only through parseToJsonElement in toJsonObject.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    // Accepts either a JSON object or a primitive holding encoded JSON text.
    fun toJsonObject(element: JsonElement?): JsonObject? {
        // A null element gives null, so a missing config or settings makes every field derived
        // from it null or default.
        if (element == null) return null
        return try {
            // A primitive's content is parsed again, so the string "{\"min\":1}" becomes an object
            // holding min = 1.
            if (element is JsonObject) element
            else json.parseToJsonElement(element.jsonPrimitive.content).jsonObject
        } catch (_: Throwable) {
            // Any failure gives null instead of throwing. This covers a JsonArray input, invalid
            // text, and text that parses to something other than an object, such as "[1]" or the
            // content "null" of JsonNull.
            null
        }
    }

    /**
     * Each helper returns null when the key is absent, holds JSON null, or does not parse as the
     * type. The number 3.5 gives 3.5 here but null from readInteger, while the string "2" still
     * gives 2.0.
     */
    fun readDouble(key: String, obj: JsonObject): Double? = obj[key]?.jsonPrimitive?.doubleOrNull
    fun readInteger(key: String, obj: JsonObject): Int? = obj[key]?.jsonPrimitive?.intOrNull
    fun readString(key: String, obj: JsonObject): String? = obj[key]?.jsonPrimitive?.contentOrNull

    /**
     * projectName comes from the caller, not the row. Missing or unreadable settings become
     * FormSettings(). Sorting by order is stable, so sections or questions with equal orders keep
     * their input order.
     */
    fun toForm(row: FormRow, projectName: String): Form {
        // Status and question type names must match the enum constants exactly. Otherwise valueOf
        // throws and the fallback applies: PUBLISHED for status, SHORT_TEXT for type. A missing
        // version becomes 1.
        return Form(
            id = row.id,
            title = row.title,
            description = row.description,
            projectId = row.projectId,
            projectName = projectName,
            createdBy = row.createdBy,
            createdAt = row.createdAt,
            updatedAt = row.updatedAt,
            status = try { FormStatus.valueOf(row.status) } catch (_: Throwable) { FormStatus.PUBLISHED },
            version = row.version ?: 1,
            sections = (row.sections ?: emptyList()).map { s ->
                FormSection(
                    id = s.id,
                    title = s.title,
                    description = s.description,
                    order = s.order ?: 0,
                    questions = (s.questions ?: emptyList()).map { q ->
                        val cfg = toJsonObject(q.config)
                        // Options missing id, label or value are skipped.
                        val options = cfg?.get("options")?.takeIf { it !is JsonNull }?.let { optionsElement ->
                            optionsElement.jsonArray.mapNotNull { optionElement ->
                                val option = optionElement.jsonObject
                                // contentOrNull also accepts numbers and booleans, so a value of 5
                                // becomes "5". A JSON null counts as missing.
                                val id = option["id"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                                val label = option["label"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                                val value = option["value"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                                // When the key is absent, conditionalQuestions is null.
                                val conditionalQuestions = option["conditionalQuestions"]?.let { questionsElement ->
                                    try {
                                        // If any nested entry fails, for example one that is not
                                        // an object, the whole list becomes null rather than a
                                        // partial list.
                                        questionsElement.jsonArray.map { questionElement ->
                                            val question = questionElement.jsonObject
                                            // Nested questions fill only id, type, title,
                                            // description and isRequired. Every other FormQuestion
                                            // field keeps its declared default. A missing id or
                                            // title becomes an empty string, and a missing
                                            // isRequired becomes false.
                                            FormQuestion(
                                                id = question["id"]?.jsonPrimitive?.contentOrNull ?: "",
                                                type = try {
                                                    // A missing type reaches valueOf as "", which throws
                                                    // and so yields SHORT_TEXT.
                                                    QuestionType.valueOf(question["type"]?.jsonPrimitive?.contentOrNull ?: "")
                                                } catch (_: Throwable) {
                                                    QuestionType.SHORT_TEXT
                                                },
                                                title = question["title"]?.jsonPrimitive?.contentOrNull ?: "",
                                                description = question["description"]?.jsonPrimitive?.contentOrNull,
                                                isRequired = question["isRequired"]?.jsonPrimitive?.booleanOrNull ?: false,
                                            )
                                        }
                                    } catch (_: Throwable) {
                                        null
                                    }
                                }
                                QuestionOption(id, label, value, conditionalQuestions)
                            }
                        } ?: if (q.type == "SINGLE_CHOICE" || q.type == "MULTIPLE_CHOICE") emptyList() else null
                        // options falls back only when config has no options or they are JSON
                        // null. A SINGLE_CHOICE or MULTIPLE_CHOICE question then gets an empty
                        // list, while any other type, such as SHORT_TEXT, gets null. The fields
                        // read from cfg are null when cfg is null, and cfg itself is also kept
                        // whole as config.
                        FormQuestion(
                            id = q.id,
                            type = try { QuestionType.valueOf(q.type) } catch (_: Throwable) { QuestionType.SHORT_TEXT },
                            title = q.title,
                            description = q.description,
                            isRequired = q.isRequired ?: false,
                            validationRules = q.validationRules?.let { rulesElement ->
                                try {
                                    // Rules lacking type or message are dropped, while value is
                                    // optional. For example, {"type":"min","message":"Too low"}
                                    // becomes a ValidationRule whose value is null.
                                    rulesElement.jsonArray.mapNotNull { ruleElement ->
                                        val rule = ruleElement.jsonObject
                                        val type = rule["type"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                                        val message = rule["message"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                                        ValidationRule(type, rule["value"]?.jsonPrimitive?.contentOrNull, message)
                                    }
                                } catch (_: Throwable) {
                                    // A malformed rules array gives an empty list, unlike
                                    // malformed conditional questions, which give null.
                                    emptyList()
                                }
                            } ?: emptyList(),
                            order = q.order ?: 0,
                            conditional = (q.conditional as? JsonObject),
                            options = options,
                            min = cfg?.let { readDouble("min", it) },
                            max = cfg?.let { readDouble("max", it) },
                            step = cfg?.let { readDouble("step", it) },
                            maxLength = cfg?.let { readInteger("maxLength", it) },
                            placeholder = cfg?.let { readString("placeholder", it) },
                            minDate = cfg?.let { readString("minDate", it) },
                            maxDate = cfg?.let { readString("maxDate", it) },
                            accuracy = cfg?.let { readString("accuracy", it) },
                            maxFiles = cfg?.let { readInteger("maxFiles", it) },
                            maxFileSize = cfg?.let { it["maxFileSize"]?.jsonPrimitive?.longOrNull },
                            allowedFormats = cfg?.let { it["allowedFormats"]?.takeIf { element -> element !is JsonNull }?.jsonArray?.mapNotNull { format -> format.jsonPrimitive.contentOrNull } },
                            unit = cfg?.let { readString("unit", it) },
                            scaleLabels = cfg?.let { it["scaleLabels"] as? JsonObject },
                            captureMode = cfg?.let { readString("captureMode", it) },
                            allowOther = cfg?.let { it["allowOther"]?.jsonPrimitive?.booleanOrNull },
                            maxSelections = cfg?.let { readInteger("maxSelections", it) },
                            displayType = cfg?.let { readString("displayType", it) },
                            statements = cfg?.get("statements"),
                            config = cfg,
                        )
                    }.sortedBy { it.order },
                    config = s.config?.let { conf ->
                        toJsonObject(conf)?.let { obj ->
                            FormSectionConfig(repeatable = obj["repeatable"]?.jsonPrimitive?.booleanOrNull)
                        }
                    },
                    conditional = s.conditional as? JsonObject,
                )
            }.sortedBy { it.order },
            settings = row.settings?.let { settingsElement ->
                toJsonObject(settingsElement)?.let { obj ->
                    FormSettings(
                        requireAuthentication = obj["requireAuthentication"]?.jsonPrimitive?.booleanOrNull ?: false,
                        allowAnonymous = obj["allowAnonymous"]?.jsonPrimitive?.booleanOrNull ?: false,
                        notificationEmails = obj["notificationEmails"]?.takeIf { it !is JsonNull }?.jsonArray?.mapNotNull { it.jsonPrimitive.contentOrNull } ?: emptyList(),
                        expiryDate = obj["expiryDate"]?.jsonPrimitive?.contentOrNull,
                    )
                }
            } ?: FormSettings(),
            responseCount = row.responseCount,
            lastResponseAt = row.lastResponseAt,
            tags = row.tags,
            category = row.category,
        )
    }
}
