/*
 * Static helpers for building strings, preparing and running Ktor HTTP statements, creating
 * reflection references, running precondition checks and disposing resources. They keep no state
 * of their own: each one works only on its arguments, and the StringBuilder helpers change the
 * builder the caller passes in. The HTTP helpers first run a caller-supplied listener on one
 * request builder, then wrap a builder together with the client in an HttpStatement. Every helper
 * except kindName is declared inline, so its body is copied into each call site.
 */
package app.data

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import callbacks.ResultCallback
import checks.Preconditions
import app.theme.ExceptionHolder
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.util.reflect.TypeInfo
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonElement
import logging.ErrorLogger
import markers.ServiceMarker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.capture.IllegalStateThrower
import text.Printable

/**
 * Holds no instance members; every helper sits in the companion object, so callers reach it as
 * CommonUtils.name without an instance.
 */
abstract class CommonUtils : ServiceMarker {
    companion object {
        /**
         * Logs msg through ErrorLogger and returns a new ExceptionHolder built with 0; the holder
         * is returned, not thrown, so control goes on in the caller.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun createError(msg: String): ExceptionHolder {
            ErrorLogger.log(msg)
            return ExceptionHolder(0)
        }

        /**
         * Wraps the class, both strings and flags in one y_2 and returns whatever ref.f gives back
         * for it.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun createProperty(
            name1: Class<*>,
            name2: String,
            name3: String,
            flags: Int,
            ref: kotlin.jvm.internal.m0_2,
        ): e9.l_2 {
            return ref.f(kotlin.jvm.internal.y_2(name1, name2, name3, flags))
        }

        /**
         * Same shape as createProperty, but wraps the arguments in an e0_2 and hands it to
         * reflectionFactory.h.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun createFunctionReference(
            cls: Class<*>,
            toStringResult: String,
            descriptor: String,
            flags: Int,
            reflectionFactory: kotlin.jvm.internal.m0_2
        ): e9.s_2 {
            return reflectionFactory.h(
                kotlin.jvm.internal.e0_2(cls, toStringResult, descriptor, flags)
            )
        }

        /**
         * The listener receives statement, but the HttpStatement is built from opStatement, so the
         * listener's edits reach the result only when the caller passes the same builder for both.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun prepareStatement(
            listener: x8.l_2,
            statement: HttpRequestBuilder,
            opStatement: HttpRequestBuilder,
            client: HttpClient
        ): HttpStatement {
            listener.invoke(statement)
            return HttpStatement(opStatement, client)
        }


        /**
         * Suspends until the client has executed the request; the response from execute() comes
         * back typed as Any?, so callers have to cast it.
         */
        @Suppress("NOTHING_TO_INLINE")
        suspend inline fun executeStatement(
            client: HttpClient,
            requestBuilder: HttpRequestBuilder
        ): Any? {
            return HttpStatement(requestBuilder, client).execute()
        }

        /**
         * The listener runs to completion on requestBuilder before any request is sent; the
         * request itself is built from dataBuilder.
         */
        @Suppress("NOTHING_TO_INLINE")
        suspend inline fun configureAndExecute(
            listener: x8.l_2,
            requestBuilder: HttpRequestBuilder,
            dataBuilder: HttpRequestBuilder,
            client: HttpClient
        ): Any? {
            listener.invoke(requestBuilder)
            return HttpStatement(dataBuilder, client).execute()
        }

        /**
         * The result starts with input, not prefix: concatWithChar('!', "ab", "cd") gives "abcd!".
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun concatWithChar(char: Char, input: String, prefix: String): String {
            val builder = StringBuilder(input)
            builder.append(prefix).append(char)
            return builder.toString()
        }

        /**
         * Gives prefix, first, separator, second: concatIntPair(3, 4, "x=", ",") gives "x=3,4".
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun concatIntPair(first: Int, second: Int, prefix: String, separator: String): String {
            val stringBuilder = StringBuilder(prefix)
            stringBuilder.append(first)
            stringBuilder.append(separator)
            stringBuilder.append(second)

            return stringBuilder.toString()
        }

        /**
         * Despite its name, suffix comes first: concatInt(5, "id") gives "id5".
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun concatInt(num: Int, suffix: String): String {
            val stringBuilder = StringBuilder(suffix)
            stringBuilder.append(num)
            return stringBuilder.toString()
        }

        /**
         * obj goes through StringBuilder.append(Any?), so its toString() text follows suffix.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun concatObject(obj: Printable, suffix: String): String {
            val builder = StringBuilder(suffix)
            builder.append(obj)
            return builder.toString()
        }

        /**
         * Changes the caller's sb and returns its whole content: with sb holding "a", part "b" and
         * c '!', the result is "ab!" and sb keeps it.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun appendStringAndChar(sb: StringBuilder, part: String, c: Char): String {
            sb.append(part)
            sb.append(c)
            return sb.toString()
        }

        /**
         * Like appendStringAndChar, the returned text includes whatever sb held before the call.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun appendTwoStrings(sb: StringBuilder, first: String, second: String): String {
            sb.append(first)
            sb.append(second)
            return sb.toString()
        }

        /**
         * The value from ref.b(cls) is appended in its string form, and sb stays changed after the
         * call.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun appendClassName(
            ref: kotlin.jvm.internal.m0_2,
            cls: Class<*>,
            sb: StringBuilder
        ): String {
            sb.append(ref.b(cls))
            return sb.toString()
        }

        /**
         * Returns the builder itself rather than a String, so callers can keep appending before
         * they call toString().
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun buildStringBuilder3(s1: String, s2: String, s3: String): StringBuilder {
            val sb = StringBuilder(s1)
            sb.append(s2)
            sb.append(s3)
            return sb
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun buildStringBuilder5(
            s1: String,
            s2: String,
            s3: String,
            s4: String,
            s5: String,
        ): StringBuilder {
            val builder = StringBuilder(s1)
            builder.append(s2)
            builder.append(s3)
            builder.append(s4)
            builder.append(s5)
            return builder
        }


        /**
         * Runs Preconditions.check on each value in argument order, from first to fifth.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun validateAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            Preconditions.check(first)
            Preconditions.check(second)
            Preconditions.check(third)
            Preconditions.check(fourth)
            Preconditions.check(fifth)
        }

        /**
         * block runs with composer and value before composer.r(flag), so anything block does
         * happens ahead of that call.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun invokeAndSetFlag(
            value: Int,
            block: ResultCallback,
            composer: e1.k0_2,
            flag: Boolean
        ) {
            block.invoke(composer, value)
            composer.r(flag)
        }

        /**
         * Wraps type and kotlinType in a Ktor TypeInfo and stores it as the request's body type.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun setBodyTypeInfo(
            type: e9.d_2,
            kotlinType: e9.u_2,
            builder: HttpRequestBuilder
        ) {
            val body = TypeInfo(type, kotlinType)
            builder.setBodyType(body)
        }


        // Releases the resource in the way its type requires; unknown types are rejected.
        inline fun closeResource(resource: AutoCloseable?) {
            // A non-null resource matches the first branch and is closed through close(); null
            // falls through to else and throws IllegalArgumentException.
            when (resource) {
                is AutoCloseable -> resource.close()
                is ExecutorService -> {
                    if (resource === ForkJoinPool.commonPool() || resource.isTerminated) return
                    resource.shutdown()
                    var delayed = false
                    var terminated = false
                    while (!terminated) {
                        try {
                            terminated = resource.awaitTermination(1, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!delayed) {
                                resource.shutdownNow()
                                delayed = true
                            }
                        }
                    }
                    if (delayed) {
                        Thread.currentThread().interrupt()
                    }
                }

                is TypedArray -> resource.recycle()
                is MediaMetadataRetriever -> resource.release()
                is MediaDrm -> resource.release()
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Despite its name, a non-null obj leads to IllegalStateThrower.throwIllegalState(); null
         * returns without effect.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun releaseIfNotNull(obj: Any?) {
            if (obj != null) {
                IllegalStateThrower.throwIllegalState()
            }
        }

        /**
         * Returns nothing; the caller reads the result from sb afterwards.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun appendFour(
            sb: StringBuilder,
            first: String,
            second: String,
            third: String,
            fourth: String
        ) {
            sb.append(first)
            sb.append(second)
            sb.append(third)
            sb.append(fourth)
        }

        /**
         * The second name comes from jsObj's runtime class, so it is the concrete JsonElement
         * subclass, not JsonElement itself.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun appendTypeNames(
            ref: kotlin.jvm.internal.m0_2,
            cls: Class<*>,
            sb: StringBuilder,
            separator: String,
            jsObj: JsonElement
        ) {
            sb.append(ref.b(cls).c())
            sb.append(separator)
            sb.append(ref.b(jsObj.javaClass).c())
        }

        // Always fails: the body only marks a reified operation and then throws.
        @Suppress("NOTHING_TO_INLINE")
        inline fun throwUnsupportedScope(
            scopeInstance: Scope,
            parameters: ParametersHolder
        ) {
            kotlin.jvm.internal.r_2.g()
            throw NullPointerException()
        }

        /**
         * Maps 1 to 4 to fixed names, for example 2 gives "FAKE_OVERRIDE"; any other value, 0
         * included, returns the four-letter text "null", not a null reference.
         */
        @Suppress("NOTHING_TO_INLINE")
        fun kindName(kind: Int): String {
            return when (kind) {
                1 -> "DECLARATION"
                2 -> "FAKE_OVERRIDE"
                3 -> "DELEGATION"
                4 -> "SYNTHESIZED"
                else -> "null"
            }
        }


    }
}
