// Stand-in: bare declaration of the renamed webkit class whose static int field the inlined
// remove of com.iab.omid.library.ironsrc.utils.WebMessageBridge reads (nothing else of it is named).
package z2;

public final class v_2 {
    public static int a;
}
