/*
 * Declares a check of whether a class descriptor is applicable against a given supertype.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.w_2;

import model.ClassDescriptor;

public interface ApplicabilityChecker {

    boolean isApplicable(ClassDescriptor classDescriptor, w_2 superType);
}
