package com.oplus.tips.data

/**
 * @description: 数据类
 * @param failReason 失败原因
 * @param data 数据
 */
data class DataWithFailReason<T>(val failReason: String?, val data : T)
