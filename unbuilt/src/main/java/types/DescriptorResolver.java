/*
 * Contract for getting a TypeDescriptor from an AbstractKotlinType, plus an isResolved flag.
 */
package types;

public interface DescriptorResolver {

    public abstract TypeDescriptor resolveDescriptor(AbstractKotlinType t);

    public abstract boolean isResolved();
}
