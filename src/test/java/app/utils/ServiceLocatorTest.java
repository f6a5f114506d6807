/*
 * Checks ServiceLocator's two lookups. get caches the first instance per class and returns it
 * after that, whether a registered factory or, when there is none, the class's constructor made
 * it. create builds a new instance on each call.
 */
package app.utils;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import kotlin.jvm.functions.Function0;

public class ServiceLocatorTest {

    /**
     * Public with a no-argument constructor, which get uses because no factory is registered for
     * it.
     */
    public static class Plain {
    }

    @Test
    public void getKeepsTheFirstInstanceAndCreateBuildsNewOnes() {
        // The cast selects the Kotlin function type that register takes, so StringBuilder::new
        // serves as the factory.
        ServiceLocator.register(StringBuilder.class, (Function0<Object>) StringBuilder::new);
        StringBuilder first = ServiceLocator.get(StringBuilder.class);
        assertSame(first, ServiceLocator.get(StringBuilder.class));
        assertNotSame(first, ServiceLocator.create(StringBuilder.class));
    }

    @Test
    public void aClassWithoutFactoryIsBuiltThroughItsConstructor() {
        Plain plain = ServiceLocator.get(Plain.class);
        assertSame(plain, ServiceLocator.get(Plain.class));
    }
}
