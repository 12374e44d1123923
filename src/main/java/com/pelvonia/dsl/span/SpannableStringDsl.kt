/*
 * Builds styled, optionally tappable text for a TextView from pieces. SpannableStringBuilderImpl
 * appends each piece and remembers whether any piece is tappable. SpanBuilderImpl collects one
 * piece's colour, size, bold, click action and optional paint, then lays them as spans over
 * exactly that piece's range. buildSpannableString runs the caller's block and turns on link
 * handling only when a tappable piece exists.
 */
package com.pelvonia.dsl.span

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.pelvonia.dsl.span.i.DslSpanBuilder
import com.pelvonia.dsl.span.i.DslSpannableStringBuilder

/**
 * Sets the TextView's text from pieces added in the block:
 * `tv.buildSpannableString { addText("a"); addText("b") { setTextColor("#399FFD"); setOnClick { } } }`.
 * A tappable piece keeps its colour (no link colour, no underline) and makes the view handle taps.
 */
fun TextView.buildSpannableString(init: DslSpannableStringBuilder.() -> Unit) {
    val builder = SpannableStringBuilderImpl()
    builder.init()
    // LinkMovementMethod is what delivers touches to ClickableSpan; without it a tappable piece is
    // drawn but never fires. The transparent highlight hides the tap background.
    if (builder.clickable) {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
    text = builder.text
}

private class SpannableStringBuilderImpl : DslSpannableStringBuilder {
    val text = SpannableStringBuilder()
    var clickable = false

    override fun addText(text: String, method: (DslSpanBuilder.() -> Unit)?) {
        // start is read before append so the spans cover only this piece. For example, after "ab",
        // adding "cd" styles range 2..4.
        val start = this.text.length
        this.text.append(text)
        val span = SpanBuilderImpl()
        // A null block leaves every default, so apply adds no span and the piece is plain.
        method?.invoke(span)
        span.apply(this.text, start, this.text.length)
        // Sticky: once one piece is tappable, later plain pieces do not reset it.
        clickable = clickable || span.click != null
    }
}

private class SpanBuilderImpl : DslSpanBuilder {
    private var color: Int? = null
    /**
     * 0 means no size span is added.
     */
    private var sizeSp = 0
    private var bold = false
    var click: ((View) -> Unit)? = null

    override fun setTextColor(color: String) {
        this.color = Color.parseColor(color)
    }

    override fun setTextSize(sizeSp: Int) {
        this.sizeSp = sizeSp
    }

    override fun setTextBold(bold: Boolean) {
        this.bold = bold
    }

    override fun setOnClick(onClick: (View) -> Unit) {
        this.click = onClick
    }

    override fun onClick(onClick: (View) -> Unit) = setOnClick(onClick)

    /**
     * Created only when ds is read, so a paint span is added only for pieces whose block touched
     * ds.
     */
    private var paint: TextPaint? = null

    override val ds: TextPaint
        get() = paint ?: TextPaint().also { paint = it }

    fun apply(text: SpannableStringBuilder, start: Int, end: Int) {
        // Exclusive-exclusive keeps the span from growing over the text that the next addText
        // appends right at end.
        val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        color?.let { text.setSpan(ForegroundColorSpan(it), start, end, flags) }
        if (sizeSp > 0) text.setSpan(AbsoluteSizeSpan(sizeSp, true), start, end, flags)
        if (bold) text.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
        // Copies only the colour and underline of the piece's paint; other changes made through ds
        // are not drawn.
        paint?.let { p ->
            text.setSpan(object : CharacterStyle() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.color = p.color
                    tp.isUnderlineText = p.isUnderlineText
                }
            }, start, end, flags)
        }
        click?.let { action ->
            val pieceColor = color
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action(widget)

                // Overridden without calling super, so ClickableSpan's link colour and underline
                // are never applied. With no colour set, the text keeps whatever colour ds already
                // holds.
                override fun updateDrawState(ds: TextPaint) {
                    pieceColor?.let { ds.color = it }
                    ds.isUnderlineText = false
                }
            }, start, end, flags)
        }
    }
}
