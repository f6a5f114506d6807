package json.adapter;

import com.google.gson.i0_2;
import com.google.gson.u_2;
import com.google.gson.stream.a_2;
import com.google.gson.stream.b_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayTypeAdapter extends i0_2 {
   @Override
   public final Object b(a_2 reader) {
      // Values are collected first because the array length is fixed at construction. An empty
      // input gives a zero-length array.
      ArrayList<Integer> list = new ArrayList<>();
      reader.a();

      while(reader.A()) {
         try {
            list.add(Integer.valueOf(reader.S()));
         } catch (NumberFormatException e) {
            // A malformed element stops the whole read with u_2.
            throw new u_2((Throwable)e);
         }
      }

      reader.i();
      int size = list.size();
      AtomicIntegerArray array = new AtomicIntegerArray(size);

      for(int i = 0; i < size; ++i) {
         array.set(i, list.get(i));
      }

      return array;
   }

   @Override
   public final void c(b_2 writer, Object value) {
      // There is no null branch, so value must be a non-null AtomicIntegerArray.
      AtomicIntegerArray array = (AtomicIntegerArray) value;
      writer.b();
      int length = array.length();

      for(int i = 0; i < length; ++i) {
         writer.S(array.get(i));
      }

      writer.i();
   }
}
