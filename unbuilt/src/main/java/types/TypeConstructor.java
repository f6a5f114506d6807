/*
 * Contract exposing a constructor's declaration descriptor, supertypes, parameters, scope and
 * inline-class flag.
 */
package types;

import java.util.Collection;
import java.util.List;

public interface TypeConstructor extends cd.p_2 {

    fb.h_2 getDeclarationDescriptor();

    Collection getSupertypes();

    List getParameters();

    cb.j_2 getScope();

    boolean isInlineClass();
}
