/*
 * Subclass of BaseWidget whose only override reports widget type 2.
 */
package com.zd.kltq.widget

class Widget2 : BaseWidget() {
    override fun getType(): Int {
        return 2
    }

}
