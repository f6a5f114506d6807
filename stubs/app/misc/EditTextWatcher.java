// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package app.misc;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {
    public EditTextWatcher(EditText editText) {
    }

    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    public native void onTextChanged(CharSequence s, int start, int before, int count);

    public native void afterTextChanged(Editable s);
}
