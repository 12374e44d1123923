/*
 * Subclass of BaseWidget whose only override reports widget type 3.
 */
package com.zd.kltq.widget

class Widget3 : BaseWidget() {
    override fun getType(): Int {
        return 3
    }

}
