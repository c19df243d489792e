package app.ui.compose

import app.ui.action.k0_2
import app.ui.action.m_2
import app.ui.action.s_2
import x8.l_2
import x8.p
import java.util.Arrays

/** Saver that stores and restores values unchanged. */
@JvmField
val defaultSaver: k3.h_2 = k3.h_2(DimesLambda(0, 0), kotlinx.serialization.json.a_2(26))

/** Message for a value that the current state registry cannot store. */
fun cannotBeSavedMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

/** Builds a saver from a [save] and a [restore] function. */
fun saverOf(restore: l_2, save: p): k3.h_2 =
    k3.h_2(a1.b_2(9, save), restore)

/**
 * Remembers a value across recompositions and restores it from the state registry,
 * keyed by the composite key hash. When [inputs] change, [init] creates a new value.
 */
fun rememberSaveableImpl(vararg inputs: Any?, saver: h_2, init: x8.a_2, composer: m_2, changed: Int): Any? {
    val composerImpl = composer as k0_2
    // The composite key hash in base 36, e.g. 35 gives "z" and 36 gives "10".
    val key = composerImpl.T.toString(36)
    // With no registry, nothing is restored and init supplies the value.
    val registry = composerImpl.k(f_2.a) as d_2?
    var remembered = composerImpl.N()
    var value: Any? = null
    val empty = e1.l_2.a
    // Only on first composition is the saved value restored through the saver; otherwise init
    // creates it.
    if (remembered === empty) {
        val restored = registry?.c(key)?.let { saver.t(it) }
        val initial = restored ?: init.invoke()
        val created = a_2(saver, registry, key, initial, inputs)
        composerImpl.l0(created)
        remembered = created
    }
    val holder = remembered as a_2
    // Inputs are compared by content; if they differ from the stored ones, value stays null and
    // init runs again.
    if (Arrays.equals(inputs, holder.j_2)) {
        value = holder.i
    }
    // A stored null also makes init run again.
    if (value == null) {
        value = init.invoke()
    }
    // Every check runs, so each argument is recorded with the composer.
    val stateChanged = composerImpl.i(holder) or
        ((((changed and 0x70) xor 0x30) > 32 && composerImpl.i(saver)) || (changed and 0x30) == 32) or
        composerImpl.i(registry) or composerImpl.g(key) or composerImpl.i(value) or composerImpl.i(inputs)
    // The effect is rebuilt when any recorded argument changed or on first composition.
    var effect = composerImpl.N()
    if (stateChanged || effect === empty) {
        effect = i7.i_2(holder, saver, registry, key, value, inputs, 1)
        composerImpl.l0(effect)
    }
    s_2.g(effect as x8.a_2, composerImpl)
    return value
}

/** Remembers a value saved with [defaultSaver]. */
fun rememberSaveable(vararg inputs: Any?, init: x8.a_2, composer: m_2, changed: Int): Any? =
    rememberSaveableImpl(*inputs, saver = defaultSaver, init = init, composer = composer,
        changed = ((changed shl 6) and 0x1c00) or 0x180)

/** Remembers a value saved with the given [saver]. */
fun rememberSaveable(vararg inputs: Any?, saver: h_2, init: x8.a_2, composer: m_2, changed: Int): Any? =
    rememberSaveableImpl(*inputs, saver = saver, init = init, composer = composer,
        changed = ((changed shl 3) and 0x1c00) or 0x180)

/** Remembers a saveable holder and attaches the current state registry to it. */
fun rememberSaveableHolder(composer: m_2): c_2 {
    val composerImpl = composer as k0_2
    // Matched by the r(false) call before return.
    composerImpl.b0(1967007413)
    var factory = composerImpl.N()
    // The factory is created once and kept in the composer, so the same init is passed each time.
    if (factory === e1.l_2.a) {
        factory = io.ktor.http.b_2(22)
        composerImpl.l0(factory)
    }
    // 384 is 0x180; the wrapper turns it into ((384 shl 3) and 0x1c00) or 0x180 = 0xD80.
    val holder = rememberSaveable(saver = c_2.j, init = factory as x8.a_2, composer = composerImpl, changed = 384) as c_2
    // Reassigned on every composition, so the holder follows the current registry, which may be
    // null.
    holder.h = composerImpl.k(f_2.a) as d_2?
    composerImpl.r(false)
    return holder
}
