package app.resources

import java.io.InputStream

/**
 * Stateless holder, so every call uses the same lookup rules.
 */
object ResourceLoader {
    // Opens the resource without the URL cache, falling back to the system class loader.
    @JvmStatic
    fun readResource(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
        // A null class loader means the bootstrap loader, so the system loader is asked instead.
        if (classLoader == null) {
            return ClassLoader.getSystemResourceAsStream(path)
        }
        // A missing resource gives null, the same as the fallback branch.
        val url = classLoader.getResource(path) ?: return null
        val connection = url.openConnection()
        // Caches are turned off so each call opens its own stream instead of a shared cached
        // connection.
        connection.useCaches = false
        return connection.inputStream
    }
}
