package json.adapter;

import com.google.gson.i0_2;
import com.google.gson.u_2;
import com.google.gson.stream.a_2;
import com.google.gson.stream.b_2;

public class LongTypeAdapter extends i0_2 {
   @Override
   public final Object b(a_2 reader) {
      switch (reader.w0()) {
         case 9:
            reader.i0();
            return null;
         default:
            try {
               return reader.V();
            } catch (NumberFormatException e) {
               throw new u_2((Throwable)e);
            }
      }
   }

   @Override
   public final void c(b_2 writer, Object value) {
      // A null value goes to A(). Other numbers are narrowed by longValue(), so 2.7 writes 2.
      Number number = (Number) value;
      if (number == null) {
         writer.A();
      } else {
         writer.S(number.longValue());
      }

   }
}
