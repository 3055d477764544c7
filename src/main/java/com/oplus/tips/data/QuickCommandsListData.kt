/*
 * Pairs an untyped payload with a dataType code, one of the five companion constants.
 */
package com.oplus.tips.data

data class QuickCommandsListData(val dataType: Int, val data: Any?) {
    companion object {
        const val DATATYPE_TITLE = 0X0
        const val DATATYPE_LIST_ONE = 0X1
        const val DATATYPE_LIST_HEAD = 0X2
        const val DATATYPE_LIST_TAIL = 0X3
        const val DATATYPE_LIST_MIDDLE = 0X4
    }
}
