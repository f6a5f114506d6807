/*
 * Adapts a type through an optional serializer and an optional deserializer, and falls back to a
 * delegate adapter for whichever direction lacks one. The delegate is obtained lazily from gson.c
 * with the factory and typeToken, then cached in a volatile field that getDelegate, b and c share.
 * b first reads the input into a t_2 element and then calls the deserializer; c calls the
 * serializer and writes the element it returns through JsonTreeWriter. With nullSafe set, both
 * directions return early on null, so neither the serializer nor the deserializer is called.
 */
package json.adapter;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter extends DelegatingTypeAdapter {
   /**
    * Volatile so that a delegate cached by one thread is visible to the others; concurrent first
    * calls may each build a delegate and store it.
    */
   public volatile com.google.gson.i0_2 delegate;
   public final com.google.gson.j0_2 factory;
   public final com.google.gson.o_2 gson;
   public final boolean nullSafe;
   public final com.google.gson.s_2 deserializer;
   public final com.google.gson.z_2 serializer;
   public final com.google.gson.reflect.a_2 typeToken;

   public TreeTypeAdapter(com.google.gson.z_2 serializer, com.google.gson.s_2 deserializer, com.google.gson.o_2 gson, com.google.gson.reflect.a_2 typeToken, TreeAdapterFactory factory, boolean nullSafe) {
      this.serializer = serializer;
      this.deserializer = deserializer;
      this.gson = gson;
      this.typeToken = typeToken;
      this.factory = factory;
      this.nullSafe = nullSafe;
   }

   @Override
   public final com.google.gson.i0_2 getDelegate() {
      // When a serializer is present, this adapter reports itself as the delegate and builds
      // nothing.
      if (this.serializer != null) {
         return this;
      }
      com.google.gson.i0_2 delegate = this.delegate;
      if (delegate == null) {
         delegate = this.gson.c(this.factory, this.typeToken);
         this.delegate = delegate;
      }

      return delegate;
   }

   @Override
   public final Object b(com.google.gson.stream.a_2 reader) {
      com.google.gson.s_2 deserializer = this.deserializer;
      // With no deserializer, reading goes entirely to the cached or newly built delegate, and the
      // tree step below is skipped.
      if (deserializer == null) {
         com.google.gson.i0_2 delegate = this.delegate;
         if (delegate == null) {
            delegate = this.gson.c(this.factory, this.typeToken);
            this.delegate = delegate;
         }
         return delegate.b(reader);
      }
      boolean isEmpty = true;
      com.google.gson.t_2 element;
      try {
         // Lets the checked exceptions below be caught.
         if (false) {
            throw (EOFException) null;
         }
         if (false) {
            throw (com.google.gson.stream.c_2) null;
         }
         // isEmpty stays true only if reader.w0() throws EOFException. An EOFException raised
         // after that call is rethrown wrapped in u_2.
         reader.w0();
         isEmpty = false;
         element = (com.google.gson.t_2) BuiltinAdapters.JSON_TREE.b(reader);
      } catch (EOFException e) {
         // An empty document reads as a null element.
         if (!isEmpty) {
            throw new com.google.gson.u_2(e);
         }
         element = com.google.gson.v_2.a;
      } catch (com.google.gson.stream.c_2 e) {
         // Every other read failure, including NumberFormatException, is likewise wrapped in u_2.
         throw new com.google.gson.u_2(e);
      } catch (IOException e) {
         throw new com.google.gson.u_2(e);
      } catch (NumberFormatException e) {
         throw new com.google.gson.u_2(e);
      }
      // With nullSafe set, input that reads as a v_2 returns null without calling the
      // deserializer.
      if (this.nullSafe && element instanceof com.google.gson.v_2) {
         return null;
      }
      Type type = this.typeToken.b;
      return deserializer.a();
   }

   @Override
   public final void c(com.google.gson.stream.b_2 writer, Object value) {
      com.google.gson.z_2 serializer = this.serializer;
      if (serializer == null) {
         com.google.gson.i0_2 delegate = this.delegate;
         if (delegate == null) {
            delegate = this.gson.c(this.factory, this.typeToken);
            this.delegate = delegate;
         }
         delegate.c(writer, value);
         return;
      }
      // With nullSafe set, a null value goes to writer.A() and the serializer is not called.
      if (this.nullSafe && value == null) {
         writer.A();
         return;
      }
      Type type = this.typeToken.b;
      com.google.gson.t_2 element = serializer.a();
      JsonTreeWriter.write(writer, element);
   }
}
