/*
 * Tests the answer checks and the repeat and follow-up helpers of this package. validateAnswer
 * turns one question and a raw value into an error message or null. collectErrors applies it
 * across a form, given the answers, the follow-up answers and per-section repeat counts, and
 * returns the messages keyed by answer key. Repeated instances use keys with an "__iN" suffix and
 * follow-ups hang off options, so the helpers that split and filter them decide which keys get
 * checked at all.
 */
package app.datetime

import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.FormSection
import com.elvovik.dimescollect.domain.model.FormSectionConfig
import com.elvovik.dimescollect.domain.model.FormStatus
import com.elvovik.dimescollect.domain.model.QuestionOption
import com.elvovik.dimescollect.domain.model.QuestionType
import com.elvovik.dimescollect.domain.model.ValidationRule
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConditionalAnswersTest {
    /**
     * The title is the upper-cased id, which is why the follow-up error further down reads "WHY is
     * required".
     */
    private fun q(id: String, type: QuestionType, required: Boolean = false, options: List<QuestionOption>? = null) =
        FormQuestion(id = id, type = type, title = id.uppercase(), isRequired = required, options = options)

    private fun form(vararg sections: FormSection) = Form(
        id = "f", title = "F", projectId = "p", createdBy = "u", createdAt = "", updatedAt = "",
        status = FormStatus.PUBLISHED, sections = sections.toList(),
    )

    @Test
    fun requiredAnswerMustBeGiven() {
        val question = q("name", QuestionType.SHORT_TEXT, required = true)
        // A null, a text of only spaces and an empty selection list each count as no answer.
        assertEquals("This field is required", validateAnswer(question, null))
        assertEquals("This field is required", validateAnswer(question, "   "))
        assertEquals("This field is required", validateAnswer(q("m", QuestionType.MULTIPLE_CHOICE, true), emptyList<String>()))
        assertNull(validateAnswer(question, "Ann"))
        assertNull(validateAnswer(q("opt", QuestionType.SHORT_TEXT), null))
    }

    @Test
    fun numbersAreParsedAndBounded() {
        val age = q("age", QuestionType.NUMBER).copy(min = 18.0, max = 99.0)
        assertEquals("Please enter a valid number", validateAnswer(age, "abc"))
        // The bound prints as a Double, hence "18.0"; a numeric string here and an Int on the next
        // line are both accepted.
        assertEquals("Value must be at least 18.0", validateAnswer(age, "17"))
        assertEquals("Value must be at most 99.0", validateAnswer(age, 100))
        assertNull(validateAnswer(age, "42"))
        // An empty string on an optional number is not parsed, so it gives null rather than the
        // invalid-number message.
        assertNull(validateAnswer(age, ""))
    }

    @Test
    fun emailAndPhoneFormats() {
        val email = q("e", QuestionType.EMAIL)
        assertEquals("Please enter a valid email address", validateAnswer(email, "ann@example"))
        assertNull(validateAnswer(email, "ann@example.org"))
        val phone = q("p", QuestionType.PHONE)
        val message = "Please enter a valid phone number (7–15 digits)"
        // Spaces, brackets, dashes and a leading plus pass; this value holds 12 digits, inside the
        // 7 to 15 range.
        assertNull(validateAnswer(phone, "+254 (712) 345-678"))
        assertEquals(message, validateAnswer(phone, "12345"))
        // Seven digits are enough by count, so this fails only for its letters; the next value
        // fails with 16 digits.
        assertEquals(message, validateAnswer(phone, "0712abc345"))
        assertEquals(message, validateAnswer(phone, "1234567890123456"))
    }

    @Test
    fun datesNeedTheirFormatAndRange() {
        val date = q("d", QuestionType.DATE).copy(minDate = "2024-01-01", maxDate = "2024-12-31")
        // Format is checked before the calendar: a one-digit month fails the pattern, while the
        // well-formed February 30 on the next line fails as an invalid date.
        assertEquals("Please enter a date as YYYY-MM-DD", validateAnswer(date, "2024-1-5"))
        assertEquals("Please enter a valid date (YYYY-MM-DD)", validateAnswer(date, "2024-02-30"))
        assertEquals("Date must be on or after Jan 1, 2024", validateAnswer(date, "2023-12-31"))
        assertEquals("Date must be on or before Dec 31, 2024", validateAnswer(date, "2025-01-01"))
        assertNull(validateAnswer(date, "2024-06-15"))
        // A date-only maxDate also bounds a date-time answer, which needs the T separator between
        // date and time.
        val dateTime = q("dt", QuestionType.DATETIME).copy(maxDate = "2024-12-31")
        assertEquals("Please enter a date and time as YYYY-MM-DDTHH:mm", validateAnswer(dateTime, "2024-06-15 10:00"))
        assertEquals("Date must be on or before Dec 31, 2024", validateAnswer(dateTime, "2025-01-01T08:30"))
        assertNull(validateAnswer(dateTime, "2024-06-15T10:00"))
    }

    @Test
    fun choiceCountsFollowTheConfig() {
        val config = buildJsonObject {
            put("minSelections", JsonPrimitive(2))
            put("maxSelections", JsonPrimitive(3))
        }
        val choice = q("c", QuestionType.MULTIPLE_CHOICE).copy(config = config)
        assertEquals("Please select at least 2 options", validateAnswer(choice, listOf("a")))
        assertEquals("Please select at most 3 options", validateAnswer(choice, listOf("a", "b", "c", "d")))
        assertNull(validateAnswer(choice, listOf("a", "b")))
    }

    @Test
    fun validationRulesRunAfterTypeChecks() {
        val code = q("code", QuestionType.SHORT_TEXT).copy(
            validationRules = listOf(
                ValidationRule(type = "MIN_LENGTH", value = "3", message = "Too short"),
                ValidationRule(type = "regex", value = "[A-Z]+", message = "Capitals only"),
            ),
        )
        // Rules run in list order and the first failure's message is returned; rule types written
        // as "MIN_LENGTH" and as "regex" are both recognised.
        assertEquals("Too short", validateAnswer(code, "AB"))
        // "ABc" passes the length of 3 yet fails, so the regex must match the whole text and not
        // only the "AB" prefix.
        assertEquals("Capitals only", validateAnswer(code, "ABc"))
        assertNull(validateAnswer(code, "ABC"))
    }

    @Test
    fun repeatableSectionsAreValidatedPerInstance() {
        val section = FormSection(
            id = "household", title = "Household", config = FormSectionConfig(repeatable = true),
            questions = listOf(q("member", QuestionType.SHORT_TEXT, required = true)),
        )
        // Two instances are requested for the section, so member__i0 and member__i1 are both
        // checked, and the one missing answer is reported under the second key.
        val errors = collectErrors(
            form(section), mapOf("member__i0" to "Ann"), emptyMap(), mapOf("household" to 2),
        )
        assertEquals(mapOf("member__i1" to "This field is required"), errors)
        // A count of 0 still yields one instance, and a non-repeatable key stays the bare id
        // whatever the index.
        assertEquals(1, repeatCount(section, mapOf("household" to 0)))
        assertEquals("member", indexedKey("member", 3, repeatable = false))
    }

    @Test
    fun followUpQuestionsCountOnlyUnderTheirSelectedOption() {
        val why = q("why", QuestionType.SHORT_TEXT, required = true)
        val smoker = q(
            "smoker", QuestionType.SINGLE_CHOICE, required = true,
            options = listOf(
                QuestionOption(id = "y", label = "Yes", value = "yes", conditionalQuestions = listOf(why)),
                QuestionOption(id = "n", label = "No", value = "no"),
            ),
        )
        val section = FormSection(id = "s", title = "S", questions = listOf(smoker, why))
        assertEquals(listOf(smoker), excludeConditionalQuestions(section.questions))
        // The follow-up is checked only while its option is selected, and its message names the
        // question's title instead of the generic text.
        assertEquals(
            mapOf("why" to "WHY is required"),
            collectErrors(form(section), mapOf("smoker" to "yes"), emptyMap(), emptyMap()),
        )
        assertEquals(emptyMap<String, String>(), collectErrors(form(section), mapOf("smoker" to "no"), emptyMap(), emptyMap()))
        // The follow-up's answer is read from the third argument, so giving it there clears the
        // error.
        assertEquals(
            emptyMap<String, String>(),
            collectErrors(form(section), mapOf("smoker" to "yes"), mapOf("why" to "habit"), emptyMap()),
        )

        // Keys of follow-up questions, repeated ones such as why__i1 included, move to the second
        // map; top-level answers stay in the first.
        val (answers, followUps) = splitConditionalAnswers(
            linkedMapOf("smoker" to "yes", "why" to "habit", "why__i1" to "stress"), arrayListOf(smoker),
        )
        assertEquals(mapOf("smoker" to "yes"), answers)
        assertEquals(mapOf("why" to "habit", "why__i1" to "stress"), followUps)
    }
}
