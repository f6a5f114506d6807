package reflect;

import javamodel.JavaElement;

/**
 * Declares no members and only adds a type over JavaElement.
 */
public interface Marker extends JavaElement {
}
