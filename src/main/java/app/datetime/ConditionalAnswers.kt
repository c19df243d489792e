/*
 * Validates the answers to a form in which choosing an option can reveal extra conditional
 * questions. excludeConditionalQuestions picks the questions shown unconditionally. collectErrors
 * walks every section and every repeat instance and checks each visible answer with
 * validateAnswer. For each selected option that carries conditional questions, it then checks
 * those answers, which it reads from a separate map. splitConditionalAnswers builds those two maps
 * from one flat answer map using the same option-reference rule, and indexedKey supplies the
 * per-instance keys both sides agree on.
 */
package app.datetime

import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.FormSection
import com.elvovik.dimescollect.domain.model.QuestionType
import java.util.regex.Pattern
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

/**
 * Keeps, in the original order, each question that is not flagged conditional in its config and is
 * not listed under any option of a single- or multiple-choice question in the same list. A
 * question referenced only from another section's list is kept.
 */
fun excludeConditionalQuestions(questions: List<FormQuestion>): ArrayList<FormQuestion> {
    return questions.filterTo(ArrayList()) { question ->
        val explicitConditional =
            question.config?.get("isConditional")?.jsonPrimitive?.booleanOrNull == true
        // A flag that is absent, non-boolean or false leaves the question eligible.
        if (explicitConditional) return@filterTo false

        val isConditionalByChoiceRef = questions.any { parent ->
            val isChoice =
                parent.type == QuestionType.SINGLE_CHOICE || parent.type == QuestionType.MULTIPLE_CHOICE
            if (!isChoice) return@any false

            (parent.options.orEmpty()).any { option ->
                (option.conditionalQuestions.orEmpty()).any { it.id == question.id }
            }
        }

        !isConditionalByChoiceRef
    }
}

// Answers in repeatable sections are stored per instance under "<id>__i<index>".
fun indexedKey(questionId: String, idx: Int, repeatable: Boolean): String =
    if (repeatable) "${questionId}__i$idx" else questionId

/**
 * Always returns at least 1, so one instance is validated even when the stored count is missing,
 * zero or negative; a count of 3 yields instances 0, 1 and 2.
 */
fun repeatCount(section: FormSection, sectionInstanceCounts: Map<String, Int>): Int {
    if (!isRepeatable(section)) return 1
    val c = sectionInstanceCounts[section.id] ?: 1
    return if (c < 1) 1 else c
}

/**
 * Either the typed config flag or a boolean "repeatable" entry in the conditional map marks the
 * section repeatable.
 */
fun isRepeatable(section: FormSection): Boolean {
    if (section.config?.repeatable == true) return true
    return section.conditional?.get("repeatable")?.jsonPrimitive?.booleanOrNull == true
}

fun minSelections(question: FormQuestion): Int? {
    // Null when the key is absent or its value is not an integer. jsonPrimitive throws if the
    // entry is a JSON object or array.
    val raw = question.config?.get("minSelections") ?: return null
    return raw.jsonPrimitive.intOrNull
}

/**
 * Routes each answer, keeping insertion order, to the conditional map when its key names a
 * conditional question of one of the given choice questions, otherwise to the answers map. With an
 * empty list, every answer stays in the answers map.
 */
fun splitConditionalAnswers(
    answersMap: LinkedHashMap<String, Any?>,
    activeConditionalQuestions: List<FormQuestion>,
): Pair<Map<String, Any?>, Map<String, Any?>> {
    val answersOnly = linkedMapOf<String, Any?>()
    val conditionalsOnly = linkedMapOf<String, Any?>()

    for ((key, value) in answersMap) {
        // Strips the instance suffix, so "q7__i2" is matched as "q7"; a key without "__i" is used
        // whole.
        val baseKey = key.substringBefore("__i")
        val isConditional = activeConditionalQuestions.isNotEmpty() &&
                activeConditionalQuestions.any { parent ->
                    val isChoice =
                        parent.type == QuestionType.SINGLE_CHOICE || parent.type == QuestionType.MULTIPLE_CHOICE
                    if (!isChoice) return@any false
                    (parent.options.orEmpty()).any { option ->
                        (option.conditionalQuestions.orEmpty()).any { q ->
                            q.id == baseKey ||
                                    key.startsWith("${q.id}__i")
                        }
                    }
                }

        if (isConditional) conditionalsOnly[key] = value else answersOnly[key] = value
    }

    return Pair(answersOnly, conditionalsOnly)
}

/**
 * Returns messages keyed by the answer key, which is indexed for repeatable sections. A later
 * message for the same key replaces an earlier one.
 */
fun collectErrors(
    form: Form,
    answers: Map<String, Any?>,
    conditionalAnswers: Map<String, Any?>,
    sectionInstanceCounts: Map<String, Int>,
): LinkedHashMap<String, String> {
    val errors = linkedMapOf<String, String>()

    for (section in form.sections) {
        val repeatable = isRepeatable(section)
        val count = repeatCount(section, sectionInstanceCounts)
        val visibleQuestions = excludeConditionalQuestions(section.questions)

        for (idx in 0..<count) {
            for (question in visibleQuestions) {
                val baseId = question.id
                val key = indexedKey(baseId, idx, repeatable)
                // Visible answers come only from answers, and conditional ones only from
                // conditionalAnswers, matching the split made by splitConditionalAnswers.
                val value: Any? = answers[key]
                val msg = validateAnswer(question, value)
                if (msg != null) errors[key] = msg

                val isChoice =
                    question.type == QuestionType.SINGLE_CHOICE || question.type == QuestionType.MULTIPLE_CHOICE
                if (!isChoice) continue

                // Normalises single and multiple selections to strings for the option match: a
                // stored 2 becomes ["2"], and null becomes an empty list, so no conditional
                // question is checked.
                val selectedValues: List<String> = when (value) {
                    is List<*> -> value.map { it.toString() }
                    null -> emptyList()
                    else -> listOf(value.toString())
                }
                val options = question.options.orEmpty()

                for (option in options) {
                    val conds = option.conditionalQuestions.orEmpty()
                    if (conds.isEmpty()) continue
                    if (!selectedValues.contains(option.value)) continue
                    val conditionalQuestions = option.conditionalQuestions.orEmpty()

                    for (condition in conditionalQuestions) {
                        // A conditional answer shares its parent's instance index, so "c1__i1"
                        // belongs to instance 1 of the parent.
                        val conditionalKey =
                            indexedKey(condition.id, idx, repeatable)
                        val conditionalValue: Any? = conditionalAnswers[conditionalKey]
                        // Unlike validateAnswer, this test does not trim strings. A
                        // whitespace-only answer passes on to validateAnswer, which reports it as
                        // required when the question is required.
                        val emptyConditional = conditionalValue == null ||
                                conditionalValue == "" ||
                                (conditionalValue is List<*> && conditionalValue.isEmpty())

                        // Required and empty gets a title-based message; optional and empty gets
                        // none; a filled answer gets full validation.
                        if (condition.isRequired && emptyConditional) {
                            errors[conditionalKey] = "${condition.title} is required"
                        } else if (!emptyConditional) {
                            val conditionalMsg = validateAnswer(condition, conditionalValue)
                            if (conditionalMsg != null) errors[conditionalKey] = conditionalMsg
                        }
                    }
                }
            }
        }
    }

    return errors
}

/**
 * Returns the first failing message, or null. The required check runs first, then the per-type
 * checks, then the custom rules; most type checks return null early for an empty value.
 */
fun validateAnswer(question: FormQuestion, value: Any?): String? {
    val emptyRequested = question.isRequired &&
            (value == null ||
                    when (value) {
                        is String -> value.trim().isEmpty()
                        is List<*> -> value.isEmpty()
                        else -> false
                    })
    if (emptyRequested) return "This field is required"

    when (question.type) {
        QuestionType.NUMBER, QuestionType.SLIDER -> {
            if (value == null || value == "") return null
            // Accepts a Number or a numeric string, and both bounds are inclusive. With min 10, an
            // answer of "9.9" yields "Value must be at least 10.0", because the bound is printed
            // as a Double.
            val number = when (value) {
                is Number -> value.toDouble()
                is String -> value.toDoubleOrNull()
                else -> null
            }
            if (number == null || number.isNaN()) return "Please enter a valid number"
            question.min?.toDouble()?.let {
                if (number < it) return "Value must be at least $it"
            }
            question.max?.toDouble()?.let {
                if (number > it) return "Value must be at most $it"
            }
        }

        QuestionType.MULTIPLE_CHOICE -> {
            // A non-list value counts as 0 selections, so with minSelections 1 an unanswered
            // optional question still fails. A minimum of 2 reads "at least 2 options".
            val count = (value as? List<*>)?.size ?: 0
            minSelections(question)?.let { min ->
                if (count < min) return "Please select at least $min option${if (min > 1) "s" else ""}"
            }
            val maxSel = question.config?.get("maxSelections")?.jsonPrimitive?.intOrNull
            maxSel?.let { max ->
                if (count > max) return "Please select at most $max option${if (max > 1) "s" else ""}"
            }
        }

        QuestionType.DATE -> {
            if (value == null || value.toString().isBlank()) return null
            val development = value.toString()
            val isoDate = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$")
            // The shape is checked before parsing, so a badly formatted value and an unparseable
            // one get different messages; a message from checkBounds is returned unchanged.
            if (!isoDate.matcher(development).matches()) return "Please enter a date as YYYY-MM-DD"
            val parsed = DateRangeValidator.parseDate(development)
                ?: return "Please enter a valid date (YYYY-MM-DD)"
            val message = DateRangeValidator.checkBounds(parsed, question.minDate, question.maxDate)
            if (message != null) return message
        }

        QuestionType.DATETIME -> {
            if (value == null || value.toString().isBlank()) return null
            val development = value.toString()
            // Only minutes are allowed, with no seconds or zone. The range check uses just the
            // date part, so the time never affects it.
            val isoDateTime = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}$")
            if (!isoDateTime.matcher(development).matches()) return "Please enter a date and time as YYYY-MM-DDTHH:mm"
            val parsed = DateRangeValidator.parseDateTime(development)
                ?: return "Please enter a valid date and time"
            val message = DateRangeValidator.checkBounds(parsed.date, question.minDate, question.maxDate)
            if (message != null) return message
        }

        QuestionType.EMAIL -> {
            if (value == null || value.toString().isBlank()) return null
            val email = value.toString()
            if (!emailPattern.matches(email)) return "Please enter a valid email address"
        }

        QuestionType.PHONE -> {
            if (value == null || value.toString().isBlank()) return null
            val phone = value.toString()
            val pattern = PhoneValidator.phonePattern
            val clean = phone.trim()
            if (clean.isNotEmpty()) {
                // Digits are counted regardless of separators, so "+1 555 123 4567" counts 11; it
                // must also match phonePattern.
                val digits = clean.count { it.isDigit() }
                if (!(clean.matches(pattern) && digits in 7..15)) return "Please enter a valid phone number (7–15 digits)"
            }
        }

        else -> Unit
    }

    // Rules test the string form of the value, including lists. Rule types are case-insensitive,
    // and a rule whose value does not parse never fails.
    if (value != null && !value.toString().isBlank() && question.validationRules.isNotEmpty()) {
        val text = value.toString()
        for (rule in question.validationRules) {
            val type = rule.type.lowercase()
            val violates = when (type) {
                "min-length", "min_length", "minlength" -> rule.value?.toIntOrNull()
                    ?.let { text.length < it } == true

                "max-length", "max_length", "maxlength" -> rule.value?.toIntOrNull()
                    ?.let { text.length > it } == true

                "min" -> {
                    val min = rule.value?.toDoubleOrNull()
                    val num = text.toDoubleOrNull()
                    min != null && num != null && num < min
                }

                "max" -> {
                    val max = rule.value?.toDoubleOrNull()
                    val num = text.toDoubleOrNull()
                    max != null && num != null && num > max
                }

                "regex" -> {
                    val pattern = rule.value
                    // The pattern must match the whole text, not just part of it.
                    pattern?.let { !Pattern.compile(it).matcher(text).matches() } == true
                }

                else -> false
            }
            // The first failing rule that has a message wins. A failing rule with no message is
            // passed over, and checking goes on.
            if (violates) rule.message?.let { return it }
        }
    }

    return null
}
