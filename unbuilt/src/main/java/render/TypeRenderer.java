/*
 * Appends the parts of a type's text to a caller's StringBuilder: a start, each parameter's
 * argument with its index among count, a parameter's type, and an end.
 */
package render;

import descriptors.Parameter;

public interface TypeRenderer {
   void appendStart(StringBuilder builder);

   void appendArgument(Parameter parameter, int index, int count, StringBuilder builder);

   void appendType(Parameter parameter, StringBuilder builder);

   void appendEnd(StringBuilder builder);
}
