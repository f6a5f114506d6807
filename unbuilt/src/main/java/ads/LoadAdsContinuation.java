/*
 * Keeps the state of a suspended AdManagerImpl.loadPlacement call between resumptions. The parent,
 * the placement, the callbacks, the iteration position (iterator, current, index, size), the
 * provider and the ad view are held as fields. invokeSuspend stores the value it was resumed with
 * and passes this object back to loadPlacement.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import app.function.Function0;
import app.function.Function2;
import app.sync.SegmentCallback;
import coroutines.ContinuationImpl;

import java.util.Iterator;

public final class LoadAdsContinuation extends ContinuationImpl {

    public ViewGroup parent;
    public AdPlacement placement;
    public Function0 callback;
    public Function2 handler;
    public SegmentCallback segmentCallback;
    public Iterator iterator;
    public Object current;
    public AdProvider provider;
    public View adView;
    public int index;
    public int size;
    public Object result;
    public int label;
    public final AdManagerImpl owner;

    public LoadAdsContinuation(AdManagerImpl owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label is set on each resumption, before loadPlacement is called again
        // with this object.
        label |= Integer.MIN_VALUE;
        return owner.loadPlacement(null, null, null, null, this);
    }
}
