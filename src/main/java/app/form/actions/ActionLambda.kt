package app.form.actions

import app.ui.action.ConditionalAction
import app.ui.action.NoArgAction
import app.ui.compose.ComposeNode
import app.ui.compose.Predicate
import com.elvovik.dimescollect.domain.model.FormQuestion
import kotlinx.coroutines.launch

/** Runs one of two actions, chosen by [kind]. */
private class ActionLambda(
    private val target: Any,
    private val state: Any,
    private val value: Any,
    private val extra: Any,
    private val question: Any,
    private val callback: Any,
    private val kind: Int,
) : NoArgAction {
    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = target as kotlinx.coroutines.CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val loading = state as androidx.compose.runtime.MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val error = value as androidx.compose.runtime.MutableState<String?>
                @Suppress("UNCHECKED_CAST")
                val add = extra as app.form.actions.AddMediaAction
                @Suppress("UNCHECKED_CAST")
                val q = question as FormQuestion
                @Suppress("UNCHECKED_CAST")
                val cb = callback as ConditionalAction
                scope.launch {
                    captureLocationTask(
                        loading,
                        error,
                        add,
                        q,
                        cb,
                    )
                }
            }
            else -> {
                val node = target as ComposeNode
                val p = value as Predicate
                val t = extra as String
                @Suppress("UNCHECKED_CAST")
                val a = callback as Array<Any?>
                val predChanged = if (node.predicate !== p) { node.predicate = p; true } else false
                val textChanged = if (node.text != t) { node.text = t; true } else predChanged
                node.factory = state
                node.question = question
                node.args = a
                if (node.job != null && textChanged) {
                    node.job!!.cancel()
                    node.job = null
                    node.restart()
                }
            }
        }
    }
}
