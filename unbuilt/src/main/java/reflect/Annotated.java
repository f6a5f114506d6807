/*
 * Marker interface that adds nothing to DeclarationElement; implementers count as declaration
 * elements.
 */
package reflect;

import javamodel.DeclarationElement;

public interface Annotated extends DeclarationElement {
}
