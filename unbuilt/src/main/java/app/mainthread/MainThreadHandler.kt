package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.meta.annotations.s_2
import java.lang.reflect.Constructor

/**
 * Creates asynchronous handlers for the main thread.
 */
abstract class MainThreadHandler {
    companion object {
        @s_2
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Runs once, when the companion is loaded. The dispatcher is not kept, and any exception
         * is swallowed.
         */
        init {
            // Built once on class load; a failure is swallowed.
            runCatching {
                MainThreadDispatcher(
                    createMainHandler(Looper.getMainLooper()),
                    false
                )
            }.getOrNull()
        }

        /**
         * Creates an asynchronous handler, which will bypass sync barriers.
         */
        @JvmStatic
        fun createMainHandler(mainLooper: Looper): Handler {
            // With Android P and above, use the Handler.createAsync method to bypass sync barriers.
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is looked up by reflection and is static, so invoke gets a null
                // receiver.
                val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )

                return createAsyncMethod.invoke(null, mainLooper) as Handler
            }

            // Below Android P, use the hidden Handler(looper, callback, async) constructor
            // to bypass sync barriers.
            val ctor: Constructor<Handler>
            // Only NoSuchMethodException falls back to the public constructor. Errors raised by
            // newInstance propagate.
            try {
                ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Fall back to the public constructor.
                return Handler(mainLooper)
            }
            // Passes a null callback and async set to true.
            return ctor.newInstance(mainLooper, null, true)
        }
    }
}
