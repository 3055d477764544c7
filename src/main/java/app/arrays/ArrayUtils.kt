/*
 * Array helpers: a null-filled array of another array's runtime element type, a deep hash of a
 * possibly null array, and an end-index bound check.
 */
package app.arrays

import java.util.Arrays

/**
 * 创建指定大小的空元素数组
 * @param reference 提供元素类型的数组
 * @param size 数组大小
 */
fun <T> newArrayOfNulls(reference: Array<T>, size: Int): Array<T> {
    @Suppress("UNCHECKED_CAST")
    return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
}

/**
 * 计算数组的Hash
 */
fun <T> Array<out T>?.deepHashCode(): Int {
    return Arrays.deepHashCode(this)
}

fun checkToIndex(toIndex: Int, size: Int) {
    // A toIndex equal to size passes, as an exclusive end.
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
