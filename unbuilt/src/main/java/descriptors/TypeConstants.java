/*
 * Exposes the shared root package name under a descriptors constant.
 */
package descriptors;

import constants.KnownNames;

import naming.QualifiedName;

public abstract class TypeConstants {
    public static final QualifiedName ROOT_PACKAGE = KnownNames.ROOT_PACKAGE;
}
