package layout;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a layout's root ConstraintLayout and its image button, button and text view.
 */
public final class LayoutBinding implements w2.a_2 {

    public final ConstraintLayout root;
    public final ImageButton imageButton;
    public final Button button;
    public final TextView textView;


    public LayoutBinding(ConstraintLayout root, ImageButton imageButton, Button button, TextView textView) {
        this.root = root;
        this.imageButton = imageButton;
        this.button = button;
        this.textView = textView;
    }
}
