/*
 * Runs one of many small computations, picked by caseIndex, on the single value held in captured,
 * and returns the result through the x8.a_2 invoke contract. Indexes 0 through 28 have their own
 * branch, and any other index falls through to the final branch. Each branch first casts captured
 * to the type that branch expects, so a caseIndex paired with a value of the wrong kind fails with
 * ClassCastException. Both fields are read-only, so a thunk gives the same kind of result on every
 * call, with one exception: branch 14 clears state on its holder and cannot succeed a second time.
 * Branch 16 also uses reflection to copy fields between instances.
 */
package app.ui

import com.elvovik.dimescollect.sync.SyncWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import java.lang.reflect.Modifier

/**
 * A deferred computation that runs one of several small bodies, chosen by [caseIndex],
 * against the value held in [captured].
 */
class SwitchingThunk(
    val caseIndex: Int,
    val captured: Any?,
) : x8.a_2 {
    /**
     * The generic casts (to Map, List, Set) are not checked at runtime, so a wrong element type
     * only shows up later, where the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Both fallbacks are read once, before the dispatch, and are returned unchanged by
        // branches 19, 28 and the final branch when they have nothing to produce; branches 19 and
        // 24 also pass them on as arguments.
        val fallbackList = j8.w_2.f
        val fallbackMap = j8.x_2.f
        when (caseIndex) {
            0 -> {
                val source = (captured as a1.m8_2).j
                val packed = b2.e0_2.u(source.a, source.b, u.w_2.b.c(0.0f))
                return b2.v_2(packed)
            }
            1 -> {
                val provider = captured as aa.d_2
                val owner = provider.c
                val parts = (z8.a_2.M(owner.n, aa.r_2.r[0]) as Map<*, *>).values
                val scopes = ArrayList<Any?>()
                for (part in parts) {
                    // A null result for a part is skipped, so the collected list holds only
                    // non-null scopes and may be shorter than parts, or empty.
                    val scope = (provider.b.g as z9.a_2).d.a(owner, part as s9.c_2)
                    if (scope != null) {
                        scopes.add(scope)
                    }
                }
                return (jb.a_2.F(scopes) as List<va.o_2>).toTypedArray()
            }
            2 -> {
                val forStubs = (captured as bb.f_2).b()
                return bb.e_2(forStubs)
            }
            3 -> {
                val holder = captured as bb.g0_2
                return bb.c_2.u(holder.b as n9.o0_2)
            }
            4 -> {
                return db.l_2.c(db.k_2.CANNOT_COMPUTE_ERASED_BOUND, (captured as a0.c_2).toString())
            }
            5 -> {
                val supplier = (captured as cb.j).b
                // When there is no supplier, null is returned instead of an empty list, so callers
                // must handle null.
                return if (supplier != null) supplier.invoke() as List<*>? else null
            }
            6 -> {
                val entries = (captured as e1.n0_2).a
                // Both the index and the loop bound come from the entry count, so an empty entries
                // list gives an index with no entries.
                val index = r.h0_2(entries.size)
                val count = entries.size
                for (i in 0 until count) {
                    val entry = entries[i] as h1.e_2
                    // Entries that carry an extra value are keyed by the pair, the rest by the number alone.
                    val key: Any = if (entry.b != null) e1.t0_2(entry.a, entry.b) else entry.a
                    f1.a_2.a(index, key, entry)
                }
                return f1.a_2(index)
            }
            7 -> {
                val syncWorker: KoinComponent = captured as SyncWorker
                // This is the usual Koin lookup: a component with its own scope resolves from that
                // scope, and any other component resolves from the root scope. The Koin get call
                // throws when no definition for the requested class is registered.
                val scope: Scope = if (syncWorker is KoinScopeComponent) {
                    syncWorker.scope
                } else {
                    syncWorker.getKoin().scopeRegistry.rootScope
                }
                return scope.get(x6.i0_2::class, null, null)
            }
            8 -> {
                return h9.t1_2.a((captured as h9.g0_2).f())
            }
            9 -> {
                val k0 = captured as h9.k0_2
                return h9.j0_2(k0)
            }
            10 -> {
                val m0 = captured as h9.m0_2
                return h9.l0_2(m0)
            }
            11 -> {
                val o0 = captured as h9.o0_2
                return h9.n0_2(o0)
            }
            12 -> {
                val q1 = captured as h9.q1_2
                // Gives one wrapper per declared upper bound, in declaration order, each with a
                // null second argument.
                return q1.f.upperBounds.map { h9.p1_2(it, null) }
            }
            13 -> {
                // Same hashing as java.lang.annotation.Annotation#hashCode over the member map.
                var hash = 0
                for (entry in (captured as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value
                    // Arrays are hashed by their contents because an array's own hashCode is based
                    // on identity. A null value makes the !! throw NullPointerException.
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value!!.hashCode()
                    }
                    // Worked example: key "a" has hashCode 97, and 97*127 = 12319; an Int value 1
                    // has hash 1, and 1 xor 12319 = 12318. Because the terms are summed, the order
                    // in which the map is iterated does not affect the result. Int overflow wraps
                    // around silently.
                    hash += valueHash xor (key.hashCode() * 127)
                }
                return hash
            }
            14 -> {
                val holder = captured as m9.i_2
                val create = holder.f ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val result = create.invoke() as m9.h_2
                holder.f = null
                return result
            }
            15 -> {
                val k0 = captured as n9.k0_2
                return k0.b.invoke(cb.f_2.a) as va.o_2
            }
            16 -> {
                // Copies the current value of every delegated instance field into a new instance.
                val source = (captured as na.f_2).a
                val copy = na.j()
                // Only instance fields whose value is an a9.a_2 are copied. Static fields and
                // fields holding anything else are skipped and keep whatever na.j() gave the new
                // instance.
                na.j::class.java.declaredFields.forEach { field ->
                    if (Modifier.isStatic(field.modifiers)) return@forEach
                    // Making the field accessible is needed before get and set can reach
                    // non-public fields; without it, reflection throws IllegalAccessException.
                    field.isAccessible = true
                    val delegate = field.get(source) as? a9.a_2<*> ?: return@forEach
                    field.name.startsWith("is")
                    // The delegate is read through a synthetic property reference whose getter
                    // name is built from the field name. For example, a field named count gives
                    // "getCount".
                    val propValue = delegate.getValue(
                        source,
                        kotlin.jvm.internal.e0_2(
                            kotlin.jvm.internal.e_2.NO_RECEIVER,
                            na.j::class.java,
                            field.name,
                            "get" + field.name.replaceFirstChar { it.uppercaseChar() },
                            0,
                        ),
                    )
                    // Each copied value is wrapped together with the new instance, so the stored
                    // wrapper points at the copy and not at the source.
                    field.set(copy, na.i_2(propValue, copy))
                }
                // This step runs after the copy loop, so copy.m() sees the copied values. The
                // combined result then overwrites the property at index 36 of na.j.Y, and the a
                // flag is set on the copy last.
                val combined = j8.i0_2.O(copy.m(), z8.a_2.R(k9.o_2.p_2, k9.o_2.q))
                copy.L.setValue(copy, na.j.Y[36], combined)
                copy.a = true
                return na.f_2(copy)
            }
            17 -> {
                val holder = captured as o9.j
                return holder.a.j(holder.b).P()
            }
            18 -> {
                val type: bb.x_2 = (captured as bb.o0_2).b()
                return type
            }
            19 -> {
                val alias = captured as q9.f_2
                // When j0() is null, the shared fallback list is returned and no members are
                // visited.
                val declaring = alias.j0() ?: return fallbackList
                // mapNotNull drops any member for which the substitutor, the substituted member or
                // the parameter list comes out null, so the result can be shorter than q().
                return declaring.q().mapNotNull { member ->
                    val storage = alias.j
                    // The substitutor is rebuilt for every member. It is null whenever j0() is
                    // null at that moment.
                    val substitutor = (if (alias.j0() == null) null else bb.t0_2.d(alias.k0()))
                        ?: return@mapNotNull null
                    val substituted = member.b_4(substitutor) ?: return@mapNotNull null
                    val constructor = q9.n0_2(
                        storage,
                        alias,
                        substituted,
                        null,
                        member.annotations,
                        member.kind,
                        alias.c(),
                    )
                    val parameters = q9.u_2.n0(constructor, member.z(), substitutor, false, false, null)
                        ?: return@mapNotNull null
                    val resultType = bb.c_2.C(bb.c_2.j(substituted.l.i0()), (alias as za.r_2).P())
                    val receiver = member.o
                    val extensionReceiver = if (receiver != null) {
                        // An extension receiver is built only when the member has one. Its type
                        // goes through the same substitutor, with INVARIANT variance.
                        oa.n_2.k(constructor, substitutor.f(receiver.type, bb.z0_2.INVARIANT), o9.g_2.a)
                    } else {
                        null
                    }

                    val contextOwner = alias.j0()
                    val contextReceiverParameters = if (contextOwner != null) {
                        member.Q().mapIndexed { index, parameter ->
                            val parameterType = substitutor.f(parameter.type, bb.z0_2.INVARIANT)
                            val receiverValue = wa.a_2(contextOwner, parameterType, (parameter.j0() as wa.a_2).h0())
                            // Each context receiver gets a name made from la.f_2.b, an underscore
                            // and its position, so the second one ends in "_1".
                            q9.v_2(contextOwner, receiverValue, o9.g_2.a, la.e_2.e(la.f_2.b + "_" + index))
                        }
                    } else {
                        fallbackList
                    }

                    constructor.o0(
                        extensionReceiver,
                        null,
                        contextReceiverParameters,
                        alias.b0(),
                        parameters,
                        resultType,
                        n9.x_2.FINAL,
                        alias.k,
                    )
                    constructor
                }
            }
            20 -> {
                val upper = captured as aa.s_2
                return u3.g_2.l(
                    "Scope for type parameter " + (upper.g as la.e_2).b(),
                    (upper.h as q9.h_2).upperBounds,
                )
            }
            21 -> {
                val scope = captured as q9.q_2
                val names = scope.e.n.invoke() as Set<la.e_2>
                val members = HashSet<Any?>()
                names.forEach { name ->
                    val location = v9.b_2.FOR_NON_TRACKED_SCOPE
                    // For each name, the results of both lookups are added to one HashSet, so a
                    // member returned by both appears only once.
                    members.addAll(scope.e(name, location))
                    members.addAll(scope.a(name, location))
                }
                return members
            }
            22 -> {
                val ds = captured as List<*>?
                return ds
            }
            23 -> {
                val p0 = captured as q9.p0_2
                return p0.q.value as List<*>?
            }
            24 -> {
                val owner = captured as va.h_2
                val functions = owner.h()
                val collected = ArrayList<Any?>(3)
                val container = owner.b
                val supertypeMembers = container.j().g().flatMap { w5.i_2.m(it.y(), null, 3) }

                // Members are grouped by name, and each name is then split into n9.s_2 and other
                // members. Only the n9.s_2 group receives the owner's functions with that name;
                // the other group receives the fallback list.
                supertypeMembers.filterIsInstance<n9.c_2>().groupBy { it.name }
                    .forEach { (name, allMembers) ->
                        allMembers.groupBy { it is n9.s_2 }.forEach { (isFunction, group) ->
                            oa.m_2.c.h(
                                name,
                                group,
                                if (isFunction) functions.filter { (it as q9.m_2).name == name } else fallbackList,
                                container,
                                va.g_2(collected, owner),
                            )
                        }
                    }

                return j8.p.O0(functions, kb.l_2.c(collected))
            }
            25 -> {
                val t0 = captured as bb.t0_2
                return bb.t0_2(t0.a)
            }
            26 -> {
                val owner = captured as va.s_2
                return owner.h(w5.i_2.m(owner.b, null, 3))
            }
            27 -> {
                val state = captured as w9.v_2
                val args = buildList<String> {
                    add(state.a.f)
                    // The first element is always state.a.f. Next comes an optional migration
                    // entry, then one "@target:level" string for each entry of state.c. For
                    // example, a target x with a level whose f is y adds "@x:y".
                    state.b?.let { add("under-migration:${it.f}") }
                    state.c.forEach { (target, level) ->
                        add("@$target:${(level as w9.b0_2).f}")
                    }
                }
                val array = args.toTypedArray()
                return array
            }
            28 -> {
                val annotation = captured as x9.i_2
                val argument = annotation.d as? t9.s_2
                val mapped = if (argument != null) {
                    (x9.e_2.b as Map<*, *>)[la.e_2.e(argument.b.name).b()] as o9.m_2?
                } else {
                    null
                }
                val attr = if (mapped != null) {
                    val classFqName = k9.o_2.v
                    qa.i_2(la.b_2(classFqName.b(), classFqName.a.f()), la.e_2.e(mapped.name))
                } else {
                    null
                }
                return if (attr != null) {
                    // singletonMap gives an immutable map with exactly one entry.
                    java.util.Collections.singletonMap(x9.c_2.c, attr)
                } else {
                    fallbackMap
                }
            }
            else -> {
                // Every caseIndex outside 0 through 28 reaches this branch, so captured must be an
                // x9.j here.
                val value = (captured as x9.j).d
                // Only t9.h_2 and t9.s_2 values produce an attribute. Any other value, including
                // null, leads to the fallback map.
                val attr = when (value) {
                    is t9.h_2 -> x9.e_2.a(value.a())
                    is t9.s_2 -> x9.e_2.a(z8.a_2.Q(value))
                    else -> null
                }
                return if (attr != null) {
                    java.util.Collections.singletonMap(x9.c_2.b, attr)
                } else {
                    fallbackMap
                }
            }
        }
    }
}
