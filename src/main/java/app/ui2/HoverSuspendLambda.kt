/*
 * Suspending callable that runs HoverableNode.emitEnter when kind is 0 and emitExit for any other
 * kind.
 */
package app.ui2

class HoverSuspendLambda(
    val node: HoverableNode,
    val kind: Int
) {
    suspend operator fun invoke() {
        if (kind == 0) {
            HoverableNode.emitEnter(node)
        } else {
            HoverableNode.emitExit(node)
        }
    }
}
