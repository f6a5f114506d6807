package net.garvotec.android.worldclock;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric for the app's tests. Some of the app's own classes sit in kotlin.* packages
 * (e.g. kotlin.reflect.d0_2, the content-view base of its screens), which Robolectric leaves to
 * the outer class loader; they then clash with the screens the sandbox loads. This runner loads
 * kotlin.* in the sandbox as well.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        // Robolectric shares a sandbox between equal configurations, and the acquired packages
        // are not part of that equality: naming this runner makes the configuration its own.
        builder.doNotAcquireClass(AppTestRunner.class.getName());
        return builder.build();
    }
}
