/*
 * Holds references to a container layout's root ConstraintLayout and its FrameLayout, so code can
 * reach these views without looking them up.
 */
package layout;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerLayoutBinding {

    public final ConstraintLayout root;
    public final FrameLayout frameLayout;


    public ContainerLayoutBinding(ConstraintLayout root, Button firstButton, Button secondButton, Button thirdButton, FrameLayout frameLayout) {
        this.root = root;
        this.frameLayout = frameLayout;
    }
}
