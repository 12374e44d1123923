/*
 * Setup screen that reports type 3 to BaseWidgetSetupActivity via getType.
 */
package com.zd.kltq.widget.act

class WidgetSetup3Activity : BaseWidgetSetupActivity() {
    override fun getType(): Int {
        return 3;
    }
}
