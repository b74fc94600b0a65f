package app.time

/**
 * 判断字符串是否包含日元符号
 */
public inline val String.containsYen: Boolean get() = contains("¥") || contains("￥")

/**
 * 判断字符串是否以日元符号开头
 */
public inline val String.startsWithYen: Boolean get() = startsWith("¥") || startsWith("￥")

/**
 * 移除字符串中的日元符号
 */
public inline val String.removeYen: String get() = replace("¥", "").replace("￥", "")
