package app.utils

import android.content.Context

/**
 * The app's services by class. A registered factory builds a service; a class without one is built
 * through its no-argument constructor. [get] keeps the first instance, [create] builds a new one.
 */
object ServiceLocator {

    lateinit var context: Context

    private val factories = HashMap<Class<*>, () -> Any>()

    private val instances = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun register(type: Class<*>, factory: () -> Any) {
        factories[type] = factory
        instances.remove(type)
    }

    @JvmStatic
    @Synchronized
    fun <T> get(type: Class<T>): T = type.cast(instances.getOrPut(type) { create(type) as Any })

    @JvmStatic
    @Synchronized
    fun <T> create(type: Class<T>): T {
        val factory = factories[type]
        return type.cast(if (factory != null) factory() else type.getDeclaredConstructor().newInstance())
    }
}
