/*
 * Strategy that turns a classifier descriptor into text, using the supplied DescriptorRenderer for
 * formatting.
 */
package render;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;

public interface ClassifierFormatter {
   String render(ClassifierDescriptor descriptor, DescriptorRenderer renderer);
}
