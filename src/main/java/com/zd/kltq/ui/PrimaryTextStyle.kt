/*
 * Span style that colours text #333333; it is used for the location label.
 */
package com.zd.kltq.ui

import com.pelvonia.dsl.span.i.DslSpanBuilder

object PrimaryTextStyle : Function1<DslSpanBuilder, Unit> {
    override fun invoke(span: DslSpanBuilder) {
        span.setTextColor("#333333")
    }
}
