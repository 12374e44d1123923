/*
 * Span style colouring text #999999; it is used for the relocate prompt.
 */
package com.zd.kltq.ui

import com.pelvonia.dsl.span.i.DslSpanBuilder

object SecondaryTextStyle : Function1<DslSpanBuilder, Unit> {
    override fun invoke(span: DslSpanBuilder) {
        span.setTextColor("#999999")
    }
}
