/*
 * Keeps the state of a suspended AdManagerImpl.createAds call between resumptions. The parent, the
 * placements, the callback, the handler, the iterator and the current placement are held as
 * fields. invokeSuspend stores the value it was resumed with and passes this object back to
 * createAds.
 */
package ads;

import android.view.ViewGroup;

import app.function.Function0;
import app.function.Function2;
import coroutines.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class CreateAdsContinuation extends ContinuationImpl {

    public ViewGroup parent;
    public List placements;
    public Function0 callback;
    public Function2 handler;
    public Iterator iterator;
    public AdPlacement placement;
    public Object result;
    public int label;
    public final AdManagerImpl owner;

    public CreateAdsContinuation(AdManagerImpl owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label is set on each resumption, before createAds is called again with
        // this object.
        label |= Integer.MIN_VALUE;
        return owner.createAds(null, null, null, this);
    }
}
