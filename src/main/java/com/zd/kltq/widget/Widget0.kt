/*
 * Subclass of BaseWidget whose only override reports widget type 0.
 */
package com.zd.kltq.widget

class Widget0 : BaseWidget() {

    override fun getType(): Int {
        return 0
    }
}
