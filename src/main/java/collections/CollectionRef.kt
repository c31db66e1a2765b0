package collections

/** The collection whose elements ResumeHandler kind 2 formats: Kotlin's AbstractCollection. */
typealias CollectionRef = kotlin.collections.AbstractCollection<*>
