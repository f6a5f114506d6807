package com.google.android.datatransport.runtime

/**
 * The bound views of ModernInAppProductView: a badge, b description, c features container,
 * d icon, e one-time purchase note, f owned badge, g price, h purchase button, i root, j title.
 */
class ProductViewBinding {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
}
