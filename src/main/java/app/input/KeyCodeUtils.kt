package app.input

/**
 * Returns whether the two codes are equal.
 */
fun isSameCode(code1: Int, code2: Int): Boolean = code1 == code2
