/*
 * Measures a bar with three slots found by layout id (a navigation icon, action icons and a title)
 * and reports its intrinsic sizes. Intrinsic widths sum the children, while intrinsic heights take
 * the tallest child but never less than c passed through measureScope.d0. measure finds the slots
 * through nested searches, so the title is looked for only after both icons are found. It then
 * sizes the title to the width left over, computes a height that the value from a.invoke() shifts,
 * and hands every placeable to lc_2 for placement.
 */
package a1

class mc(
    @JvmField val a: b1.b0_2,
    @JvmField val b: d0.h_2,
    @JvmField val c: Float,
    @JvmField val d: d0.k1_2
) : s2.t0_2 {

    override fun maxIntrinsicHeight(measureScope: s2.s_2, nodes: List<*>, remaining: Int): Int {
        // An empty list gives tallest as null, read as 0, so the result falls back to the minimum;
        // for example, a minimum of 64 with children of 40 and 72 gives 72.
        val minHeight = measureScope.d0(c)
        val tallest: Int?
        if (nodes.isEmpty()) {
            tallest = null
        } else {
            var maxValue = (nodes[0] as s2.r_2).d(remaining)
            val lastIndex = nodes.size - 1
            var index = 1
            if (1 <= lastIndex) {
                while (true) {
                    val candidate = (nodes[index] as s2.r_2).d(remaining)
                    if (candidate.compareTo(maxValue) > 0) {
                        maxValue = candidate
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            tallest = maxValue
        }
        return Math.max(minHeight, tallest ?: 0)
    }

    override fun maxIntrinsicWidth(measureScope: s2.s_2, nodes: List<*>, remaining: Int): Int {
        val size = nodes.size
        var width = 0
        for (index in 0 until size) {
            // Sums each child's B at the given size with no padding from d added, so an empty list
            // gives 0.
            width += (nodes[index] as s2.r_2).B(remaining)
        }
        return width
    }

    override fun measure_3p2s80s(measureScope: s2.v0_2, measurables: List<*>, constraints: Long): s2.u0_2? {
        val size = measurables.size
        for (navIndex in 0 until size) {
            val navMeasurable = measurables[navIndex] as s2.s0_2
            // The first measurable whose layout id is navigationIcon is used, and any later
            // duplicate is ignored; the action and title searches behave the same way.
            if (s2.a0_2.i(navMeasurable) == "navigationIcon") {
                // Both icons are measured against the same constraints derived through r3.a_2.a.
                val navigationIconPlaceable = navMeasurable.G(r3.a_2.a(constraints, 0, 0, 0, 0, 14))
                val actionCount = measurables.size
                for (actionIndex in 0 until actionCount) {
                    val actionMeasurable = measurables[actionIndex] as s2.s0_2
                    if (s2.a0_2.i(actionMeasurable) == "actionIcons") {
                        val actionIconsPlaceable = actionMeasurable.G(r3.a_2.a(constraints, 0, 0, 0, 0, 14))
                        val layoutDirection = measureScope.layoutDirection
                        val startPadding = d0.c_2.k(d, layoutDirection)
                        val endPadding = d0.c_2.j(d, measureScope.layoutDirection)
                        // navigationWidth reserves at least z_2.c through d0, even when the icon
                        // placeable's f is smaller.
                        val navigationWidth = Math.max(measureScope.d0(z_2.c), navigationIconPlaceable.f)
                        val maxTitleWidth: Int
                        // An unbounded max width passes through unchanged; otherwise the title
                        // gets what remains after both icons and both paddings, clamped at 0, so
                        // for example 400 minus 48, 96, 16 and 16 leaves 224.
                        if (r3.a_2.h(constraints) == Int.MAX_VALUE) {
                            maxTitleWidth = r3.a_2.h(constraints)
                        } else {
                            val available = r3.a_2.h(constraints) - navigationWidth - actionIconsPlaceable.f -
                                measureScope.d0(startPadding) - measureScope.d0(endPadding)
                            maxTitleWidth = if (available < 0) 0 else available
                        }
                        val titleCount = measurables.size
                        for (titleIndex in 0 until titleCount) {
                            val titleMeasurable = measurables[titleIndex] as s2.s0_2
                            if (s2.a0_2.i(titleMeasurable) == "title") {
                                // The title's max width is capped at maxTitleWidth.
                                val titlePlaceable = titleMeasurable.G(r3.a_2.a(constraints, 0, maxTitleWidth, 0, 0, 12))
                                val baselineLine = s2.d_2.b
                                val titleBaseline =
                                    if (titlePlaceable.s0(baselineLine) != Int.MIN_VALUE) titlePlaceable.s0(baselineLine) else 0
                                val offset = a.invoke()
                                // A NaN offset counts as 0, and any other offset goes through
                                // z8.a_2.b0.
                                val offsetPx = if (offset.isNaN()) 0 else z8.a_2.b0(offset)
                                val topPaddingPx = measureScope.d0(d.d())
                                val bottomPaddingPx = measureScope.d0(d.a())
                                // expandedHeight is the larger of c through d0 and the title's g,
                                // plus the top and bottom padding taken from d.
                                val expandedHeight = Math.max(measureScope.d0(c), titlePlaceable.g) + topPaddingPx + bottomPaddingPx
                                val layoutHeight: Int
                                // With an unbounded max height the offset is ignored; otherwise an
                                // expanded height of 64 with an offset of -20 gives 44, and with
                                // -80 gives 0.
                                if (r3.a_2.g(constraints) == Int.MAX_VALUE) {
                                    layoutHeight = expandedHeight
                                } else {
                                    // the offset shrinks the bar, but never below zero
                                    val shiftedHeight = offsetPx + expandedHeight
                                    layoutHeight = if (shiftedHeight >= 0) shiftedHeight else 0
                                }
                                val topPx = measureScope.d0(d.d())
                                val bottomPx = measureScope.d0(d.a())
                                val startPx = measureScope.d0(d0.c_2.k(d, measureScope.layoutDirection))
                                val endPx = measureScope.d0(d0.c_2.j(d, measureScope.layoutDirection))
                                val layoutWidth = r3.a_2.h(constraints)
                                // lc_2 receives the bottom edge computed as topPx plus
                                // layoutHeight minus bottomPx, along with the unshifted
                                // expandedHeight and the title baseline.
                                val placement = lc_2(
                                    navigationIconPlaceable, startPx, topPx + layoutHeight - bottomPx, titlePlaceable,
                                    actionIconsPlaceable, constraints, endPx, this, titleBaseline, expandedHeight
                                )
                                // The layout width is r3.a_2.h(constraints) whether or not that
                                // value is bounded.
                                return measureScope.s(layoutWidth, layoutHeight, j8.x_2.f, placement)
                            }
                        }
                        // Reached when a slot is missing: the message goes to t3.a_2.b, then
                        // io.ktor.websocket.a_2.p() runs and null is returned, and the same
                        // happens at each nesting level.
                        t3.a_2.b("Collection contains no element matching the predicate.")
                        io.ktor.websocket.a_2.p()
                        return null
                    }
                }
                t3.a_2.b("Collection contains no element matching the predicate.")
                io.ktor.websocket.a_2.p()
                return null
            }
        }
        t3.a_2.b("Collection contains no element matching the predicate.")
        io.ktor.websocket.a_2.p()
        return null
    }

    override fun minIntrinsicHeight(measureScope: s2.s_2, nodes: List<*>, remaining: Int): Int {
        // Works like maxIntrinsicHeight but asks each child for n0 instead of d.
        val minHeight = measureScope.d0(c)
        val tallest: Int?
        if (nodes.isEmpty()) {
            tallest = null
        } else {
            var maxValue = (nodes[0] as s2.r_2).n0(remaining)
            val lastIndex = nodes.size - 1
            var index = 1
            if (1 <= lastIndex) {
                while (true) {
                    val candidate = (nodes[index] as s2.r_2).n0(remaining)
                    if (candidate.compareTo(maxValue) > 0) {
                        maxValue = candidate
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            tallest = maxValue
        }
        return Math.max(minHeight, tallest ?: 0)
    }

    override fun minIntrinsicWidth(measureScope: s2.s_2, nodes: List<*>, remaining: Int): Int {
        val size = nodes.size
        var width = 0
        for (index in 0 until size) {
            // Sums each child's x, mirroring maxIntrinsicWidth, so an empty list gives 0.
            width += (nodes[index] as s2.r_2).x(remaining)
        }
        return width
    }
}
