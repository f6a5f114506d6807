/*
 * Maps JSON numbers to Integer for Gson, with a JSON null read as null and a null value written as
 * a JSON null.
 */
package json.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      // Peeking first lets a null token be consumed by nextNull and returned as null; every other
      // token goes to nextInt.
      switch (reader.peek()) {
         case NULL:
            reader.nextNull();
            return null;
         default:
            try {
               // Autoboxed to Integer. A fractional number such as 1.5, or one outside the int
               // range, throws NumberFormatException, which is rethrown as JsonSyntaxException.
               return reader.nextInt();
            } catch (NumberFormatException e) {
               throw new JsonSyntaxException((Throwable)e);
            }
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      Number number = (Number) value;
      // A null value goes to nullValue(). Other numbers are narrowed by intValue(), so 3.9 writes 3.
      if (number == null) {
         writer.nullValue();
      } else {
         writer.value(number.intValue());
      }

   }
}
