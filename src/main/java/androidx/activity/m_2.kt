package androidx.activity

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Runnable whose action is selected by [b]. 14: focuses the feedback field (a) and shows the keyboard.
 */
class m_2(@JvmField val a: Any, @JvmField val b: Int) : Runnable {
    override fun run() {
        when (b) {
            14 -> {
                val editText = a as EditText
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> throw IllegalArgumentException("Unknown action $b")
        }
    }
}
