/*
 * Wraps a Context in an object of the worker's marker type; it has no behavior of its own.
 */
package net.garvotec.android.commons.solnevik.worker;

import android.content.Context;

public final class WorkerContextHolder implements LtoNotificationsWorker.WorkerMarker {
    public final Context context;

    public WorkerContextHolder(Context context) {
        this.context = context;
    }
}
