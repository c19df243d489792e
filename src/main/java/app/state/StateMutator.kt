/*
 * Single-argument function object shared as two constants, kinds 0 and 1; a nonzero kind hands the
 * argument to e_2.F, and each call returns Unit.
 */
package app.state

import b2.v_2
import d2.e_2
import kotlin.jvm.internal.Lambda

class StateMutator(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
  companion object {
    val DISCARD_ACTION: StateMutator = StateMutator(1, 0)
    val RESET_ACTION: StateMutator = StateMutator(1, 1)
  }

  override fun invoke(mark: Any?): Any? {
    when (kind) {
      0 -> {
        val state = mark as e_2
      }
      else -> e_2.F(mark as e_2, v_2.f, 0, 0, 126)
    }
    return Unit
  }
}
