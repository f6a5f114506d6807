package render;

import descriptors.ClassifierDescriptor;

public interface ClassifierFormatter {
   /**
    * Returns the text for one classifier, given the renderer in use.
    */
   String render(ClassifierDescriptor descriptor, DescriptorRenderer renderer);
}
