package ranges

/** A range of character indexes: Kotlin's IntRange. */
typealias TextRange = IntRange
