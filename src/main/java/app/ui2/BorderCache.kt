/*
 * Holds four nullable, mutable drawing slots, a bitmap, canvas, draw scope and border path, all
 * null until assigned.
 */
package app.ui2

import drawing.CanvasDrawScope
import graphics.Canvas
import graphics.ImageBitmap
import graphics.Path

data class BorderCache (
    var imageBitmap: ImageBitmap? = null,
    var canvas: Canvas? = null,
    var canvasDrawScope: CanvasDrawScope? = null,
    var borderPath: Path? = null
)
