/*
 * Setup screen that reports type 2 to BaseWidgetSetupActivity via getType.
 */
package com.zd.kltq.widget.act

class WidgetSetup2Activity : BaseWidgetSetupActivity() {
    override fun getType(): Int {
        return 2
    }
}
