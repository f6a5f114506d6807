/*
 * Gives a read-only List of an enum's constants its own interface type.
 */
package app.enums

import lang.Experimental
import lang.FunctionMarker

@Experimental
@FunctionMarker
interface EnumEntries<E : Enum<E>> : List<E>
