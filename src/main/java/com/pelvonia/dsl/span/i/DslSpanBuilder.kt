/*
 * Receiver of each piece's block. Setters only record values and the last call wins; the
 * implementation turns them into spans after the block returns.
 */
package com.pelvonia.dsl.span.i

import android.text.TextPaint
import android.view.View

/**
 * The look and action of one piece of a span text.
 */
interface DslSpanBuilder {
    /** Colour as "#RRGGBB" or "#AARRGGBB". */
    fun setTextColor(color: String)

    /** Size in sp. */
    fun setTextSize(sizeSp: Int)

    fun setTextBold(bold: Boolean)

    /** Makes the piece tappable. */
    fun setOnClick(onClick: (View) -> Unit)

    /** The same as setOnClick. */
    fun onClick(onClick: (View) -> Unit)

    /** The piece's paint: the colour and underline set on it are drawn. */
    val ds: TextPaint
}
