/*
 * Replaces a span of text with one glyph drawn in the typeface held by the rasterizer's metadata
 * repo. getSize runs first. It scales the glyph's stored size to the paint's line height, stores
 * scale and glyphWidth, and reports the paint's own metrics. draw then paints an optional
 * background as wide as glyphWidth, applies any other character styles to a copied paint, and
 * draws two chars from the repo's glyph array.
 */
package emoji.span;

import app.ui.GlyphMetadataRepo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import checks.Preconditions;

import metadata.MetadataItem;

import java.nio.ByteBuffer;

public final class GlyphSpan extends ReplacementSpan {
    /**
     * Reused by every getSize call instead of allocating new metrics.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final GlyphRasterizer rasterizer;

    // Fields below are mutated in draw() and getSize()
    public TextPaint textPaint;
    /**
     * Stays -1 until getSize has run; draw uses it as the background width.
     */
    public short glyphWidth = -1;
    /**
     * Scale of the emoji image based on the view's current font size. May be changed in {@link #getSize(Paint, CharSequence, int, int,
     * Paint.FontMetricsInt)}
     */
    public float scale = 1.0f;

    public GlyphSpan(GlyphRasterizer rasterizer) {
        Preconditions.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        final TextPaint wp;
        if (text instanceof Spanned) {
            final Spanned spanned = (Spanned) text;
            final CharacterStyle[] characterStyles = spanned.getSpans(start, end, CharacterStyle.class);
            // Styles other than this span itself, such as a color or background span, are applied
            // to a copy so the caller's paint is left alone. Metric-affecting spans are skipped
            // because the size was already fixed in getSize.
            if (characterStyles.length != 0 && !(characterStyles.length == 1 && characterStyles[0] == this)) {
                wp = this.textPaint == null ? (this.textPaint = new TextPaint()) : this.textPaint;
                wp.set(paint);

                for (CharacterStyle characterStyle : characterStyles) {
                    if (!(characterStyle instanceof MetricAffectingSpan)) {
                        characterStyle.updateDrawState(wp);
                    }
                }
            } else if (paint instanceof TextPaint) {
                wp = (TextPaint) paint;
            } else {
                wp = null;
            }
        } else if (paint instanceof TextPaint) {
            wp = (TextPaint) paint;
        } else {
            wp = null;
        }

        // Color and style are saved and restored so the rectangle fill does not carry over into
        // later text drawn with the same paint.
        if (wp != null && wp.bgColor != 0) {
            // Draw a background for the emoji if desired
            final float right = x + this.glyphWidth;
            final int color = wp.getColor();
            final Paint.Style style = wp.getStyle();
            wp.setColor(wp.bgColor);
            wp.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, wp);
            wp.setStyle(style);
            wp.setColor(color);
        }

        // Draw the glyph with the metadata typeface. Keep track of the
        // original typeface so it can be restored
        EmojiCompat.get();
        final float baseline = y;

        final Paint paintToUse = wp != null ? wp : paint;
        final GlyphRasterizer rasterizer = this.rasterizer;
        final GlyphMetadataRepo metadataRepo = rasterizer.metadataRepo;
        final Typeface glyphTypeface = (Typeface) metadataRepo.typeface;
        final Typeface originalTypeface = paintToUse.getTypeface();
        paintToUse.setTypeface(glyphTypeface);
        // The glyph array holds two chars per glyph, so index 5 draws chars 10 and 11.
        final int charIndex = rasterizer.index * 2;
        canvas.drawText((char[]) metadataRepo.glyphChars, charIndex, 2, x, baseline, paintToUse);
        paintToUse.setTypeface(originalTypeface);
    }

    @Override
    public final int getSize(final Paint paint, final CharSequence text, final int start, final int end,
            final Paint.FontMetricsInt fm) {
        final Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // The line height comes from the paint; for example, ascent -28 and descent 8 give 36.
        final float raw = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        final GlyphRasterizer rasterizerData = this.rasterizer;
        // Glyph dimensions are read from the metadata table at fixed field offsets
        final MetadataItem emojiMetadata = rasterizerData.getMetadataItem();
        final int sizeOffset = emojiMetadata.offset(14);
        final short rawEmojiSize = sizeOffset != 0
                ? ((ByteBuffer) emojiMetadata.buffer).getShort(sizeOffset + emojiMetadata.position) : (short) 0;

        // The scale is computed in float: a stored size of 72 with a line height of 36 gives 0.5.
        // An absent size field reads as 0.
        this.scale = raw / rawEmojiSize;
        final MetadataItem metadata = rasterizerData.getMetadataItem();
        final int emojiSizeOffset = metadata.offset(14);
        if (emojiSizeOffset != 0) {
            ((ByteBuffer) metadata.buffer).getShort(emojiSizeOffset + metadata.position);
        }

        final MetadataItem widthMetadata = rasterizerData.getMetadataItem();
        final int widthOffset = widthMetadata.offset(12);
        final short rawEmojiWidth = widthOffset != 0
                ? ((ByteBuffer) widthMetadata.buffer).getShort(widthOffset + widthMetadata.position) : 0;
        // The width scales the same way: a stored width of 80 at scale 0.5 gives 40, truncated to
        // a short.
        this.glyphWidth = (short) (rawEmojiWidth * this.scale);

        // The paint's metrics are copied unchanged, so the glyph keeps the surrounding text's line
        // height.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return this.glyphWidth;
    }
}
