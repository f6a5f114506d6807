/*
 * Implements AdViewFactory as a do-nothing factory: createView returns null, and bindView and
 * recycleView have no effect beyond writing an error log entry.
 */
package ads;

import android.content.Context;
import android.view.View;

import app.utils.AndroidLogger;
import net.garvotec.android.commons.ads.widgetsaved.SavingWidgetConfigurationDialog;

/**
 * A class using null object pattern for {{@link AdViewFactory}}: every call only logs.
 */
public final class NoOpAdProvider implements AdViewFactory {

    /**
     * The class has no fields, so this one shared object can serve every caller.
     */
    public static final NoOpAdProvider INSTANCE = new NoOpAdProvider();

    @Override
    public View createView(final Context context) {
        // Callers receive null here and get no view to attach. The logged tags read createAd,
        // reloadAd and destroyAd, not the method names.
        AndroidLogger.INSTANCE.error("%s: NoOp implementation", "createAd");
        return null;
    }

    @Override
    public void bindView(final View view, final SavingWidgetConfigurationDialog savingWidgetConfigurationDialog, final String adUnitId) {
        AndroidLogger.INSTANCE.error("%s: NoOp implementation", "reloadAd");
    }

    @Override
    public void recycleView(final View view) {
        AndroidLogger.INSTANCE.error("%s: NoOp implementation", "destroyAd");
    }
}
