/*
 * Single-method callback that receives the link a clicked span carries.
 */
package app.utils

fun interface LinkListener {
    fun onLinkClick(link: String)
}
