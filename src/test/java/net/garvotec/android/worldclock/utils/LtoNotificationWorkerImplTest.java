/*
 * Runs the LTO notification worker under Robolectric and checks that it posts the generic offer
 * notification once the offer provider has had a no-purchases event. Both tests cover this: one
 * with a screen built and one from a process that never opens one. runWorker alternates
 * main-looper idling with short sleeps, then reads the worker's result future. The OfferProvider
 * the test feeds and the one the worker reads both come from ServiceLocator.
 */
package net.garvotec.android.worldclock.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import androidx.activity.ComponentActivity;
import androidx.startup.InitializationProvider;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;
import app.offers3.NoPurchases;
import app.offers3.OfferProvider;
import app.utils.ServiceLocator;
import app.viewmodels.ViewModelLocator;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.TimeUnit;
import org.robolectric.RobolectricTestRunner;
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree;
import net.garvotec.android.worldclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The LTO worker posts the current offer once, after the store's purchases are known. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DigitalWorldClockApplicationFree.class)
public class LtoNotificationWorkerImplTest {

    /**
     * The loop makes at most 500 passes with 10 ms sleeps, about five seconds plus idle time, and
     * leaves as soon as the future is done.
     */
    private ListenableWorker.Result runWorker(Context context) throws Exception {
        LtoNotificationWorkerImpl worker = TestListenableWorkerBuilder.from(context, LtoNotificationWorkerImpl.class).build();
        ListenableFuture<ListenableWorker.Result> result = worker.startWork();
        // Idling runs callbacks waiting on Robolectric's paused main looper, and sleeping gives
        // other threads time, since completion can depend on both.
        for (int i = 0; i < 500 && !result.isDone(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A worker still waiting for billing fails the test instead of blocking it.
        return result.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void postsTheFirstOpenOfferOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Try-with-resources closes the controller when the test ends.
        try (ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class)) {
            // The main screen: its purchases view model connects the billing client, and the
            // first "no purchases" event starts the first-open offer.
            ViewModelLocator.getPurchasesInfoViewModel(controller.get());
            controller.setup();
            // Drains what setup posted before the no-purchases event is fed in.
            shadowOf(getMainLooper()).idle();
            ServiceLocator.get(OfferProvider.class).handleEvent(NoPurchases.instance);

            // The first run is expected to succeed and post exactly one notification.
            assertEquals(ListenableWorker.Result.success(), runWorker(context));
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            assertEquals(1, shadowOf(manager).getAllNotifications().size());
            Notification notification = shadowOf(manager).getNotification(R.id.offers_notification);
            assertEquals(context.getString(R.string.offer_generic), notification.extras.getString(Notification.EXTRA_TITLE));
            // The offer found through findOffer(true) is expected to be marked as notified after
            // the post.
            assertTrue(ServiceLocator.get(OfferProvider.class).findOffer(true).getWasNotified());

            // A second run still succeeds but must not add a notification, so the count stays at
            // 1.
            assertEquals(ListenableWorker.Result.success(), runWorker(context));
            assertEquals(1, shadowOf(manager).getAllNotifications().size());
        }
    }

    @Test
    public void postsTheOfferFromAColdStartWithNoScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // An earlier run of the app started the first-open offer; this process opens no screen.
        ServiceLocator.get(OfferProvider.class).handleEvent(NoPurchases.instance);
        // After the Application, Android creates the manifest's providers: the process lifecycle starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "net.garvotec.android.worldclock.androidx-startup");

        // The worker is expected to succeed with no activity ever created in this process.
        assertEquals(ListenableWorker.Result.success(), runWorker(context));
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(R.id.offers_notification);
        assertEquals(context.getString(R.string.offer_generic), notification.extras.getString(Notification.EXTRA_TITLE));
    }
}
