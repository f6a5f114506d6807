/*
 * Callbacks for one rendering pass: start, flush and finish; a name set that can be begun,
 * replaced, read and ended; nested blocks; and output of type parameters and annotations.
 */
package render;

import java.util.LinkedHashSet;
import java.util.Set;

public interface OptionsWriter {
   void startRendering();

   void flushOutput();

   void finishRendering();

   Set getNames();

   void clearState();

   void startNames();

   void setNames(Set names);

   void setLinkedNames(LinkedHashSet names);

   void endNames();

   void startBlock();

   void endBlock();

   void renderTypeParameter(RenderingPolicy policy);

   void renderAnnotation(ClassifierFormatter formatter);
}
