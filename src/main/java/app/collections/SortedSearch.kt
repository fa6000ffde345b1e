package app.collections

// Binary search over the first [size] elements; returns the index, or the inverted insertion point.
fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
    var low = 0
    // With size 0, high is -1, so the loop is skipped and -1 is returned.
    var high = size - 1

    while (low <= high) {
        val mid = (low + high) ushr 1 // safe from overflows
        val midVal = array[mid]

        if (midVal < value) low = mid + 1
        else if (midVal > value) high = mid - 1
        else return mid // value found
    }
    // Example: searching 5 in [1, 3, 7] ends with low = 2 and returns -3; -(result) - 1 recovers
    // 2.
    return low.inv() // value not found
}
val emptyObjectArray: Array<Any?> = emptyArray()
val emptyIntArray = IntArray(size = 0)
val emptyLongArray = LongArray(size = 0)

// Binary search over the first [size] elements; returns the index, or the inverted insertion point.
fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
    var low = 0
    var high = size - 1

    while (low <= high) {
        val mid = (low + high) ushr 1
        when {
            array[mid] < value -> low = mid + 1
            array[mid] > value -> high = mid - 1
            else -> return mid // Found exact match
        }
    }
    return low.inv() // Return negative index indicating insertion point
}
