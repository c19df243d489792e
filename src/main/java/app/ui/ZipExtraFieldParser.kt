/*
 * Function object whose two constructors decide its use: the first sets kind 0 and stores
 * arguments for DatePickerContent.render, and the second sets kind 1 and stores Ref cells shared
 * with the caller. In kind 1, invoke is called once per extra field with that field's id and size.
 * It reads from stream and writes what it finds into the Refs, so the caller sees the results
 * after the walk. A field that is repeated or too short is reported through Failures.raise.
 */
package app.ui

import errors.Failures
import fsio.ByteSource
import java.io.Serializable
import kotlin.jvm.internal.Ref
import material.CalendarSource
import ranges.ValueRange
import runtime.ChangedFlags
import app.ui.action.Composer
import zipfs.NtfsExtraReader
import zipfs.ZipFiles

// Kind 0 renders the picker content; kind 1 reads the zip64 (id 1) and NTFS (id 10) extra fields of a zip entry.
class ZipExtraFieldParser : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, 0 or 1, and invoke branches on it alone.
     */
    val kind: Int
    /**
     * In kind 1, this is the smallest size a zip64 field may have; in kind 0, it is passed to
     * render as the second argument.
     */
    val minSize: Long
    /**
     * The fields from here on hold different types per kind, hence Any?. In kind 1, this one is
     * the BooleanRef recording whether a zip64 field was already seen.
     */
    val timestamp: Serializable?
    val sizeRef: Any?
    val stream: Any?
    val uncompressedRef: Any?
    val compressedRef: Any?
    val counterRef: Any?
    val lengthRef: Any?
    val flagRef: Any?

    constructor(
        timestamp: Long?,
        minSize: Long,
        sizeRef: Function1<*, *>,
        stream: Function1<*, *>,
        uncompressedRef: CalendarSource,
        compressedRef: ValueRange,
        counterRef: DateFormatterSpec,
        lengthRef: SelectableDatesSpec,
        flagRef: PickerColors,
        marker: Int,
    ) {
        kind = 0
        this.timestamp = timestamp
        this.minSize = minSize
        this.sizeRef = sizeRef
        this.stream = stream
        this.uncompressedRef = uncompressedRef
        this.compressedRef = compressedRef
        this.counterRef = counterRef
        this.lengthRef = lengthRef
        this.flagRef = flagRef
    }

    constructor(
        timestamp: Ref.BooleanRef,
        minSize: Long,
        sizeRef: Ref.LongRef,
        stream: ByteSource,
        uncompressedRef: Ref.LongRef,
        compressedRef: Ref.LongRef,
        counterRef: Ref.ObjectRef<*>,
        lengthRef: Ref.ObjectRef<*>,
        flagRef: Ref.ObjectRef<*>,
    ) {
        kind = 1
        this.timestamp = timestamp
        this.minSize = minSize
        this.sizeRef = sizeRef
        this.stream = stream
        this.uncompressedRef = uncompressedRef
        this.compressedRef = compressedRef
        this.counterRef = counterRef
        this.lengthRef = lengthRef
        this.flagRef = flagRef
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                DatePickerContent.render(
                    timestamp as Long?,
                    minSize,
                    sizeRef as Function1<*, *>,
                    stream as Function1<*, *>,
                    uncompressedRef as CalendarSource,
                    compressedRef as ValueRange,
                    counterRef as DateFormatterSpec,
                    lengthRef as SelectableDatesSpec,
                    flagRef as PickerColors,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            else -> {
                val timestamp = timestamp as Ref.BooleanRef
                val sizeRef = sizeRef as Ref.LongRef
                val stream = stream as ByteSource
                val uncompressedRef = uncompressedRef as Ref.LongRef
                val compressedRef = compressedRef as Ref.LongRef
                val counterRef = counterRef as Ref.ObjectRef<*>
                val lengthRef = lengthRef as Ref.ObjectRef<*>
                val flagRef = flagRef as Ref.ObjectRef<*>

                // p1 is the field id and p2 its data size in bytes; ids other than 1 and 10 do
                // nothing and return Unit.
                val p1 = p1 as Int
                val p2 = p2 as Long
                val size = p2
                if (p1 == 1) {
                    // A second zip64 field fails because the BooleanRef stays set across the calls
                    // made for one entry.
                    if (timestamp.element) {
                        Failures.raise("bad zip: zip64 extra repeated")
                        return null
                    }
                    timestamp.element = true

                    // A field that is too short fails before anything is read from stream.
                    if (size < minSize) {
                        Failures.raise("bad zip: zip64 extra too short")
                        return null
                    }

                    // 4294967295, the largest 32-bit value, is the ZIP marker that the real value
                    // sits in the zip64 field. Only marked values are read, each as a
                    // little-endian long, in the order size, uncompressed, compressed. For
                    // example, if only size and compressed are marked, two longs are read, the
                    // first into sizeRef and the second into compressedRef.
                    sizeRef.element =
                        if (sizeRef.element == 4294967295L) stream.readLongLe() else sizeRef.element

                    // Unlike sizeRef, which keeps its old value, an unmarked uncompressedRef or
                    // compressedRef is set to 0.
                    uncompressedRef.element =
                        if (uncompressedRef.element == 4294967295L)
                            stream.readLongLe()
                        else
                            0L

                    compressedRef.element = if (compressedRef.element == 4294967295L) {
                        stream.readLongLe()
                    } else {
                        0L
                    }
                } else if (p1 == 10) {
                    // The first 4 bytes are skipped and the remaining size - 4 bytes go to
                    // ZipFiles.readExtra, where NtfsExtraReader writes into counterRef, lengthRef
                    // and flagRef. For example, size 36 leaves 32 bytes.
                    if (size < 4) {
                        Failures.raise("bad zip: NTFS extra too short")
                        return null
                    }
                    stream.skip(4L)

                    ZipFiles.readExtra(
                        stream,
                        (size - 4).toInt(),
                        NtfsExtraReader(counterRef, stream, lengthRef, flagRef),
                    )
                }
            }
        }

        // Both kinds return Unit when they finish; kind 1 returns null right after a
        // Failures.raise call that returns.
        return Unit
    }
}
