package app.interop

import app.ui.action.RuntimeErrors
import io.ktor.websocket.a_2
import java.util.ConcurrentModificationException

fun findInsertIndex(groups: ArrayList<ResponseStatus>, index: Int, gapLen: Int): Int {
    val found = binarySearchRanges(groups, index, gapLen)
    // An exact match and a miss both yield a non-negative index. A result of -3 becomes insertion
    // point 2.
    return if (found >= 0) found else -(found + 1)
}

// Value at offset 4 of the group plus the number of flag bits set above bit 27 of offset 1.
fun slotSize(groups: IntArray, index: Int): Int =
    groups[index * 5 + 4] + (groups[index * 5 + 1] shr 28).countOneBits()

// Replaces the low 26 bits of the group's second entry, keeping the six bits above them.
fun setSlotBits(index: Int, bits: Int, groups: IntArray) {
    val i = index * 5 + 1
    // The upper six bits are kept unchanged only if bits fits in the low 26 bits, because it is
    // OR-ed in unmasked.
    groups[i] = bits or (groups[i] and 0xFC000000.toInt())
}

fun checkComposer(composer: Composer?): Composer? {
    if (composer != null) {
        return composer
    }
    RuntimeErrors.fail("Inconsistent composition")
    a_2.p()
    return null
}

/**
 * Binary search within the ranges that are contained in [groups].
 *
 * @return If [value] is in the array, the index of the range is returned, otherwise, the
 * negative insertion point is returned.
 */
fun binarySearchRanges(groups: ArrayList<ResponseStatus>, value: Int, gapLen: Int): Int {
    var low = 0
    var high = groups.size - 1

    while (low <= high) {
        // An unsigned shift keeps the midpoint correct even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = groups[mid]
        // A negative location is offset by gapLen before comparing.
        val cmp = (midVal.location +
                ((midVal.location shr 31) and gapLen)).compareTo(value)

        if (cmp < 0)
            low = mid + 1
        else if (cmp > 0)
            high = mid - 1
        else
            return mid // value found
    }
    // This is always negative, even when the insertion point is 0, where it yields -1.
    return -(low + 1) // value not present
}

fun rethrowAsCme(): Nothing =
    throw ConcurrentModificationException()
