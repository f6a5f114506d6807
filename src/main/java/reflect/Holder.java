/*
 * Holds one static, reassignable TaggedValueHolder reference that all code shares, along with a
 * singleton INSTANCE.
 */
package reflect;

import app.misc.TaggedValueHolder;

public final class Holder {
   public static TaggedValueHolder delegate;
   public static final Holder INSTANCE = new Holder();
}
