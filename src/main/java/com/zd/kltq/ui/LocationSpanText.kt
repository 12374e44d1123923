/*
 * Builds the current-location line: the area with a trailing space in dark grey, then a lighter
 * grey prompt to locate again.
 */
package com.zd.kltq.ui

import com.fennolio.weather.bean.LocBean
import com.pelvonia.dsl.span.i.DslSpannableStringBuilder

class LocationSpanText(private val locBean: LocBean) : Function1<DslSpannableStringBuilder, Unit> {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.addText(
            "当前位置：" + locBean.area + " ",
            PrimaryTextStyle
        )
        builder.addText(
            "[点击重新定位]",
            SecondaryTextStyle
        )
    }
}
