package reflect;

import javamodel.ModelComponent;

/**
 * Declares no members and only adds a type over ModelComponent.
 */
public abstract class Base implements ModelComponent {
}
