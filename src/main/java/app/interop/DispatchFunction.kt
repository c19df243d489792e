/*
 * Packs thirty small one-argument function bodies into one Function1 class. An integer chosen at
 * construction picks which body runs, and a captured object supplies that body's context. Each
 * call casts the captured object and the argument to the types the chosen body expects. The body
 * then either forwards both to a helper, changes state held by the captured object, or builds and
 * returns a value such as a parsed vector image, a debug string or a clamped float. Calls share no
 * state beyond what the captured object holds, and no body needs another to have run first.
 */
package app.interop

import android.content.Context
import android.graphics.drawable.Drawable
import app.compat.delegate.CommitTextCommand
import app.compat.delegate.DeleteAllCommand
import app.compat.delegate.DeleteSurroundingCommand
import app.compat.delegate.EditCommand
import app.compat.delegate.FinishComposingTextCommand
import app.compat.delegate.SetComposingRegionCommand
import app.compat.delegate.SetComposingTextCommand
import app.compat.delegate.SetSelectionCommand
import app.compat.delegate.SetTextCommand
import app.collections.ParserStack
import app.common.Dimensions
import app.coroutines.Job
import app.drawing.CanvasScope
import app.ui.compose.Filter
import app.graphics.CanvasBridge
import app.graphics.DrawContext
import app.graphics.PaintSink
import app.images.LoadedVector
import ui.style.Layout
import app.resources.ResourceContext
import app.form.HandleAnchor
import app.form.Selection
import app.semantics.Layoutable
import app.slider.SliderHolder
import app.structures.MapEntryFormatter
import app.structures.Transform
import app.text.TextProcessor
import app.text.TextRequest
import app.textfield.Alignment
import app.textfield.Cursors
import app.textfield.Placement
import app.textfield.Pointer
import app.ui.action.LayoutInfo
import app.util.TextListUtils
import app.vector.VectorBuilder
import app.vectorxml.VectorXml
import app.xml.XmlElement
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.BucketListFilter
import io.github.jan.supabase.storage.ImageTransformation
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.github.jan.supabase.storage.resumable.ResumableCacheEntry
import io.github.jan.supabase.storage.resumable.ResumableClientImpl
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonObjectBuilder
import org.koin.core.module.Module
import org.xml.sax.InputSource
import io.ktor.client.a
import io.ktor.http.b
import io.ktor.http.d
import io.ktor.websocket.a
import kotlinx.serialization.internal.a
import org.koin.android.ext.koin.c

/** Runs one of several small function bodies, chosen by [kind], on [target] and the argument. */
class DispatchFunction(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {

    /**
     * Takes the same two values in the opposite order and ignores the third argument, so both
     * constructors produce identical instances.
     */
    constructor(target: Any?, kind: Int, dummy: Any?) : this(kind, target)

    /**
     * Every branch casts target and p1 before use, so a mismatched type makes the cast throw and
     * the call fails without a result; branches that only change state return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Kind values 0 through 28 each select their own branch; any other value, negatives
        // included, falls through to the final Drawable-drawing branch.
        return when (kind) {
            // Wraps the size reported by the layout info with Dimensions.of and passes it to
            // update on the captured composer, returning whatever update returns.
            0 -> (target as Composer).update(
                Dimensions.of(
                    ((p1 as LayoutInfo)).size
                )
            )
            1 -> {
                val context = target as ResourceContext
                val bytes = p1 as ByteArray
                // Namespace awareness is switched on before the builder is created, because
                // factory settings only affect builders made afterwards.
                val factory = DocumentBuilderFactory.newInstance()
                factory.isNamespaceAware = true
                // Both SAX features are turned off so entity declarations pointing outside the
                // byte array are not resolved; a rejected feature is skipped and the loop moves on
                // to the next one.
                for (feature in arrayOf(
                    "http://xml.org/sax/features/external-general-entities",
                    "http://xml.org/sax/features/external-parameter-entities"
                )) {
                    try {
                        factory.setFeature(feature, false)
                    } catch (e: ParserConfigurationException) {
                        // Not every parser supports this feature
                    }
                }
                val builder = factory.newDocumentBuilder()
                val stream = ByteArrayInputStream(bytes)
                // Malformed bytes make parse throw, and nothing here catches it, so the exception
                // leaves invoke.
                val documentElement = builder.parse(InputSource(stream)).documentElement
                val element = XmlElement(documentElement)
                val stack = ParserStack(2, false)
                // Width and height go through Dimensions.parse with the resource context, while
                // the viewport values are plain floats that default to 0f when the attribute is
                // absent and throw if it is not numeric.
                val width = Dimensions.parse(VectorXml.attribute(element, "width"), context)
                val height = Dimensions.parse(VectorXml.attribute(element, "height"), context)
                val viewportWidth = VectorXml.attribute(element, "viewportWidth")?.toFloat() ?: 0f
                val viewportHeight = VectorXml.attribute(element, "viewportHeight")?.toFloat() ?: 0f
                // Only the exact string "true" enables mirroring; a missing attribute or any other
                // spelling leaves it off.
                val autoMirrored = VectorXml.attribute(element, "autoMirrored") == "true"
                val vectorBuilder = VectorBuilder(
                    null,
                    width,
                    height,
                    viewportWidth,
                    viewportHeight,
                    0L,
                    0,
                    autoMirrored,
                    97
                )
                // All child elements must be added to the builder before build is called, and the
                // built image is wrapped in LoadedVector as the branch's result.
                VectorXml.parseChildren(element, vectorBuilder, stack)
                LoadedVector(vectorBuilder.build())
            }
            2 -> {
                val s = target as SliderHolder
                val delta = p1 as Float
                val state = s.state
                // Converts a drag distance into whole steps. For example, a delta of 26 with a
                // step size of 10 gives 2.6 before rounding. A zero step size yields zero steps
                // instead of dividing by zero.
                val steps = TextListUtils.roundToInt(
                    if (state.stepSize() != 0) delta / state.stepSize() else 0f
                )
                // The new index is the current index plus the steps, passed through coerceIndex,
                // and only the target index is written; the current position is left untouched.
                val index = state.coerceIndex(state.position.currentIndex.intValue() + steps)
                state.targetIndex.setIntValue(index)
                Unit
            }
            // Cases 3 through 15 only cast the captured object and the argument to the listed
            // types, forward both to a static helper and return its result unchanged.
            3 -> RestRequestExecutor.a(
                target as PostgrestRequest,
                p1 as HttpRequestBuilder
            )
            4 -> BucketApiImpl.h(
                target as ImageTransformation,
                p1 as JsonObjectBuilder
            )
            5 -> BucketListFilter.a(
                target as BucketListFilter,
                p1 as JsonObjectBuilder
            )
            6 -> ResumableClientImpl.a(
                target as ResumableCacheEntry,
                p1 as UploadOptionBuilder
            )
            7 -> HttpClient.d(
                target as HttpClient,
                p1 as Throwable
            )
            8 -> HttpClientConfig.b(
                target as HttpClientPlugin<*, *>,
                p1 as HttpClient
            )
            9 -> a(
                target as HttpClientEngine,
                p1 as Throwable
            )
            10 -> DefaultClientSSESession.a(
                target as DefaultClientSSESession,
                p1 as Throwable
            )
            11 -> d(
                target as StringBuilder,
                p1 as Byte
            )
            12 -> b(
                target as ContentType,
                p1 as String
            )
            // The argument is cast to a nullable Int, so null is passed through rather than
            // rejected by the cast.
            13 -> CIOHeaders.a(
                target as CIOHeaders,
                p1 as Int?
            )
            14 -> MultipartEvent.MultipartPart.a(
                target as MultipartEvent.MultipartPart,
                p1 as Throwable
            )
            15 -> a(
                target as Job,
                p1 as Throwable
            )
            16 -> {
                val processor = target as TextProcessor
                val request = p1 as TextRequest
                // A copy of the request is resolved with its first field set to null and the other
                // four fields kept. The branch returns the value of the resolved result, not the
                // result object itself.
                processor.resolve(
                    TextRequest(
                        null,
                        request.weight,
                        request.style,
                        request.synthesis,
                        request.cacheKey
                    )
                ).value
            }
            // The identity check keeps a collection that contains itself from recursing into its
            // own toString; a null element prints as "null" through Kotlin's nullable toString.
            17 -> if (p1 === target)
                "(this Collection)"
            else
                p1.toString()
            18 -> {
                val t = target as MapEntryFormatter
                val e = p1 as Map.Entry<*, *>
                // Key and value are each checked against the captured formatter by identity. For
                // example, an entry mapping "k" to the formatter renders as "k=(this Map)".
                StringBuilder()
                    .append(
                        if (e.key === t)
                            "(this Map)"
                        else
                            e.key.toString()
                    )
                    .append('=')
                    .append(
                        if (e.value === t)
                            "(this Map)"
                        else
                            e.value.toString()
                    )
                    .toString()
            }
            19 -> {
                val c = target as EditCommand
                val e = p1 as EditCommand
                // Both markers are three characters wide, so listed commands stay aligned while
                // the one matching the captured command is flagged with an arrow.
                val s = if (c === e) " > " else "   "
                // Text-carrying commands report only the text length and cursor position, never
                // the text itself; unrecognised subclasses fall back to their simple class name or
                // a placeholder when anonymous.
                s + when (e) {
                    is CommitTextCommand ->
                        "CommitTextCommand(text.length=" +
                                e.annotatedString.text.length +
                                ", newCursorPosition=" +
                                e.newCursorPosition +
                                ')'
                    is SetComposingTextCommand ->
                        "SetComposingTextCommand(text.length=" +
                                e.annotatedString.text.length +
                                ", newCursorPosition=" +
                                e.newCursorPosition +
                                ')'
                    else -> when (e) {
                        is SetSelectionCommand -> e.toString()
                        is DeleteSurroundingCommand -> e.toString()
                        is SetComposingRegionCommand -> e.toString()
                        is SetTextCommand -> e.toString()
                        is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                        is DeleteAllCommand -> "DeleteAllCommand()"
                        else -> "Unknown EditCommand: " +
                                (e::class.simpleName ?: "{anonymous EditCommand}")
                    }
                }
            }
            // Cases 20 through 23 follow the same cast-and-forward pattern, returning the helper's
            // result.
            20 -> c(
                target as Context,
                p1 as Module
            )
            21 -> ObjectSerializer.a(
                target as ObjectSerializer<*>,
                p1 as ClassSerialDescriptorBuilder
            )
            22 -> a(
                target as SerialDescriptor,
                p1 as Int?
            )
            23 -> TripleSerializer.a(
                target as TripleSerializer<*, *, *>,
                p1 as ClassSerialDescriptorBuilder
            )
            24 -> {
                val layout = target as Layout
                val c = p1 as DrawContext
                // The draw context is cast to PaintSink once, and the later setters rely on that
                // smart cast. Every property is copied from the fetched style except clipping,
                // which is always set to false whatever the style holds.
                val p = Layout.styleAt(layout, 4)
                (c as PaintSink).setScaleX(p.scaleX)
                c.setScaleY(p.scaleY)
                c.setAlpha(p.alpha)
                c.setTranslationX(p.translationX)
                c.setTranslationY(p.translationY)
                c.setShadowElevation(p.shadowElevation)
                c.setRotationX(p.rotationX)
                c.setRotationY(p.rotationY)
                c.setRotationZ(p.rotationZ)
                c.setClip(false)
                c.setShape(p.shape)
                Unit
            }
            25 -> {
                val pointer = target as Pointer
                val layoutable = p1 as Layoutable
                // Stores a placement under the handle-info key that anchors a cursor handle at the
                // pointer's current position with middle alignment.
                layoutable.set(Cursors.handleInfoKey, Placement(
                    HandleAnchor.Cursor,
                    pointer.position(),
                    Alignment.Middle,
                    true
                ))
                Unit
            }
            26 -> {
                val s = target as Selection
                var f = p1 as Float
                val p = s.offset
                val sum = p.floatValue() + f
                // For example, with offset 8 and limit 10, a delta of 5 gives a sum of 13, which
                // is cut to 2 so the offset lands on 10; a delta of -12 is cut to -8, giving
                // offset 0.
                val e = s.limit
                // Clamp the delta so the offset stays within 0..limit
                if (sum > e.floatValue()) {
                    f = e.floatValue() - p.floatValue()
                } else if (sum < 0f) {
                    f = -p.floatValue()
                }
                p.setFloatValue(p.floatValue() + f)
                // Returns the delta actually applied after clamping, not the one requested, so a
                // caller can tell how much movement was absorbed.
                f
            }
            27 -> (target as Transform).get(p1 as Int?)
            28 -> {
                val c = target as Filter
                val predicate = c.predicate
                // A filter with no predicate accepts every argument, including null.
                if (predicate != null) predicate.test(p1) else true
            }
            else -> {
                val f = target as Drawable
                val e = p1 as CanvasScope
                // The canvas is fetched before the size so both come from the same scope.
                val canvas = e.drawContext().canvas()
                // Size is packed as two float bit patterns: width in the high half, height in the low half
                val a = e.size()
                // Bounds always start at the origin. Each dimension is truncated toward zero, so a
                // width of 100.7 becomes 100.
                f.setBounds(
                    0,
                    0,
                    Float.fromBits((a ushr 32).toInt()).toInt(),
                    Float.fromBits((a and 0xFFFFFFFFL).toInt()).toInt()
                )
                // The Drawable draws on the platform canvas obtained through CanvasBridge, using
                // the bounds just set.
                f.draw(CanvasBridge.nativeCanvas(canvas))
                Unit
            }
        }
    }
}
