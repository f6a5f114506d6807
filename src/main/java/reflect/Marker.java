/*
 * Marker interface with no members of its own; its implementers are Kotlin reflection JavaElement
 * instances.
 */
package reflect;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface Marker extends JavaElement {
}
