/*
 * Works through the parent's single TouchDelegate, so expanding a second child of the same parent
 * replaces the first child's enlarged area.
 */
package com.fennolio.lib.extension

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Enlarges the view's touch area by dx px left and right and dy px above and below.
 */
fun View.expand(dx: Int, dy: Int) {
    val parentView = parent as? View ?: return
    // Posted so that the hit rect is read after layout has given the view its bounds.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.left -= dx
        rect.right += dx
        rect.top -= dy
        rect.bottom += dy
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
