/*
 * Paints its shape with a color, a brush or both, then draws the node's content on top. For the
 * exact rectangleShape instance it draws a rectangle directly. For any other shape it reuses the
 * outline from the previous draw while size, layout direction and shape are unchanged; otherwise
 * it recomputes the outline through a read-observing callback that hands back its result in
 * cachedOutline. onReset clears that cache so the next draw recomputes it, and applySemantics
 * exposes the shape.
 */
package app.ui2

import callbacks.NodeCallback
import drawing.ContentDrawScope
import drawing.DrawScope
import geometry.SizeValues
import graphics.Brush
import graphics.ColorValues
import graphics.Outline
import graphics.Shape
import node.DrawModifierNode
import node.LayoutNodeDrawScope
import node.NodeUtils
import node.ReadObserverNode
import node.SemanticsModifierNode
import semantics.SemanticsProperties
import semantics.SemanticsPropertyReceiver
import ui.ModifierNode
import unit.LayoutDirection

class BorderModifierNode : ModifierNode(), DrawModifierNode, SemanticsModifierNode, ReadObserverNode {

    /**
     * Packed color; drawing with it is skipped when it equals ColorValues.UNSPECIFIED.
     */
    var color: Long = 0L
    var brush: Brush? = null
    /**
     * Applied only to brush drawing, not to the color.
     */
    var alpha: Float = 0f
    lateinit var shape: Shape
    var lastSize : Long = 0L
    var lastLayoutDirection: LayoutDirection? = null
    var outline: Outline? = null
    var lastShape : Shape? = null
    /**
     * Hand-off slot, filled by the NodeCallback during observeReads and cleared by draw right
     * after it is read.
     */
    var cachedOutline: Outline? = null

    /**
     * With lastShape null, the next non-rectangle draw fails the three-way cache check and
     * recomputes the outline.
     */
    override fun onReset() {
        // packed unspecified size
        this.lastSize = 9205357640488583168L
        this.lastLayoutDirection = null
        this.outline = null
        this.lastShape = null

        NodeUtils.invalidateDraw(this)
    }

    override fun applySemantics(semantics: SemanticsPropertyReceiver) {
        SemanticsProperties.setShape(semantics, shape)
    }

    override fun draw(drawScope: ContentDrawScope) {
        // Identity check, so a different Shape instance that is also rectangular goes through the
        // outline path.
        if (shape === Outline.rectangleShape) {
            if (!ColorValues.isSame(color, ColorValues.UNSPECIFIED)) {
                DrawScope.drawRectWithColor(drawScope, color, 0L, 0L, 126)
            }
            val brush = brush
            if (brush != null) {
                DrawScope.drawRectWithBrush(drawScope, brush, 0L, 0L, alpha, null, null, 118)
            }
        } else {
            // Throws ClassCastException if the scope is not a LayoutNodeDrawScope.
            val nodeDrawScope = drawScope as LayoutNodeDrawScope
            val canvasScope = nodeDrawScope.canvasScope
            var outline: Outline?
            if (SizeValues.isSame(canvasScope.currentSize(), lastSize) &&
                nodeDrawScope.layoutDirection == lastLayoutDirection &&
                lastShape == shape
            ) {
                // Reached only after an earlier draw stored the outline together with the matching
                // size, direction and shape.
                outline = this.outline!!
            } else {
                // the callback leaves the new outline in cachedOutline
                NodeUtils.observeReads(this, NodeCallback(this, 9, nodeDrawScope))
                outline = cachedOutline
                cachedOutline = null
            }
            this.outline = outline
            lastSize = canvasScope.currentSize()
            lastLayoutDirection = nodeDrawScope.layoutDirection
            lastShape = shape
            // Throws if the callback left cachedOutline null.
            outline!!
            if (!ColorValues.isSame(color, ColorValues.UNSPECIFIED)) {
                Outline.drawOutlineWithColor(nodeDrawScope, outline, color)
            }
            val brush = brush
            if (brush != null) {
                Outline.drawOutlineWithBrush(nodeDrawScope, outline, brush, alpha, 56)
            }
        }

        (drawScope as LayoutNodeDrawScope).drawContent()
    }

    override fun isImportantForBounds(): Boolean {
        return false
    }

}
