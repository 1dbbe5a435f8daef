/*
 * Runs HomePage against a MockWebServer on BASE_URL's port that answers every category request
 * with two clips, then checks row taps, failures and the offline case. The dispatcher reads two
 * fields, so a test sets them before starting the activity to make one category fail.
 */
package com.zendaren.bhojpurivideosongstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zendaren.bhojpurivideosongstatus.Api.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** The category lists, through the fragments as HomePage hosts them, against a local clip server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
    /**
     * The body sent for every category: two clips under array, so each list that loads must show
     * exactly two rows.
     */
    private static final String TWO_CLIPS = "{\"array\":["
            + "{\"title\":\"First\",\"image\":\"http://localhost/1.png\",\"video\":\"http://localhost/1.mp4\"},"
            + "{\"title\":\"Second\",\"image\":\"http://localhost/2.png\",\"video\":\"http://localhost/2.mp4\"}]}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Status for the All request only; a test sets 500 to make that list fail with an HTTP error.
     */
    private int allStatus = 200;
    /**
     * When true, the Love request's connection is dropped before any response, which is a failure
     * with no status at all.
     */
    private boolean loveDrops;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths arrive URL-encoded, so each space in the requested file name is %20.
                boolean all = request.getPath().equals("/Bhojpuri%20All%20Video.json");
                if (loveDrops && request.getPath().equals("/Bhojpuri%20Love%20Video.json")) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                }
                return new MockResponse().setResponseCode(all ? allStatus : 200).setBody(TWO_CLIPS);
            }
        });
        // Listens on BASE_URL's port, 8080 unless clips.base.url is set, because ApiClient reads
        // its URL once when the class loads. If another process already holds that port, start
        // throws and the test fails in setup.
        server.start(HttpUrl.get(ApiClient.BASE_URL).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for up to 10 seconds and runs main-looper tasks on each pass, so Retrofit callbacks
     * posted to the main thread can run. On timeout it returns quietly and leaves the failure to
     * the assertion that follows.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Waits for the list to fill, then taps its first row and returns the intent it started. */
    private Intent tapFirstRow(HomePage home, int listId) throws InterruptedException {
        final RecyclerView list = (RecyclerView) home.findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list must be measured and laid out, here at 1080 by 1920, before it creates any row
        // views; without this, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aRowOpensTheClipInDisplay() throws Exception {
        HomePage home = Robolectric.setupActivity(HomePage.class);

        Intent started = tapFirstRow(home, R.id.allR);

        assertEquals(Display.class.getName(), started.getComponent().getClassName());
        assertEquals("First", started.getStringExtra("Title"));
        assertEquals("http://localhost/1.png", started.getStringExtra("Image"));
        assertEquals("http://localhost/1.mp4", started.getStringExtra("Video"));
    }

    @Test
    public void aFullScreenRowOpensFullDisplay() throws Exception {
        // Page 5, Full Screen, is selected right after setup because the pager creates fragments
        // only for the current page and its neighbours; without the move, that list never loads.
        HomePage home = Robolectric.setupActivity(HomePage.class);
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(5);

        Intent started = tapFirstRow(home, R.id.FullscreenR);

        assertEquals(FullDisplay.class.getName(), started.getComponent().getClassName());
        assertEquals("First", started.getStringExtra("Title"));
    }

    @Test
    public void anErrorStatusOrADroppedRequestShowsNetworkFailAndClosesTheLoadingView() throws Exception {
        // Only pages 0 and 1, All and Love, exist at start. The HTTP 500 and the dropped
        // connection must each show one NETWORK FAIL toast, so exactly 2 are expected.
        allStatus = 500;
        loveDrops = true;
        HomePage home = Robolectric.setupActivity(HomePage.class);

        waitFor(() -> ShadowToast.shownToastCount() == 2);

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("NETWORK FAIL", ShadowToast.getTextOfLatestToast());
        // A failed list gets no adapter at all, not an empty one.
        assertNull(((RecyclerView) home.findViewById(R.id.allR)).getAdapter());
        assertNull(((RecyclerView) home.findViewById(R.id.loveR)).getAdapter());
        // The loading dialog fragment, tagged LOADING, must be removed on failure too, not only on
        // success.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LOADING"));
    }

    @Test
    public void noNetworkSendsNoRequestAndClosesTheLoadingView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the network states change here; with none connected, the fragments must not send
        // any request.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        HomePage home = Robolectric.setupActivity(HomePage.class);
        // One main-looper pass is enough, since no request goes out that needs waiting for.
        ShadowLooper.idleMainLooper();

        assertEquals(0, server.getRequestCount());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LOADING"));
    }
}
