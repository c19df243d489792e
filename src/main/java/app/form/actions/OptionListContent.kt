/*
 * Lays out a question's options as a column. Each QuestionOption is rendered by renderOptionItem,
 * marked selected when its value equals selectedValue, and picking it passes that value to
 * onSelect. When showOtherInput is set, an extra choice follows. Its free text is kept in the same
 * selected value as "other:" plus the text, so typing replaces the selection. Selection is one
 * string comparison even when isMultiSelect is true.
 */
package app.form.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.elvovik.dimescollect.domain.model.QuestionOption

private class OptionListContent(
    private val options: List<QuestionOption>,
    private val showOtherInput: Boolean,
    private val isEnabled: Boolean,
    private val isMultiSelect: Boolean,
    private val selectedValue: String?,
    private val onSelect: (String) -> Unit,
    private val onOtherChanged: (String, Any?) -> Unit,
    private val optionLabels: Map<String, String>,
    private val optionTags: Map<String, String>,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The comparison is exact, so an "other:" value selects none of the regular options
            // unless one has that exact value.
            options.forEach { option ->
                renderOptionItem(
                    option = option,
                    selected = selectedValue == option.value,
                    enabled = isEnabled,
                    onSelect = { onSelect(option.value) },
                    optionLabels = optionLabels,
                    onOtherChanged = onOtherChanged,
                    isMultiSelect = isMultiSelect,
                    optionTags = optionTags,
                )
            }

            // For example, selectedValue "other:Blue" gives otherText "Blue", while a plain value
            // or null gives an empty field.
            if (showOtherInput) {
                // Free text of an "other" answer is stored after the "other:" prefix.
                val otherText = selectedValue
                    ?.takeIf { it.startsWith("other:") }
                    ?.removePrefix("other:")
                    .orEmpty()

                // Choosing this option sends "other:" with no text, and each edit sends the prefix
                // plus the whole current text.
                renderOtherChoiceOption(
                    selected = isOtherOption(selectedValue),
                    enabled = isEnabled,
                    value = otherText,
                    onSelect = { onSelect("other:") },
                    onValueChange = { text: String -> onSelect("other:" + text) },
                )
            }
        }
    }
}
