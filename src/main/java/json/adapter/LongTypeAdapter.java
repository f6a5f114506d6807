package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Maps JSON numbers to Long for Gson, with a JSON null read as null and a null value written as a
 * JSON null.
 */
public class LongTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      // Peeking first sends a null token to nextNull, so it yields null instead of reaching
      // nextLong.
      switch (reader.peek()) {
         case NULL:
            reader.nextNull();
            return null;
         default:
            try {
               // Autoboxed to Long. A fractional number such as 2.5, or one outside the long
               // range, throws NumberFormatException, which is rethrown as JsonSyntaxException.
               return reader.nextLong();
            } catch (NumberFormatException e) {
               throw new JsonSyntaxException((Throwable)e);
            }
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      // A null value goes to nullValue(). Other numbers are narrowed by longValue(), so 2.7 writes 2.
      Number number = (Number) value;
      if (number == null) {
         writer.nullValue();
      } else {
         writer.value(number.longValue());
      }

   }
}
