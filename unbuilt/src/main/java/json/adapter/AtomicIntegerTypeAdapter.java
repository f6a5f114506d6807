package json.adapter;

import com.google.gson.i0_2;
import com.google.gson.u_2;
import com.google.gson.stream.a_2;
import com.google.gson.stream.b_2;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerTypeAdapter extends i0_2 {
   @Override
   public final Object b(a_2 reader) {
      try {
         // A malformed number surfaces as u_2.
         return new AtomicInteger(reader.S());
      } catch (NumberFormatException e) {
         throw new u_2((Throwable)e);
      }
   }

   @Override
   public final void c(b_2 writer, Object value) {
      // There is no null branch, so value must be a non-null AtomicInteger.
      writer.S(((AtomicInteger) value).get());
   }
}
