/*
 * Reads one JSON number into a new AtomicInteger, and writes an AtomicInteger back as the int it
 * holds at that moment.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      try {
         // A malformed number surfaces as JsonSyntaxException.
         return new AtomicInteger(reader.nextInt());
      } catch (NumberFormatException e) {
         throw new JsonSyntaxException((Throwable)e);
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      // get() takes the current value once; later updates to the same object are not reflected in
      // the output.
      writer.value(((AtomicInteger) value).get());
   }
}
