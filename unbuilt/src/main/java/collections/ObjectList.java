/*
 * Wraps a raw ArrayList, created empty by both constructors, with capacity one when built from an
 * element.
 */
package collections;

import java.util.ArrayList;

import types.Element;

public final class ObjectList {

  public final ArrayList items;

  public ObjectList() {
    this.items = new ArrayList();
  }

  public ObjectList(Element element) {
    this.items = new ArrayList(1);
  }
}
