/*
 * Holds view references for a layout rooted at a ConstraintLayout. Three views are passed in, and
 * the title, the settings image button and the settings button are looked up by resource id under
 * the root.
 */
package layout;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.garvotec.android.worldclock.R;

public final class LayoutBinding {

    public final ConstraintLayout root;
    public final ImageButton imageButton;
    public final Button button;
    public final TextView textView;
    public final TextView tvTitle;
    public final ImageButton ibSettings;
    public final Button btSettings;


    public LayoutBinding(ConstraintLayout root, ImageButton imageButton, Button button, TextView textView) {
        this.root = root;
        this.imageButton = imageButton;
        this.button = button;
        this.textView = textView;
        // These lookups run once, at construction. findViewById returns null for an id that is not
        // found under root, which leaves that field null.
        this.tvTitle = root.findViewById(R.id.activity_license_issue_header);
        this.ibSettings = root.findViewById(R.id.activity_license_issue_ib_settings);
        this.btSettings = root.findViewById(R.id.activity_license_issue_bt_settings);
    }
}
