/*
 * Opens Display or FullDisplay directly with the extras a row tap sends, then drives their buttons
 * and checks the intents, downloads, dialogs and toasts that result. Robolectric's DownloadManager
 * only records requests, so finishedDownload marks the newest one done by hand before the players'
 * polling or the completion broadcast is checked. Storage permission starts ungranted; tests that
 * save call grantStorage before opening a player.
 */
package com.zendaren.bhojpurivideosongstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/** Display and FullDisplay, opened with the extras that a row tap on HomePage hands them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String VIDEO = "http://localhost/1.mp4";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startTheApp() throws Exception {
        // Cleared before HomePage runs, so no root from an earlier test's storage folder is left
        // over.
        forgetFileProviderRoots();
        // HomePage, the app's start, sets up the image loader that the players use.
        Robolectric.setupActivity(HomePage.class);
    }

    /** FileProvider keeps the first storage root it sees, while each test has its own. */
    static void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static cache by its field name. If that name changes,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * setup runs create, start and resume, so the returned activity has already read the same
     * extras that ClipAdepater puts on a row tap.
     */
    private <T extends Activity> T open(Class<T> player) {
        Intent intent = new Intent(app, player)
                .putExtra("Image", "http://localhost/1.png")
                .putExtra("Video", VIDEO)
                .putExtra("Title", "First");
        return Robolectric.buildActivity(player, intent).setup().get();
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the button of exactly that text under root: a screen's or a dialog's window. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText matches substrings regardless of case, so this exact,
            // case-sensitive comparison picks the one intended button.
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                view.performClick();
                // Runs posted main-thread work so the click's effects, such as a dialog or a
                // started activity, exist before the test checks them.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no button " + text);
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Lets the players' polling thread see the download end. */
    private DownloadManager.Request finishedDownload() {
        // The newest request sits at index count minus one; each tap in these tests queues at most
        // one request before this call.
        DownloadManager.Request request = downloads().getRequest(downloads().getRequestCount() - 1);
        // Equal total and downloaded sizes together with a successful status are what a query
        // reports for a finished download.
        shadowOf(request).setTotalSize(100);
        shadowOf(request).setBytesSoFar(100);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        return request;
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String savedPath(String name) {
        return Environment.getExternalStorageDirectory().getPath() + "/Punjabi Video Status/" + name;
    }

    /** The content URI that the saved_clips FileProvider gives a file in the saved folder. */
    private Uri sharedUri(String name) {
        // clips is the path name under which the provider maps the saved folder;
        // MyCreationActivityTest expects the same form.
        return Uri.parse("content://" + app.getPackageName() + ".fileprovider/clips/" + name);
    }

    private static Uri sharedStream(Intent started) {
        // A chooser wraps the real send intent in EXTRA_INTENT, while a direct send is the intent
        // itself; either way the file URI is in EXTRA_STREAM.
        Intent sent = Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        return sent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void showsTheTitleAndThumbnailAndStreamsTheVideo() {
        Display display = open(Display.class);

        assertEquals("First", ((TextView) display.findViewById(R.id.Titale)).getText().toString());
        assertEquals(View.VISIBLE, display.findViewById(R.id.Frame).getVisibility());
        ShadowVideoView video = shadowOf((VideoView) display.findViewById(R.id.Display));
        assertEquals(VIDEO, video.getVideoPath());
        // START as the last state shows that playback was started, not merely that a path was set.
        assertEquals(ShadowVideoView.START, video.getPrevVideoState());
    }

    @Test
    public void saveWithoutStoragePermissionOnlyAsksForIt() {
        Display display = open(Display.class);

        tap(display, "Save");

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(display).getLastRequestedPermission().requestedPermissions[0]);
        // Asking for permission alone must not start a download.
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void saveDownloadsTheClipAndSharesItWhenComplete() {
        grantStorage();
        Display display = open(Display.class);

        tap(display, "Save");

        DownloadManager.Request request = finishedDownload();
        assertEquals(Uri.parse(VIDEO), shadowOf(request).getUri());
        assertEquals(savedPath("First.mp4"), shadowOf(request).getDestination().getPath());
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());

        // Sends the completion broadcast with the newest request's id. The player must then hide
        // its progress dialog, show a toast and offer to share the file.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloads().getRequestCount() - 1L));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(hud.isShowing());
        assertEquals("First Download Complete", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(sharedUri("First.mp4"), sharedStream(chooser));
    }

    @Test
    public void shareStartsADownloadThenSendsTheSavedFile() {
        grantStorage();
        Display display = open(Display.class);

        tap(display, "Share");
        // The first Share only starts the download; no chooser may open until the file exists.
        assertEquals(1, downloads().getRequestCount());
        finishedDownload();
        assertNull(shadowOf(display).getNextStartedActivity());

        // Once the download has finished, a second Share sends the file without downloading again,
        // which the final request count of 1 confirms.
        tap(display, "Share");
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(sharedUri("First.mp4"), sharedStream(chooser));

        // This button targets a single app by package and shares the same URI.
        tap(display, "WhatsApp");
        Intent whatsApp = shadowOf(display).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(sharedUri("First.mp4"), sharedStream(whatsApp));
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void theRateDialogButtonsOpenTheStoreHomeAndDeveloperPage() {
        Display display = open(Display.class);
        // Home opens the rate dialog instead of leaving; all three buttons are then tapped on that
        // one dialog window.
        display.findViewById(R.id.Home).performClick();
        View rate = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        tap(rate, "RATE");
        // RATE opens the store page for this app's own package.
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(display).getNextStartedActivity().getDataString());
        tap(rate, "LATER");
        assertEquals(HomePage.class.getName(),
                shadowOf(display).getNextStartedActivity().getComponent().getClassName());
        // More App opens the developer's page on the web store.
        tap(rate, "More App");
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                shadowOf(display).getNextStartedActivity().getDataString());
    }

    @Test
    public void myCreationButtonOpensMyCreationAndBackLeaves() {
        Display display = open(Display.class);

        tap(display, "My Creation");
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(display).getNextStartedActivity().getComponent().getClassName());

        tap(display, "Back");
        // Back finishes the player instead of starting another screen.
        assertTrue(display.isFinishing());
    }

    @Test
    public void bannerAndNativeAdAreShownThroughTheAdsStandIn() {
        Display display = open(Display.class);

        // Child 0 of the container is the banner and child 1 is the native ad view, which holds
        // the ad choices view.
        ViewGroup ads = (ViewGroup) display.findViewById(R.id.native_ad_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        ViewGroup choices = (ViewGroup) ads.getChildAt(1).findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void fullDisplaySavesAndSharesUnderATimeStampedName() {
        grantStorage();
        FullDisplay full = open(FullDisplay.class);

        tap(full, "Save");

        String saved = shadowOf(finishedDownload()).getDestination().getPath();
        // FullDisplay adds eight digits, an underscore and six digits after the title, so saves of
        // the same title only share a name if they happen in the same second.
        assertTrue(saved, saved.matches(savedPath("First") + "\\d{8}_\\d{6}\\.mp4"));
        tap(full, "Share");
        // Share must send exactly the timestamped file that Save produced, so the player has to
        // keep that name.
        assertEquals(sharedUri(new File(saved).getName()), sharedStream(shadowOf(full).getNextStartedActivity()));
    }
}
