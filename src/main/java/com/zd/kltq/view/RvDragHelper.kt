/*
 * An ItemTouchHelper callback allowing only up and down drags and no swipe directions; positions
 * go to an optional listener. Set the listener before a drag starts, because earlier events are
 * dropped.
 */
package com.zd.kltq.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag-to-reorder for a list whose rows start the drag themselves from a handle
 * (ItemTouchHelper.startDrag), so long press does nothing and rows cannot be swiped. Each step of
 * the drag goes to the listener's move, the drop to its dragFinish.
 */
class RvDragHelper : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    interface ItemHelperListener {
        fun dragFinish()
        fun move(from: Int, to: Int)
    }

    private var listener: ItemHelperListener? = null

    fun setItemHelperListener(listener: ItemHelperListener) {
        this.listener = listener
    }

    /**
     * Drags start only when a row calls startDrag itself.
     */
    override fun isLongPressDragEnabled() = false

    /**
     * Returning true tells ItemTouchHelper the move happened, so the listener has to move the item
     * and notify the adapter for the row to follow. Both values are adapter positions: dragging
     * row 2 past row 3 gives move(2, 3).
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        true.also { listener?.move(viewHolder.adapterPosition, target.adapterPosition) }

    /**
     * The swipe directions are 0, so this is never called.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super resets the row's drag appearance before dragFinish runs, and clearView runs at the
        // end of every drag, even one that moved nothing.
        super.clearView(recyclerView, viewHolder)
        listener?.dragFinish()
    }
}
