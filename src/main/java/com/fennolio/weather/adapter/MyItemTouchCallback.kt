/*
 * Attached through an ItemTouchHelper, this callback limits rows to vertical drags started by a
 * long press and leaves the reordering itself to the adapter. Each time the dragged row crosses
 * another, onMove passes both adapter positions to IDragSort.move. When the row is released,
 * clearView calls dragFinish. An adapter that is not an IDragSort gets no moves and no finish
 * call.
 */
package com.fennolio.weather.adapter

import android.app.Activity
import android.view.HapticFeedbackConstants
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag sorting for a list whose adapter is an IDragSort: each step of the drag goes to
 * its move, the drop to its dragFinish. Rows cannot be swiped; the pick-up gives a haptic tick.
 */
class MyItemTouchCallback(private val activity: Activity) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only up and down are drag directions; the swipe flags are 0, so onSwiped is never
        // reached.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false tells ItemTouchHelper that no move happened, so the row keeps its place.
        val sort = recyclerView.adapter as? IDragSort ?: return false
        sort.move(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Runs when a row is picked up; idle and swipe states give no feedback.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            activity.window.decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super restores the row's drawing state before the adapter is told the drag is over.
        super.clearView(recyclerView, viewHolder)
        (recyclerView.adapter as? IDragSort)?.dragFinish()
    }
}
