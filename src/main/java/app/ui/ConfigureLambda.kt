/*
 * Acts as one function object whose behaviour is chosen by kind: invoke casts its single argument
 * to the type that kind expects and runs that case. Some cases return a value built from the
 * argument, such as a SavedSelection from a list, a permission check over a result map or a set of
 * Ints read from a p5.c_2. Other cases call methods on the argument and then reach the shared Unit
 * return at the end. A kind paired with the wrong argument type fails with ClassCastException at
 * the cast, so callers must match each kind to its argument.
 */
package app.ui

import android.content.res.Resources
import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder

/**
 * kind is fixed at construction and picks the branch on every call; any kind not listed, including
 * negative values and values above 28, runs the else branch.
 */
class ConfigureLambda(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (this.kind) {
            0 -> {
                c3.x_2.g(param as c3.z_2, 0)
            }

            1 -> {
                param as c3.z_2
                DefaultSpacing.value
            }

            2 -> {
                param as c3.z_2
                param.a(c3.v_2.m, true)
            }

            3 -> {
                return param as Int
            }

            4 -> {
                param as c3.z_2
                val firstProvider = ProviderLambda(6)
                val secondProvider = ProviderLambda(6)
                val type = c3.k_2(firstProvider, secondProvider)
                param.a(c3.v_2.v, type)
            }

            5 -> {
                param as c3.z_2
                DefaultPadding.value
            }

            6 -> {
                param as c3.z_2
                param.a(c3.v_2.m, true)
            }

            7 -> {
                c3.x_2.k(param as c3.z_2)
            }

            8 -> {
                c3.x_2.g(param as c3.z_2, 0)
            }

            9 -> {
                param as c3.z_2
                DefaultInset.value
            }

            10 -> {
                param as u.h0_2
                param.a = 6000

                // Only the result of the first a(...) call gets its b set. The pairs run in
                // ascending time and give each value at two successive times: 90 at 300 and 1500,
                // 180 at 1800 and 3000, 270 at 3300 and 4500, and 360 at 4800 and 6000. The last
                // time equals the 6000 assigned to a just above.
                param.a(90.0f, 300).b = d1.x_2.a
                param.a(90.0f, 1500)
                param.a(180.0f, 1800)
                param.a(180.0f, 3000)
                param.a(270.0f, 3300)
                param.a(270.0f, 4500)
                param.a(360.0f, 4800)
                param.a(360.0f, 6000)
            }

            11 -> {
                param as c3.z_2
                param.a(c3.v_2.m, true)
            }

            12 -> {
                param as c3.z_2
                param.a(c3.v_2.e, Unit)
            }

            13 -> {
                param as c3.z_2
                LayoutDefaults.size
            }

            14 -> {
                c3.x_2.k(param as c3.z_2)
            }

            15 -> {
                c3.x_2.k(param as c3.z_2)
            }

            16 -> {
                param as List<*>
                // Indices are read out of order: element 2 becomes the second constructor argument
                // and element 1 the third, so [5, 7, true] yields SavedSelection(5, true, 7).
                return SavedSelection(
                    param[0] as Int,
                    param[2] as Boolean,
                    param[1] as Int
                )
            }

            17 -> {
                return param as a6.c_2
            }

            18 -> {
                param as Map<*, *>
                // True only when READ_MEDIA_AUDIO maps to true and at least one of the image,
                // video or user-selected visual keys also maps to true. A missing key or a
                // non-Boolean value counts as not granted because each check compares against
                // true.
                return (
                        param["android.permission.READ_MEDIA_AUDIO"] == true)
                        && (param
                    .let {
                        if (
                            it["android.permission.READ_MEDIA_IMAGES"] != true
                            && it["android.permission.READ_MEDIA_VIDEO"] != true
                            && it["android.permission.READ_MEDIA_VISUAL_USER_SELECTED"] != true
                        ) 0 else 1
                    } == 1
                        )
            }

            19 -> {
                return (param as p5.c_2).a0()
            }

            20 -> {
                param as p5.c_2
                return buildSet {
                    // Calls a0() until it returns false and reads getLong(0) after each true
                    // result; each Long is truncated to Int, and repeated values collapse into one
                    // set entry.
                    while (param.a0()) add(param.getLong(0).toInt())
                }
            }

            21 -> {
                // Masks uiMode with the platform night-mode mask (0x30) and compares the result
                // with the night-yes value (0x20). A configuration whose night bits are "no" or
                // undefined gives false.
                return (param as Resources).configuration.uiMode and 48 == 32
            }

            22 -> {
                param as c3.z_2
                b1.d_2.a
            }

            23 -> {
                param as c3.z_2
            }

            24 -> {
                param as u2.e2_2
                // The same argument must be both a u2.e2_2 and a b1.k0_2. Its g is cleared before
                // H runs on u2.k_2.v(target), and this case always returns false.
                val target = param as b1.k0_2
                target.g = false
                u2.k_2.v(target).H()
                return false
            }

            25 -> {
                param as u2.g0_2
                val c = param.f.g
                val canvas = c.u()
                c.f().save()
                // The value read from c.u() is captured before save() so that the finally block
                // hands it to r.j.u together with c. This happens even when E or param.b() throws.
                try {
                    (c.a as a0.b_2).E(
                        -Float.MAX_VALUE,
                        0.0f,
                        Float.MAX_VALUE,
                        Float.MAX_VALUE,
                        1
                    )
                    param.b()
                } finally {
                    r.j.u(c, canvas)
                }
            }

            26 -> {
                return c1.v_2(
                    u.c_2(param as Float, u.d_2.j, null, 12)
                )
            }

            27 -> {
                return BuildersJvmKt.b(param as HttpRequestBuilder)
            }

            28 -> {
                return BuildersJvmKt.m(param as HttpRequestBuilder)
            }

            else -> {
                // Every kind without its own branch ends up here, so a kind value that is out of
                // range still needs an HttpRequestBuilder argument.
                return BuildersJvmKt.d(param as HttpRequestBuilder)
            }
        }
        // Branches that do not return explicitly reach this line, so their call results and
        // evaluated values are dropped and the caller receives Unit.
        return Unit
    }
}
