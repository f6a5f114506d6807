package androidx.activity

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.dialog.ProgressDialogFragment

/**
 * Runnable whose action is selected by [kind]. 14: focuses the feedback field ([target]) and shows the keyboard.
 * 16: shows the progress dialog ([target]), posted with a delay by its show(); skipped once its screen is
 * gone.
 */
class UiTaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                val editText = target as EditText
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            16 -> {
                val dialog = target as ProgressDialogFragment
                val manager = dialog.fragmentManager
                if (!dialog.isAdded && !manager.isDestroyed && !manager.isStateSaved) {
                    manager.beginTransaction().add(dialog, dialog.fragmentTag).commitAllowingStateLoss()
                }
            }
            else -> throw IllegalArgumentException("Unknown action $kind")
        }
    }
}
