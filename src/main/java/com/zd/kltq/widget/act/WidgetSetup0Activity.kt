/*
 * Setup screen that reports type 0 to BaseWidgetSetupActivity via getType.
 */
package com.zd.kltq.widget.act

class WidgetSetup0Activity : BaseWidgetSetupActivity() {
    override fun getType(): Int {
        return 0
    }
}
