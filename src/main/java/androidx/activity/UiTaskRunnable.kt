package androidx.activity

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.dialog.ProgressDialogFragment

/**
 * Runnable whose action is selected by [b]. 14: focuses the feedback field (a) and shows the keyboard.
 * 16: shows the progress dialog (a), posted with a delay by its show(); skipped once its screen is
 * gone.
 */
class UiTaskRunnable(@JvmField val a: Any, @JvmField val b: Int) : Runnable {
    override fun run() {
        when (b) {
            14 -> {
                val editText = a as EditText
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            16 -> {
                val dialog = a as ProgressDialogFragment
                val manager = dialog.fragmentManager
                if (!dialog.isAdded && !manager.isDestroyed && !manager.isStateSaved) {
                    manager.beginTransaction().add(dialog, dialog.fragmentTag).commitAllowingStateLoss()
                }
            }
            else -> throw IllegalArgumentException("Unknown action $b")
        }
    }
}
