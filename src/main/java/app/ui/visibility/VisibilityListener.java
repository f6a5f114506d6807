package app.ui.visibility;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.garvotec.android.commons.messagehub.MessageHubLayout;
import net.garvotec.android.worldclock.R;

/**
 * Invokes the action when the view's visibility differs from the value last stored in its tag.
 */
public final class VisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Function1<View, Unit> listener;

    public VisibilityListener(View view, Function1<View, Unit> listener) {
        super();
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onGlobalLayout() {
        int layoutState = MessageHubLayout.layoutState;
        View viewObj = this.view;
        int visibility = viewObj.getVisibility();
        Object tagObj = viewObj.getTag(R.id.visibilityTag);
        // Any tag in this slot that is not an Integer throws here.
        Integer tagInt = (Integer) tagObj;
        // A null tag means the first pass, which always fires.
        if (tagInt == null || tagInt.intValue() != visibility) {
            int newVisibility = viewObj.getVisibility();
            viewObj.setTag(R.id.visibilityTag, Integer.valueOf(newVisibility));
            this.listener.invoke(viewObj);
        }
    }
}
