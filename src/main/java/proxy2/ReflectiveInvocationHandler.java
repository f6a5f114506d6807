package proxy2;

import androidx.webkit.internal.NoDataViewBinding;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
  public final NoDataViewBinding delegate;

  public ReflectiveInvocationHandler(NoDataViewBinding delegate) {
    this.delegate = delegate;
  }

  // Resolves the same-named method through the delegate's class loader and calls it on the delegate.
  @Override
  public final Object invoke(Object proxy, Method method, Object[] args)
      throws Throwable  {
    // Uses NoDataViewBinding's loader so the interface resolves where the delegate's classes live.
    var classLoader = NoDataViewBinding.class.getClassLoader();
    try {
      var delegateClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
      // Finds only methods declared on that class itself, not inherited ones.
      var delegateMethod = delegateClass.getDeclaredMethod(
          method.getName(), method.getParameterTypes());
      return delegateMethod.invoke(delegate, args);
    } catch (InvocationTargetException ex) {
      // Rethrows the delegate's own exception rather than the reflective wrapper.
      throw ex.getTargetException();
    } catch (ReflectiveOperationException ex) {
      throw new RuntimeException("Reflection failed for method " + method, ex);
    }
  }
}
