/*
 * Flattens a privacy-text view tree into one plain string. The first child becomes the title and
 * the second child is skipped. Each later TextView becomes a line, and each HorizontalScrollView
 * is read as a table whose rows become lines of tab-separated cells.
 */
package app.ui

import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import app.common.Logger

object PrivacyTextBuilder {

    /**
     * 拼接组件中的文本信息
     */
    private fun appendGroupTexts(privacyText: StringBuilder, viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val tableRow = viewGroup.getChildAt(i) as ViewGroup
            appendRowTexts(privacyText, tableRow)
        }
    }

    /**
     * 拼接一行的表格数据
     */
    private fun appendRowTexts(privacyText: StringBuilder, viewRow: ViewGroup) {
        // Every cell, the last one included, is followed by a tab, and the row then ends with a
        // newline, so cells A and B give "A\tB\t\n". Every child of a row must be a TextView or
        // the cast throws.
        for (i in 0 until viewRow.childCount) {
            val textView = viewRow.getChildAt(i) as TextView
            privacyText.append(textView.text).append("\t")
        }
        privacyText.append("\n")
    }

    /**
     * 构建隐私文案
     */
    fun buildPrivacyText(viewGroup: ViewGroup): String {
        Logger.info("DownLoadTxtUtils", "buildPrivacyText")
        val childCount = viewGroup.childCount
        val privacyText = StringBuilder()
        // 拼接首行标题，第二个子视图不参与拼接
        val firstTextView = viewGroup.getChildAt(0) as TextView
        privacyText.append(firstTextView.text).appendLine()

        for (i in 2 until childCount) {
            when (val contentView = viewGroup.getChildAt(i)) {
                is TextView -> {
                    privacyText.append(contentView.text).appendLine()
                }

                // 隐私文案中的表格结构
                is HorizontalScrollView -> {
                    // Only the scroll view's first child is read, and each of that child's
                    // children must itself be a ViewGroup.
                    val table = contentView.getChildAt(0) as ViewGroup
                    appendGroupTexts(privacyText, table)
                }

                else -> {
                    // 其他组件忽略
                }
            }
        }
        return privacyText.toString()
    }
}
