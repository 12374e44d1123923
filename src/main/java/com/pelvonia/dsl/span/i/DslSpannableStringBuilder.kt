/*
 * Receiver of buildSpannableString's block; pieces appear in the order addText is called.
 */
package com.pelvonia.dsl.span.i

/**
 * Builds a text piece by piece; each piece may be styled by its block.
 */
interface DslSpannableStringBuilder {
    fun addText(text: String, method: (DslSpanBuilder.() -> Unit)? = null)
}
