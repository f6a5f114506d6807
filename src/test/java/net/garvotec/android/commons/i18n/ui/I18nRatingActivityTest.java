/*
 * Runs the translation-rating screen against a local HTTPS rating server that a new test starts
 * and then stops. One test checks that sending with no stars shows a hint and posts nothing, and
 * that four stars reach the server with the project, language and user id, after which the
 * activity finishes. Another test stops the server before sending and waits for the error message
 * in the latest dialog. A third test presses the neutral button and checks that -1 is stored in
 * the rating preferences and that nothing is posted. The post runs over a real socket, so the
 * tests poll the looper instead of idling once.
 */
package net.garvotec.android.commons.i18n.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import app.common.DeviceInfo;
import server.RatingServer;

/** Rate translations: the rating dialog posts the rating to the (local) rating server. */
@RunWith(RobolectricTestRunner.class)
public class I18nRatingActivityTest {

    /**
     * The path is relative, so it is resolved against the working directory the tests run in.
     */
    private static final Path KEY_STORE = Paths.get("stubs/server/rating-server.p12");

    private Application app;
    private RatingServer server;

    @Before
    public void appStartAndServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppStartForTests.init(app);
        // Port 0 is passed, and the real address is read back through server.host() when the
        // intent is built.
        server = RatingServer.start(0, KEY_STORE);
        // The JVM trusts the local server's self-signed key, as a device trusts the real server.
        HttpsURLConnection.setDefaultSSLSocketFactory(RatingServer.clientSslContext(KEY_STORE).getSocketFactory());
    }

    @After
    public void stopServer() {
        // Stopping the server after each test means each test starts with an empty list of
        // ratings.
        server.stop();
    }

    /** As the main screen's "rate translation" item starts it, with the app's project and this server. */
    private ActivityController<I18nRatingActivity> open() {
        Intent intent = new Intent(app, I18nRatingActivity.class)
                .putExtra("I18nRatingActivity.extra.SERVER", server.host())
                .putExtra("I18nRatingActivity.extra.PROJECT_ID", app.getString(R.string.app_info_i18n_rating_project_id));
        ActivityController<I18nRatingActivity> controller = Robolectric.buildActivity(I18nRatingActivity.class, intent).setup();
        // The rating dialog appears through a fragment transaction, and idling here makes it exist
        // before ratingDialog looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The fragment's tag is its class name, and its dialog is cast to AlertDialog so its buttons
     * can be reached.
     */
    private static AlertDialog ratingDialog(I18nRatingActivity activity) {
        RatingDialogFragment fragment = (RatingDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RatingDialogFragment.class.getName());
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void ratingDialogPostsTheRatingToTheServer() throws Exception {
        I18nRatingActivity activity = open().get();
        AlertDialog dialog = ratingDialog(activity);
        assertTrue(dialog.isShowing());

        // Send without stars: the hint shows and nothing is sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialogI18nRatingLabelNotSelected).getVisibility());
        assertTrue(server.ratings().isEmpty());

        ((RatingBar) dialog.findViewById(R.id.dialogI18nRatingRatingBar)).setRating(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for up to 100 rounds of 50 ms, about five seconds, because the post finishes on
        // another thread. Each round idles the main looper so the callback posted back can run.
        // The loop stops early once the activity is finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<RatingServer.Rating> ratings = server.ratings();
        assertEquals(1, ratings.size());
        RatingServer.Rating rating = ratings.get(0);
        assertEquals(4, rating.rating());
        // The project comes from the app_info_i18n_rating_project_id string, so this passes only
        // while that string's value is worldclock.
        assertEquals("worldclock", rating.project());
        assertEquals(app.getString(R.string.i18n_lang_code), rating.lang());
        assertEquals(DeviceInfo.getUserId(app), rating.clientId());
        // The server took it, so the screen closes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRatingTheServerCannotTakeShowsTheError() throws Exception {
        I18nRatingActivity activity = open().get();
        AlertDialog dialog = ratingDialog(activity);
        // The server is stopped after the dialog is shown but before sending, so the post fails to
        // connect.
        server.stop();
        ((RatingBar) dialog.findViewById(R.id.dialogI18nRatingRatingBar)).setRating(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String message = app.getString(R.string.error_posting_rating_message_message);
        TextView shown = null;
        // Loops until the latest dialog's message view shows the error text. Until then, shown may
        // be null or hold other text.
        for (int i = 0; i < 100 && (shown == null || !message.contentEquals(shown.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        }
        assertEquals(message, shown.getText().toString());
    }

    @Test
    public void neverAskAgainIsRemembered() {
        I18nRatingActivity activity = open().get();
        // The neutral button is the never-ask-again choice, and it neither posts a rating nor
        // waits for one.
        ratingDialog(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of 0 makes a missing key fail the check, so -1 must really have been
        // written.
        assertEquals(-1L, app.getSharedPreferences("I18nRatingUtils", Context.MODE_PRIVATE)
                .getLong("I18nRatingUtils_first_run", 0L));
        assertTrue(activity.isFinishing());
        assertTrue(server.ratings().isEmpty());
    }
}
