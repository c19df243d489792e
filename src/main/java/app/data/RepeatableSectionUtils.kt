package app.data

import app.datetime.indexedKey
import app.datetime.isRepeatable
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormQuestion
import kotlinx.serialization.json.JsonElement

/** Splits the answers of a response with repeatable sections into one answer map per instance. */
object RepeatableSectionUtils {
    /** The "__i<n>" suffix of an answer key inside a repeatable section. */
    val instanceSuffixRegex = Regex("__i\\d+$")

    /**
     * The answers of instance [idx]: for questions of repeatable sections the "<id>__i<idx>"
     * entries, for the other sections the plain entries, which every instance carries.
     */
    fun instance(form: Form, values: Map<String, JsonElement>, idx: Int): Map<String, JsonElement?> {
        val result = linkedMapOf<String, JsonElement?>()
        for (section in form.sections) {
            val repeatable = isRepeatable(section)
            for (questionId in collect(linkedSetOf(), section.questions)) {
                val key = indexedKey(questionId, idx, repeatable)
                values[key]?.let { result[key] = it }
            }
        }
        return result
    }

    /** Adds the ids of [questions] and of their options' follow-up questions to [ids]. */
    fun collect(ids: MutableSet<String>, questions: List<FormQuestion>): MutableSet<String> {
        for (question in questions) {
            ids.add(question.id)
            question.options.orEmpty().forEach { collect(ids, it.conditionalQuestions.orEmpty()) }
        }
        return ids
    }
}
