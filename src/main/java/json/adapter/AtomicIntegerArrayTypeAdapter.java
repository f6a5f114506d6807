/*
 * Converts between a JSON array of integers and an AtomicIntegerArray for Gson. read buffers the
 * elements in a list first, because an AtomicIntegerArray's length is fixed when it is built and
 * the count is known only at the closing bracket; write emits each slot in index order.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      ArrayList<Integer> list = new ArrayList<>();
      reader.beginArray();

      while(reader.hasNext()) {
         try {
            list.add(Integer.valueOf(reader.nextInt()));
         } catch (NumberFormatException e) {
            // A malformed element stops the whole read with JsonSyntaxException.
            throw new JsonSyntaxException((Throwable)e);
         }
      }

      reader.endArray();
      int size = list.size();
      // Example: [4, 7] gives size 2, and slots 0 and 1 are then set to 4 and 7; [] gives an array
      // of length 0.
      AtomicIntegerArray array = new AtomicIntegerArray(size);

      for(int i = 0; i < size; ++i) {
         array.set(i, list.get(i));
      }

      return array;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      // A value of any other type fails this cast with ClassCastException.
      AtomicIntegerArray array = (AtomicIntegerArray) value;
      writer.beginArray();
      int length = array.length();

      for(int i = 0; i < length; ++i) {
         writer.value(array.get(i));
      }

      writer.endArray();
   }
}
