package com.ironsource.sdk.controller

import app.settings2.ThemeHost

/**
 * Factory whose product is selected by [b]. 9: switches the time-zone list ([a]) between analog and
 * digital clocks.
 */
class z_2(@JvmField val a: Any, @JvmField val b: Int) : () -> Any, (Any?) -> Any {
    override fun invoke(): Any {
        when (b) {
            9 -> {
                (a as ThemeHost).recreateHost()
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown factory $b")
        }
    }

    /** The product of [b] for an argument (the widget list's callback takes a WidgetInfo). */
    override fun invoke(p1: Any?): Any = throw IllegalArgumentException("Unknown function $b")
}
