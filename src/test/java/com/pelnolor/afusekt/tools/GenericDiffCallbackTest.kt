/*
 * Checks that SystemTool's callback builders pass each question to the given DiffUtils. Row items
 * count as the same by id, as having the same contents by full equality, and as a change with the
 * new title as payload.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.interfacePack.DiffUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The adapters' DiffUtil callback answers with the item type's own DiffUtils. */
class GenericDiffCallbackTest {
    private data class Row(val id: Int, val title: String)

    private class RowDiff : DiffUtils<Row> {
        override fun areItemsTheSame(oldItem: Row, newItem: Row) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem == newItem
        /**
         * A payload is given only when the rows differ; equal rows yield null.
         */
        override fun getChangePayload(oldItem: Row, newItem: Row): Any? = if (oldItem != newItem) newItem.title else null
    }

    @Test
    fun sameRowWithNewTitleIsAChangeWithItsPayload() {
        val callback = SystemTool.createGenericDiffCallback(RowDiff())
        val old = Row(1, "a")
        val renamed = Row(1, "b")
        assertTrue(callback.areItemsTheSame(old, renamed))
        assertFalse(callback.areContentsTheSame(old, renamed))
        assertEquals("b", callback.getChangePayload(old, renamed))
        assertFalse(callback.areItemsTheSame(old, Row(2, "a")))
        // createDiffCallback forwards the payload as well: two identical rows give null.
        assertNull(SystemTool.createDiffCallback(RowDiff()).getChangePayload(old, old))
    }
}
