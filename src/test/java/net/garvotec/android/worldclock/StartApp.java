/*
 * A single Robolectric test acts as the launcher, steered by system properties: start picks the
 * target, start.zone optionally configures a widget, and start.png picks the output file. start()
 * resolves the target to the launcher activity, a widget provider or another activity, and the
 * helper it calls returns a root View. printTexts then walks that view tree, and write renders it
 * into the PNG. configure runs only on the widget path, before the update broadcast, so the
 * provider reads what it stored.
 */
package net.garvotec.android.worldclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.garvotec.android.worldclock.constants.RendererType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import settings.WorldClockPrefs;

/**
 * The start command (see README): Robolectric plays the host. The Application named in the manifest is
 * created first; then, with no -Dstart, the manifest's launcher activity is started through its
 * MAIN/LAUNCHER intent. -Dstart=<widget provider class> adds a widget of it, sends APPWIDGET_UPDATE and
 * draws the applied RemoteViews (with -Dstart.zone=<zone id> the widget is first configured for that zone,
 * with the renderer of the configure screen its provider info names, as that screen saves it); -Dstart=<activity class> starts that activity (configure activities get a
 * widget id). The texts on the screen are printed and a PNG of it is written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START: application " + app.getClass().getName());
        // An unset or blank property trims to empty, which selects the launcher path.
        String target = System.getProperty("start", "").trim();
        File png = new File(System.getProperty("start.png", "target/start/screen.png")).getAbsoluteFile();
        // Creating the parent folders lets the default target/start folder appear on the first
        // run; the result of mkdirs is ignored, so an existing folder is fine.
        png.getParentFile().mkdirs();
        View screen;
        if (target.isEmpty()) {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Only activities of this package that carry both MAIN and LAUNCHER match; an empty
            // list ends the run with nothing printed or written.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            if (found.isEmpty()) {
                System.out.println("START: the manifest names no launcher activity in the build yet");
                return;
            }
            // If several activities match, the first is taken, and the intent is made explicit for
            // that class.
            launch.setClassName(app, found.get(0).activityInfo.name);
            screen = startActivity(Class.forName(found.get(0).activityInfo.name), launch);
        } else {
            Class<?> type = Class.forName(target);
            // Any AppWidgetProvider subclass takes the widget path; every other class is started
            // as an activity.
            if (AppWidgetProvider.class.isAssignableFrom(type)) {
                screen = addWidget(app, type);
            } else {
                // Every activity gets widget id 1, so a configure screen finds the id it reads; it
                // is the same id addWidget binds.
                Intent intent = new Intent(app, type).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
                screen = startActivity(type, intent);
            }
        }
        printTexts(screen);
        write(screen, png);
        System.out.println("START: screen written to " + png);
    }

    @SuppressWarnings("unchecked")
    private View startActivity(Class<?> type, Intent intent) {
        System.out.println("START: activity " + type.getName() + " " + intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) type, intent);
        // Making the screen takes longer than a millisecond on a device; Robolectric's clock stands still,
        // and MainActivity refuses a tab change in the millisecond it was made.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // setup runs the activity through create, start, post-create, resume and visible. Idling
        // the main looper then runs posted work such as fragment commits before the decor view is
        // read.
        Activity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    private View addWidget(Application app, Class<?> provider) throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Widget id is fixed at 1 for every run.
        int id = 1;
        ComponentName component = new ComponentName(app, provider);
        shadowOf(manager).bindAppWidgetId(id, component);
        String zone = System.getProperty("start.zone", "").trim();
        // Configuring must come before the broadcast, because the provider reads the stored zone
        // and renderer while building its views.
        if (!zone.isEmpty()) configure(app, component, id, zone);
        System.out.println("START: widget " + id + " of " + provider.getName() + ", APPWIDGET_UPDATE");
        // The broadcast is addressed explicitly to the provider and lists only this one id.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // The receiver runs on the main looper, so the broadcast is only delivered, and views
        // applied, once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        View view = shadowOf(manager).getViewFor(id);
        // A null view means the provider never pushed RemoteViews for id 1.
        if (view == null) throw new IllegalStateException("the provider applied no RemoteViews");
        return view;
    }

    private static void configure(Application app, ComponentName provider, int id, String zone) throws Exception {
        String configure = null;
        try (XmlResourceParser xml = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            // Walks the provider info XML until an element carries android:configure or the
            // document ends; in the latter case configure stays null.
            while (configure == null && xml.next() != XmlResourceParser.END_DOCUMENT) {
                configure = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
            }
        }
        WorldClockPrefs prefs = WorldClockPrefs.create(app, id);
        // The renderer is the RendererType whose configure activity has the class name read from
        // the provider info. With no match, or no configure attribute, rendererType is not stored
        // at all.
        for (RendererType type : RendererType.values()) {
            if (type.getConfigureActivity().getName().equals(configure)) prefs.putString("rendererType", type.name());
        }
        prefs.saveTimezone(zone);
        prefs.putBoolean("Configured", true);
        // getString2 with a null default prints null when no renderer matched.
        System.out.println("START: widget " + id + " configured for " + zone + " (" + prefs.getString2("rendererType", null) + ")");
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden text is never
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews, which include buttons and edit fields, print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void write(View view, File png) throws Exception {
        // createBitmap rejects a zero width or height, so a view not yet laid out is measured at
        // exactly the display width and at most the display height, then laid out at that measured
        // size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = view.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
