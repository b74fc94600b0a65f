package com.lorvovo.hebao.auto_save

/**
 * 判断字符串是否包含日元符号
 */
public fun String.hasAmount(): Boolean = contains("¥") || contains("￥")

/**
 * 判断字符串是否以日元符号开头
 */
public fun String.startsWithYen(): Boolean = startsWith("¥") || startsWith("￥")

/**
 * 移除字符串中的日元符号
 */
public fun String.removeYen(): String = replace("¥", "").replace("￥", "")
