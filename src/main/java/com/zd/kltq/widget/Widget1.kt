/*
 * Subclass of BaseWidget whose only override reports widget type 1.
 */
package com.zd.kltq.widget

class Widget1 : BaseWidget() {
    override fun getType(): Int {
        return 1
    }

}
