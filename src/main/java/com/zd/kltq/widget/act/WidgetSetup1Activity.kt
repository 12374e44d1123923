/*
 * Setup screen that reports type 1 to BaseWidgetSetupActivity via getType.
 */
package com.zd.kltq.widget.act

class WidgetSetup1Activity : BaseWidgetSetupActivity() {
    override fun getType(): Int {
        return 1;
    }
}
