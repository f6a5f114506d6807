// The served androidx.core's Preconditions, under the name that an unreached role of the merged
// app/misc/TaggedValueHolder.kt imports (checkNotNull).
package preconditions

typealias Preconditions = androidx.core.util.Preconditions
