/*
 * A TextPaint subclass that caches the last blend mode, brush, color, draw style, shadow and text
 * decoration applied to it. Each setter returns early when the new value equals the cached one. A
 * solid color and a shader brush exclude each other: applying a color clears the brush cache and
 * the shader, and applying a shader brush clears the cached color. The native wrapper from
 * getNativePaint is created lazily and reused by every setter.
 */
package ui.text

import a2.e_2
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import b2.e0_2
import b2.h_2
import b2.p0_2
import b2.r_2
import b2.t0_2
import b2.u0_2
import b2.v_2
import b2.x0_2
import d2.f_2
import d2.i_2
import app.ui.action.a0_2
import app.ui.action.s_2
import ui.text.j
import q3.l_2

// TextPaint that remembers the paint state applied to it and skips updates that change nothing.
internal class ComposeTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField var nativePaint2: h_2? = null
    @JvmField var textDecoration: l_2? = null
    @JvmField var blendMode: Int = 0

    /**
     * Created on first use and stored, so every later call works on the same wrapper.
     */
    fun getNativePaint(): p0_2 {
        return nativePaint2 ?: h_2(this).also { nativePaint2 = it }
    }

    fun setBlendMode(toMode: Int) {
        // blendMode starts at 0, so a first call with 0 never reaches the native paint.
        if (toMode == blendMode) return
        (getNativePaint() as h_2).d(toMode)
        blendMode = toMode
    }

    @JvmField var shadow: u0_2? = null
    @JvmField var colorValue: v_2? = null
    @JvmField var brush: r_2? = null
    @JvmField var internalShader: a0_2? = null
    @JvmField var brushSize: e_2? = null

    fun setBrush(inputBrush: r_2?, size: Long, alpha: Float) {
        // A null brush clears the shader state but keeps colorValue.
        if (inputBrush == null) {
            internalShader = null
            brush = null
            brushSize = null
            setShader(null)
            return
        }

        if (inputBrush is x0_2) {
            // An x0_2 brush is turned into a single color, combined with alpha through jb.a_2.G,
            // and takes the color path.
            applyColorValue(jb.a_2.G(inputBrush.a, alpha))
            return
        }

        if (inputBrush is t0_2) {
            val cachedSize = brushSize
            // The shader is rebuilt only when the brush differs, no size is cached, or the size
            // differs by e_2.a. If the size is unspecified, the previous internalShader stays and
            // is still applied below.
            val shaderCacheInvalidated = brush != inputBrush ||
                    cachedSize == null ||
                    !e_2.a(cachedSize.a, size)
            // 9205357640488583168 is the packed value of an unspecified size
            if (shaderCacheInvalidated && size != 9205357640488583168L) {
                brush = inputBrush
                brushSize = e_2(size)
                // The shader is produced lazily through s_2.p from inputBrush.b(size); its value
                // is read when applied below.
                internalShader = s_2.p { inputBrush.b(size) }
            }

            (getNativePaint() as h_2).h(internalShader?.value as Shader?)
            // The cached color is cleared so that a later applyColorValue with the same color is
            // not skipped.
            colorValue = null
            j.c(this, alpha)
            return
        }

        a7.a_2.n()
    }

    fun applyColorValue(newColor: Long) {
        val c = colorValue
        // 16 is the packed value of an unspecified color
        if ((c == null || !v_2.c(c.a, newColor)) && newColor != 16L) {
            colorValue = v_2(newColor)
            setColor(e0_2.H(newColor))
            internalShader = null
            brush = null
            brushSize = null
            setShader(null)
        }
    }

    @JvmField var drawStyle: f_2? = null
    fun setDrawStyle(newDrawStyle: f_2?) {
        // A null style is ignored and the previous style stays.
        if (newDrawStyle == null || drawStyle == newDrawStyle) return
        // Recorded before the type check, so a repeat of the same value returns early even when it
        // matches neither branch.
        drawStyle = newDrawStyle

        if (newDrawStyle == d2.h_2.a) {
            style = Paint.Style.FILL
            return
        }

        if (newDrawStyle is i_2) {
            (getNativePaint() as h_2).l(1)
            (getNativePaint() as h_2).k(newDrawStyle.a)
            (getNativePaint() as h_2).a.strokeMiter = newDrawStyle.b
            (getNativePaint() as h_2).j(newDrawStyle.d)
            (getNativePaint() as h_2).i(newDrawStyle.c)
            (getNativePaint() as h_2).a.pathEffect = null
            return
        }

        a7.a_2.n()
    }

    fun setShadow(newShadow: u0_2?) {
        if (newShadow == null || shadow == newShadow) return
        shadow = newShadow

        // The u0_2.d shadow clears the layer instead of setting one.
        if (newShadow == u0_2.d) {
            clearShadowLayer()
            return
        }
        val radius = newShadow.c
        // a zero radius would remove the shadow layer, so the smallest positive radius is used instead
        setShadowLayer(
            if (radius == 0.0f) Float.MIN_VALUE else radius,
            Float.fromBits((newShadow.b shr 32).toInt()),
            Float.fromBits((newShadow.b and 0xffffffffL).toInt()),
            e0_2.H(newShadow.a)
        )
    }

    fun setTextDecoration(newTextDecoration: l_2?) {
        if (newTextDecoration == null || textDecoration == newTextDecoration) return
        textDecoration = newTextDecoration

        val mask = newTextDecoration.a
        // Each bit is tested separately: a mask of 3 sets both flags, 1 sets underline only, and a
        // missing bit turns its flag off.
        isUnderlineText = (mask or 1) == mask
        isStrikeThruText = (mask or 2) == mask
    }
}
