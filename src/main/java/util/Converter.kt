/*
 * Generic interface over two type parameters that declares no members.
 */
package util

interface Converter<A, B>
