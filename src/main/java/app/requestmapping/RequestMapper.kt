/*
 * Packs many unrelated one-argument operations into one function object that picks its behavior
 * from an integer fixed at construction. Each call casts the argument to the type its case expects
 * and passes it to a library or app helper, or builds a value from list elements, so a wrong
 * argument type throws ClassCastException. One case walks the view tree, one runs a callback, and
 * several rebuild objects from saved lists.
 */
package app.requestmapping

import android.view.View
import coil3.compose.AsyncImagePainter
import com.arkivanov.decompose.router.children.ChildItem
import com.arkivanov.decompose.router.children.ChildrenNavigator
import com.elvovik.dimescollect.R
import com.elvovik.dimescollect.data.local.configureFormJson
import com.elvovik.dimescollect.data.local.configureResponseJson
import app.ui.action.h1_2
import app.ui.action.p0_2
import app.ui.action.t_2
import f0.n_2
import f0.w_2
import f3.c0_2
import f3.f0_2
import f3.g_2
import f3.l0_2
import f3.p
import f3.s_2
import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestKt
import io.ktor.http.URLBuilder
import io.ktor.http.auth.HttpAuthHeaderKt
import j8.j0_2
import kotlinx.serialization.json.JsonBuilder
import v2.o2_2

/**
 * Any kind outside 0 to 28, negative values included, falls to the else branch, which expects a
 * list of two numbers.
 */
class RequestMapper(kind: Int) : (Any?) -> Any? {

    // Always the no-op variant (case 23); both arguments are ignored.
    constructor(kind: Int, source: n_2?)
            : this(23)

    // Several one-argument functions in one class; [op] selects which one this instance is.
    private val op = kind
    override operator fun invoke(x: Any?): Any? {
        // The kind is read on every call, so one instance always performs the same case.
        when (op) {
            0 -> return BuildersJvmKt.a(x as HttpRequestBuilder)

            1 -> return BuildersJvmKt.p(x as HttpRequestBuilder)

            2 -> return BuildersJvmKt.g(x as HttpRequestBuilder)

            3 -> return BuildersJvmKt.i(x as HttpRequestBuilder)

            4 -> return BuildersJvmKt.n(x as HttpRequestBuilder)

            5 -> return BuildersJvmKt.o(x as HttpRequestBuilder)

            6 -> return BuildersJvmKt.l(x as HttpRequestBuilder)

            7 -> return BuildersJvmKt.h(x as HttpRequestBuilder)

            8 -> return BuildersJvmKt.f(x as HttpRequestBuilder)

            9 -> return BuildersJvmKt.k(x as HttpRequestBuilder)

            10 -> return BuildersJvmKt.c(x as HttpRequestBuilder)

            11 -> return BuildersJvmKt.e(x as HttpRequestBuilder)

            12 -> return BuildersJvmKt.j(x as HttpRequestBuilder)

            // Cases 13 and 14 take a URLBuilder instead of the HttpRequestBuilder used by cases 0
            // through 12.
            13 -> return HttpRequestKt.b(x as URLBuilder)

            14 -> return HttpRequestKt.a(x as URLBuilder)

            15 -> return AsyncImagePainter.a(x as AsyncImagePainter.State)

            16 -> return ChildrenNavigator.a(x as ChildItem<*, *>)

            17 -> return configureFormJson(x as JsonBuilder)

            18 -> return configureResponseJson(x as JsonBuilder)

            19 -> return HttpAuthHeaderKt.a(x as MatchResult)

            20 -> {
                // Walks up from the view to the nearest ViewModelStoreOwner tag.
                var view: View? = ((x as t_2).m0(p0_2.a) as o2_2).a
                // Stays null when no view up the chain carries the tag, so this case then returns
                // null.
                var owner: Any? = null
                while (view != null) {
                    val tag = view.getTag(R.id.view_tree_view_model_store_owner)

                    // The first tagged view wins, so the nearest owner hides any owner set higher
                    // up.
                    if (tag != null) {
                        owner = tag
                        break
                    }

                    val parent = j0_2.v(view)
                    // A parent that is not a View ends the loop the same way as reaching the root.
                    view = parent as? View
                }
                return owner
            }

            21 -> {
                (x as h1_2).a?.invoke()
                // A null callback is skipped, and Unit is returned either way.
                return Unit
            }

            22 -> {
                val list = x as List<*>
                // Both elements are read as Number and truncated to Int, e.g. 3.7 becomes 3; a
                // list with fewer than two elements throws.
                return w_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }

            23 -> return Unit

            // Returns true for any argument, null included, that is not an s_2.
            24 -> return x !is s_2

            25 -> {
                val range = x as p
                // Formats as a half-open interval, e.g. b = 2 and c = 5 give "[2, 5)".
                return "[${range.b}, ${range.c})"
            }

            26 -> {
                val list = x as List<*>
                val restore = c0_2.i.g as (Any?) -> Any?
                val first = list[0]
                // Each of the four slots is restored only when it is neither null nor false; both
                // of those mark an absent value and leave the slot null.
                val firstStyle = if (first == false || first == null) null else restore(first) as f0_2
                val second = list[1]
                val secondStyle = if (second == false || second == null) null else restore(second) as f0_2
                val third = list[2]
                val thirdStyle = if (third == false || third == null) null else restore(third) as f0_2
                val fourth = list[3]
                val fourthStyle = if (fourth == false || fourth == null) null else restore(fourth) as f0_2
                return l0_2(firstStyle, secondStyle, thirdStyle, fourthStyle)
            }

            27 -> {
                val list = x as List<*>
                val second = list[1]
                val restore = c0_2.b.g as (Any?) -> Any?
                val annotations = if (second == false || second == null) null else restore(second) as List<Nothing>
                // The text at index 0 is required, while the annotations at index 1 may be absent,
                // marked by null or false.
                val text = list[0] as String
                return g_2(annotations, text)
            }

            28 -> return q3.l_2(x as Int)

            else -> {
                val list = x as List<*>
                // Both numbers are converted to Float, so an Int 2 becomes 2.0f.
                return q3.p((list[0] as Number).toFloat(), (list[1] as Number).toFloat())
            }
        }
    }

}
