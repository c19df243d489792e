/*
 * Runs one small action per call of invoke, chosen by the integer kind fixed at construction and
 * applied to payload. Each branch first casts payload to the type that kind expects, so a payload
 * that does not match its kind throws ClassCastException before any work starts. Some branches
 * launch work or call handlers and return Unit, some compute a value such as a Dp, an alpha, an
 * iterator or a list of roots, and some build or return an object. Instances share no state; each
 * invoke acts only on its own payload.
 */
package app.ui

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import coil3.ImageLoader
import coil3.decode.BitmapFactoryDecoder
import com.arkivanov.decompose.Relay
import com.arkivanov.decompose.extensions.compose.pages.ChildPagesKt
import com.arkivanov.decompose.router.children.ChildrenFactoryKt
import com.arkivanov.decompose.router.pages.ChildPages
import core.ChannelSource
import coroutines.ContextValue
import fsio.FilePath
import geometry.Bounds
import io.ktor.http.cio.CIOHeaders
import io.ktor.util.cio.FileChannelsKt
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.concurrent.Callable
import jobscheduling.JobSchedulerHelper
import jobscheduling.WorkJobSchedulers
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import material.FractionProvider
import material.IndicatorSizes
import material.ProgressProvider
import navigation.BackDispatcher
import navigation.BackDispatcherCallback
import node.NodeOwnerLookup
import org.koin.android.scope.ServiceExtKt
import pathutil.PathFactory
import platform.OwnerView
import predicates.ZipEntryPredicate
import registry.RegistryObserver
import registry.RegistryOwner
import ripple.LayerNode
import sqlite.DatabaseOpener
import text.StringSearch
import toggle.ToggleableNode
import unit.Dp
import util.MathHelpers
import workdb.ContinuationEnqueuer
import workimpl.Schedulers
import workimpl.WorkContinuationImpl
import workimpl.WorkManagerImpl
import workutil.EnqueueHelper
import zipfs.ResourceFileSystem
import zipfs.ZipFiles

// Runs one of several deferred actions, selected by kind, on payload.
class ActionDispatcher(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Launches the selection animation in the node's coroutine scope and returns Unit at
            // once; the animation keeps running after invoke returns.
            0 -> {
                val node = payload as AnimatedFloat
                node.coroutineScope.launch {
                    node.state.animateToSelection(node.animationSpec)
                }
                Unit
            }

            // Passes the start size, the end size and the provider's current fraction to
            // MathHelpers.lerp, and wraps the result in a Dp.
            1 -> Dp(
                MathHelpers.lerp(
                    IndicatorSizes.start,
                    IndicatorSizes.end,
                    (payload as FractionProvider).invoke(),
                ),
            )

            2 -> {
                (payload as BooleanStateHolder).flagState.value as Boolean
                Unit
            }

            // Resumes the waiting caller with Dismissed only while its continuation is still
            // active, so one that is already finished or cancelled is left alone; the branch
            // returns true either way.
            3 -> {
                val continuation = (payload as ResultRequest).continuation
                if (continuation.isActive) {
                    continuation.resume(DismissResult.Dismissed)
                }
                true
            }

            // Kinds 4 and 5 run the payload directly: a Runnable yields Unit and a Callable yields
            // whatever call returns.
            4 -> (payload as Runnable).run()
            5 -> (payload as Callable<*>).call()
            6 -> {
                val statement = payload as androidx.room.s0_2
                val sql = statement.d()
                (statement.b as androidx.room.j0_2).compileStatement(sql)
            }

            7 -> BackDispatcherCallback(payload as BackDispatcher)

            // Alpha steps from 0.3f to 1f once the provider reaches 1f; for example, 0.99 gives
            // 0.3 and 1.0 gives 1.
            8 -> run {
                val q = (payload as ProgressProvider)
                val alp =
                    if (q() >= 1f) 1f
                    else 0.3f

                alp
            }

            // Kinds 9 to 13 hand the payload to a helper on the payload's own type and return that
            // helper's result.
            9 -> ImageLoader.Builder.f(payload as ImageLoader.Builder)
            10 -> ImageLoader.Builder.b(payload as ContextValue)
            11 -> BitmapFactoryDecoder.a(payload as BitmapFactoryDecoder)
            12 -> ChildPagesKt.e(payload as ChildPages)
            13 -> ChildrenFactoryKt.a(payload as Relay)
            // Enqueues a work continuation in three steps: check for cycles, write to the database
            // in one transaction, then schedule.
            14 -> {
                val continuation = payload as WorkContinuationImpl
                val tag = EnqueueHelper.TAG
                val workManager = continuation.workManager

                // Reject continuations whose prerequisites contain one of their own ids.
                val visited = HashSet<String>()
                visited.addAll(continuation.ids)
                val prerequisites = WorkContinuationImpl.prerequisitesFor(continuation)
                var hasCycles = false
                // Stops at the first of the continuation's own ids that also appears among its
                // prerequisites. For example, with ids {a} and prerequisites {b, a}, the loop sets
                // hasCycles when it reaches a.
                for (id in visited) {
                    if (prerequisites.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    visited.removeAll(continuation.ids)
                }
                // The throw comes before the transaction begins, so a cyclic continuation writes
                // nothing to the database.
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }

                val workDatabase = workManager.workDatabase
                val configuration = workManager.configuration
                // Enqueue and processing share one transaction. endTransaction in finally commits
                // only if setTransactionSuccessful was reached, so an exception from either call
                // rolls both back and then propagates.
                workDatabase.beginTransaction()
                val needsScheduling = try {
                    ContinuationEnqueuer.enqueue(workDatabase, configuration, continuation)
                    val result = EnqueueHelper.processContinuation(continuation)
                    workDatabase.setTransactionSuccessful()
                    result
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling runs only after the transaction has ended, and only when
                // processContinuation returned true.
                if (needsScheduling) {
                    Schedulers.schedule(configuration, workManager.workDatabase, workManager.schedulers)
                }
                Unit
            }

            // Resets job scheduling. Pending jobs are cancelled first, then the stored scheduled
            // state is reset, and only after that is schedule called.
            15 -> {
                val workManager = payload as WorkManagerImpl
                val workDatabase = workManager.workDatabase
                val context = workManager.context
                val tag = JobSchedulerHelper.TAG
                // On API level 34 and above, everything is also cancelled through
                // WorkJobSchedulers for this context.
                if (Build.VERSION.SDK_INT >= 34) {
                    WorkJobSchedulers.forContext(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler)
                // Each pending job is cancelled by its id; a null or empty result skips the loop.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs as ArrayList<JobInfo>) {
                        JobSchedulerHelper.cancelJobById(jobScheduler, info.id)
                    }
                }
                workDatabase.workSpecDao().resetScheduledState()
                Schedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers)
                Unit
            }

            16 -> {
                // Classpath roots: plain directories first, then jar files found via their manifests.
                val resourceFileSystem = payload as ResourceFileSystem
                val classLoader = resourceFileSystem.classLoader
                val systemFileSystem = resourceFileSystem.systemFileSystem

                // Only URLs with the file protocol become roots, each as a path on the system file
                // system; URLs with any other protocol are dropped.
                val directoryUrls = Collections.list(classLoader.getResources(""))
                val directoryRoots = ArrayList<Pair<*, *>>()
                for (url in directoryUrls) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        val separator = FilePath.SEPARATOR
                        Pair(systemFileSystem, PathFactory.fromFile(File(url.toURI())))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }

                // Each jar is found through its manifest URL, of the form
                // jar:file:/lib/a.jar!/META-INF/MANIFEST.MF.
                val manifestUrls = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Pair<*, *>>()
                for (url in manifestUrls) {
                    val s = url.toString()
                    // Only jar:file: URLs are searched; suffixStart is the position of "!" found
                    // by the search, and -1 drops the URL.
                    val suffixStart = if (s.startsWith("jar:file:", false)) {
                        StringSearch.findWithDefaults(0, 6, s, "!")
                    } else {
                        -1
                    }
                    // substring(4, suffixStart) strips the leading "jar:", leaving the jar's file
                    // URI; for example, jar:file:/lib/a.jar!/META-INF/MANIFEST.MF gives
                    // file:/lib/a.jar.
                    val root = if (suffixStart != -1) {
                        val separator = FilePath.SEPARATOR
                        val zipFileSystem = ZipFiles.openZip(
                            PathFactory.fromFile(File(URI.create(s.substring(4, suffixStart)))),
                            systemFileSystem,
                            ZipEntryPredicate(5),
                        )
                        // Each jar is opened as a zip file system, and its root path becomes the
                        // root.
                        Pair(zipFileSystem, ResourceFileSystem.ROOT)
                    } else {
                        null
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // In the returned list, directory roots come before jar roots.
                directoryRoots + jarRoots
            }

            // Opens a database under the SQLite name ":memory:", which exists only in memory.
            17 -> (payload as DatabaseOpener).open(":memory:")
            18 -> CIOHeaders.c(payload as CIOHeaders)
            19 -> FileChannelsKt.a(payload as File)
            20 -> FileChannelsKt.b(payload as ChannelSource)
            21 -> payload as Bounds
            // Kinds 22 and 23 return a new iterator over an array or an iterable.
            22 -> (payload as Array<*>).iterator()
            23 -> (payload as Iterable<*>).iterator()
            // Flips the toggle by passing the opposite of the current value to onValueChange; the
            // node's value is not changed here.
            24 -> (payload as ToggleableNode).run {
                onValueChange.invoke(!value)
                Unit
            }

            25 -> (payload as kotlin.jvm.internal.r0_2).run {
                (this.f as? kotlin.jvm.internal.s_2)?.findJavaDeclaration()
            }

            26 -> SerialDescriptorImpl.a(payload as SerialDescriptorImpl)
            27 -> ServiceExtKt.a(payload as Service)
            // Creates the graphics layer lazily. The first call asks the owner's graphics context
            // for a layer and caches it in graphicsLayer, and later calls return the cached layer.
            // The node must have an owner for requireOwner to succeed.
            28 -> (payload as LayerNode).run {
                var c = graphicsLayer
                if (c == null) {
                    c = (NodeOwnerLookup.requireOwner(this) as OwnerView).graphicsContext.createGraphicsLayer()
                    graphicsLayer = c
                }

                c
            }

            else -> {
                // Any kind not matched above lands here, including negatives and 29 or more, so a
                // payload that is not a RegistryOwner throws ClassCastException.
                val owner = payload as RegistryOwner
                owner.lifecycle.a(RegistryObserver(0, owner))
                Unit
            }
        }
    }
}
