/*
 * Exercises the video view the way a host would under Robolectric. Before each test, a content
 * server is started over example/data and 20-second ShadowMediaPlayer media is registered for the
 * demo and quality urls. Every player the shadow creates is kept in creation order. A test sets a
 * url and fires the surface callbacks by hand. It then drives the main looper in one of two ways:
 * play advances virtual time, so media positions move, and until polls in real time for server
 * answers without moving that clock. Assertions check the listener events collected in heard, the
 * server request counts, the overlay layers and the controller state.
 */
package cn.com.oblenex.venvy.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.oblenex.venvy.adapter.StringListAdapter;
import cn.com.oblenex.venvy.example.ExampleRun;
import cn.com.oblenex.venvy.listscroll.TouchSelectLayout;
import cn.com.oblenex.venvy.param.JjMediaContoller;
import cn.com.oblenex.venvy.param.JjVideoRelativeLayout;
import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.param.VideoJjMediaContoller;
import cn.com.oblenex.venvy.util.DisplayUtil;
import cn.com.oblenex.venvy.util.ResourceUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.contentserver.ContentServer;

/**
 * The player as a host uses it: a JjVideoView given a url, over the content-server stand-in and
 * ShadowMediaPlayer. The view is laid out by hand, not attached: attached, the chat list's endless
 * scroll would ask for a frame at every step of the clock.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The url most tests open; setUp gives it 20000 ms of media, and some tests re-register it
     * with scheduled underruns or errors.
     */
    private static final String DEMO = "http://media.example/demo.mp4";
    /**
     * Quality variants are this prefix plus a suffix: setUp registers 1080, 720, 480_0, 480 and
     * 240, and one test adds gone.mp4 with an exception.
     */
    private static final String MEDIA = "http://media.example/demo_";

    /**
     * Records each request as a "METHOD path" string, which count() tallies by exact match.
     */
    private ContentServer server;
    private Activity activity;
    private JjVideoView video;
    /**
     * Filled in creation order by the create listener, so get(0) is the first player the view
     * built and get(1) the next one after a quality switch or reset.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Listener events as strings; the synchronized wrapper lets adds and the test's reads come
     * from different threads without corrupting the list.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        // Answers from files under example/data and is stopped in tearDown.
        server = ContentServer.start(new File("example/data"));
        for (String url : new String[]{DEMO, MEDIA + "1080.mp4", MEDIA + "720.mp4", MEDIA + "480_0.mp4", MEDIA + "480.mp4", MEDIA + "240.mp4"}) {
            // MediaInfo(duration 20000, preparation delay 0): prepare finishes as soon as the
            // looper runs, and a later addMediaInfo for the same url replaces this entry.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
        // Registered before any view is built, so no player is created without landing in players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        video = newVideo();
    }

    @After
    public void tearDown() {
        // A test may replace video with a second view; only the current one is stopped here.
        video.stopPlayback();
        server.stop();
    }

    /**
     * Each call builds a separate detached view on the same activity, sized 640x360; the
     * registration test uses extra ones to trigger further video POSTs.
     */
    private JjVideoView newVideo() {
        JjVideoView view = new JjVideoView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(640, 360));
        layout(view, 640, 360);
        return view;
    }

    private static void layout(View view, int width, int height) {
        // Forces a fresh measure: without requestLayout, View.measure may reuse its cached result
        // when the specs match the last call.
        view.requestLayout();
        // EXACTLY specs pin the size to width and height whatever the layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The render surface comes, as the window would create it. */
    private void surface() {
        // A detached view gets no surface from a window, so every SurfaceView child's registered
        // callbacks are invoked directly with a 640x360 size.
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof SurfaceView) {
                SurfaceHolder holder = ((SurfaceView) video.getChildAt(i)).getHolder();
                // The callbacks are copied first, so a callback that adds or removes callbacks
                // while it runs doesn't break the iteration.
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) video.getChildAt(i)).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, 0, 640, 360);
                }
            }
        }
    }

    /**
     * The url is set before the surface exists; opensOnceTheSurfaceExistsAndPlays shows nothing
     * opens until surface() runs.
     */
    private void open(String url) throws InterruptedException {
        video.setResourceVideo(url);
        surface();
        until(video::isPlaying);
    }

    private static void play(long ms) {
        // Advances the looper's virtual clock by ms, running tasks due along the way; play(0) only
        // runs what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Runs anything posted by the tasks just run that is due now.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper (where the server's answers and the show ticks land) until done. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, 10 s, because the looper clock does not move here;
        // media positions only advance through play.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Gives other threads, such as the server's, time to deliver before the next idle.
            Thread.sleep(20);
        }
    }

    private int count(String request) {
        return Collections.frequency(server.requests(), request);
    }

    private ViewGroup layer(int id) {
        // The cast assumes the view with this id is a ViewGroup; the tests use it for the tag
        // layers 800 and 900.
        return (ViewGroup) video.findViewById(id);
    }

    @Test
    public void opensOnceTheSurfaceExistsAndPlays() throws Exception {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(20000, 0);
        // The underrun starts at 12000 ms of media and lasts 500 ms; this entry replaces the one
        // from setUp.
        info.scheduleBufferUnderrunAtOffset(12000, 500);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DEMO), info);
        View buffering = new View(activity);
        JjMediaContoller controller = new JjMediaContoller(activity);
        video.setMediaBufferingView(buffering);
        video.setOnJjOpenStart(text -> heard.add("start " + text));
        video.setOnJjOpenSuccess(() -> heard.add("success"));
        video.setOnJjCompletionListener(() -> heard.add("completion"));
        video.setOnJjBufferStart(() -> heard.add("buffer start"));
        video.setOnJjBufferComplete(() -> heard.add("buffer end"));
        // Set before the url, so playback begins at 3000 rather than 0, as the later position
        // check shows.
        video.setVideoJjSeekToTime(3000);
        video.setResourceVideo(DEMO);
        video.setMediaController(controller);
        // With no surface yet, 100 ms of looper time brings no callback and creates no player.
        play(100);
        assertTrue(heard.isEmpty());
        assertTrue(players.isEmpty());

        surface();
        // play(0) is enough: the preparation delay is 0, so opening and starting finish on the
        // tasks already posted.
        play(0);
        assertEquals(List.of("start Opening the video…", "success"), heard);
        assertTrue(video.isPlaying());
        assertEquals(20000, video.getDuration());
        assertEquals(3000, video.getCurrentPosition());
        play(1000);
        // 3000 start plus 1000 ms of clock gives 4000.
        assertEquals(4000, video.getCurrentPosition());

        video.pause();
        play(1000);
        assertFalse(video.isPlaying());
        // Paused, the position holds at 4000 through another second.
        assertEquals(4000, video.getCurrentPosition());
        video.resume();
        assertTrue(video.isPlaying());
        video.seekTo(10000);
        play(1000);
        // 10000 after the seek plus 1000 ms gives 11000.
        assertEquals(11000, video.getCurrentPosition());

        // The clock now reaches media time 12200, inside the underrun (12000 to 12500), so the
        // buffering view shows; the next second passes its end and hides it.
        play(1200);
        assertEquals(View.VISIBLE, buffering.getVisibility());
        play(1000);
        assertEquals(View.GONE, buffering.getVisibility());
        // Entries 0 and 1 are the start and success events, so the buffer events sit at 2 and 3.
        assertEquals(List.of("buffer start", "buffer end"), heard.subList(2, 4));

        assertEquals(View.GONE, controller.getChildAt(0).getVisibility());
        // 10000 ms more carries the media past its 20000 ms end, so completion fires and the
        // controller's first child turns visible.
        play(10000);
        assertEquals("completion", heard.get(4));
        assertEquals(View.VISIBLE, controller.getChildAt(0).getVisibility());

        video.stopPlayback();
        // END is the shadow state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertFalse(video.isPlaying());
    }

    @Test
    public void openAndPlaybackFailuresReachOnJjOpenFailed() throws Exception {
        String gone = MEDIA + "gone.mp4";
        // setDataSource on this url throws the IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("gone"));
        video.setOnJjOpenFailedListener((what, extra) -> heard.add(what + "/" + extra));
        video.setResourceVideo(gone);
        surface();
        // Reported during surface() itself, with no looper run, as what 1 and extra 0.
        assertEquals(List.of("1/0"), heard);
        assertFalse(video.isPlaying());

        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(20000, 0);
        // scheduleErrorAtOffset(offset 1000, what 100, extra 7): the what and extra values reach
        // the host unchanged as "100/7".
        info.scheduleErrorAtOffset(1000, 100, 7);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DEMO), info);
        open(DEMO);
        play(1500);
        assertEquals(List.of("1/0", "100/7"), heard);
        video.start();
        // start() after the playback error does not resume playing.
        assertFalse(video.isPlaying());
    }

    @Test
    public void registersTheVideoThenFetchesTagsAndBubblesAndReportsTheView() throws Exception {
        // Only the url is set, with no surface: registration and the fetches go out without one.
        video.setResourceVideo(DEMO);
        // The three requests go out in parallel, so they may arrive in any order.
        until(() -> count("POST /api/tracks/viewVideo") == 1 && count("GET /api/tags") == 1
                && count("GET /api/bubbles/v2/") == 1);
        assertEquals(1, count("POST /api/videos"));

        // 103 and 104 resend three times (103 with the time page's clock), 500 twice.
        int[][] cases = {{103, 4}, {104, 4}, {500, 3}};
        for (int[] c : cases) {
            // Counts build up across rounds, so each round measures from its own starting count.
            int before = count("POST /api/videos");
            server.failNextVideoPosts(c[0], c[1]);
            // A new view for each round makes a new registration against the armed failure.
            newVideo().setResourceVideo(DEMO);
            until(() -> count("POST /api/videos") == before + c[1]);
            // After the expected count is reached, 300 ms of wall time and one more idle check
            // that no further resend arrives.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(before + c[1], count("POST /api/videos"));
        }
        assertEquals(3, count("GET /"));
        // The failing rounds add no tag fetch, so the count stays at the first view's one.
        assertEquals(1, count("GET /api/tags"));
    }

    @Test
    public void tagsShowAtTheirTimesAndLeave() throws Exception {
        // Both layers are looked up before open and read as shown (800) and hidden (900)
        // throughout.
        ViewGroup shown = layer(800);
        ViewGroup hidden = layer(900);
        open(DEMO);
        until(() -> count("GET /api/tags") == 1);
        play(1500);
        until(() -> shown.getChildCount() == 1);
        View t1 = shown.getChildAt(0);
        ViewGroup.MarginLayoutParams at = (ViewGroup.MarginLayoutParams) t1.getLayoutParams();
        // A tag's margins are its anchor in view pixels less 6 dp; the multi-anchor case below
        // works it through: 0.50 × 640 = 320.
        assertEquals(64 - DisplayUtil.dip2px(activity, 6), at.leftMargin);
        assertEquals(72 - DisplayUtil.dip2px(activity, 6), at.topMargin);
        until(() -> count("POST /api/tracks/showTag") == 1);

        play(3000);
        // At media time 4500 a second tag joins the first.
        until(() -> shown.getChildCount() == 2);
        play(2000);
        // By 6500 the first tag has left, leaving one different view.
        until(() -> shown.getChildCount() == 1 && shown.getChildAt(0) != t1);
        play(4000);
        // By 10500 one tag sits in the hidden layer and one in the shown layer.
        until(() -> hidden.getChildCount() == 1 && shown.getChildCount() == 1);

        // The multi-anchor tag moves to the anchor ahead (0.50, 0.45) and leaves at the last one.
        play(3000);
        // 0.50 of the 640-pixel width is 320, less 6 dp for the margin.
        until(() -> shown.getChildCount() == 1 && ((ViewGroup.MarginLayoutParams) shown.getChildAt(0).getLayoutParams()).leftMargin == 320 - DisplayUtil.dip2px(activity, 6));
        play(4000);
        until(() -> shown.getChildCount() == 0 && hidden.getChildCount() == 0);
        // Each tag that appeared was reported once, five in all.
        assertEquals(5, count("POST /api/tracks/showTag"));
    }

    @Test
    public void tagClickOpensItsDgAndPausesUntilItCloses() throws Exception {
        // Outside-link clicks are recorded as their url.
        video.setOnJjOutsideLinkClick(heard::add);
        open(DEMO);
        until(() -> count("GET /api/tags") == 1);
        play(1500);
        until(() -> layer(800).getChildCount() == 1);
        // Child id 2 of a tag view is its title; clicking it reports clickTag, fetches dg d1,
        // shows the dialog and pauses playback.
        layer(800).getChildAt(0).findViewById(2).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dg = ShadowDialog.getLatestDialog();
        assertEquals(1, count("POST /api/tracks/clickTag"));
        assertEquals(1, count("GET /api/dgs/d1"));
        assertFalse(video.isPlaying());

        dg.findViewById(ResourceUtil.getId(activity, "video_sdk_dg_link")).performClick();
        WebView web = (WebView) dg.findViewById(ResourceUtil.getId(activity, "video_sdk_webview"));
        // The dialog's link loads its page in the dialog's own WebView.
        assertEquals("http://api-server.example/files/page.html", shadowOf(web).getLastLoadedUrl());
        until(() -> count("POST /api/tracks/clickLink") == 1);
        dg.dismiss();
        // Dismissing the dialog lets playback resume once the looper runs.
        play(0);
        assertTrue(video.isPlaying());

        // The app link of the auto-hidden tag at 10 s goes to the host as http.
        video.seekTo(10500);
        play(0);
        until(() -> layer(900).getChildCount() == 1);
        // Child id 1 is the tag's icon or picture, whose click here goes to the host listener.
        layer(900).getChildAt(0).findViewById(1).performClick();
        until(() -> heard.size() == 1);
        assertEquals("http://shop.example/item/42", heard.get(0));
        assertEquals(1, count("GET /api/dgs/d4"));
    }

    @Test
    public void chatBubblesShowForThreeSecondsAndSendingPostsOne() throws Exception {
        // A lambda rather than a stored count, because the adapter is read afresh at every poll.
        ListAdapterCount chat = () -> ((TouchSelectLayout) video.findViewById(300)).getListView().getAdapter().getCount();
        open(DEMO);
        until(() -> count("GET /api/bubbles/v2/") == 1);
        play(2500);
        // The first bubble appears by media time 2500.
        until(() -> chat.get() == 1);
        play(3000);
        // Three seconds later, at 5500, it has left.
        until(() -> chat.get() == 0);
        play(1000);
        // Another arrives by 6500.
        until(() -> chat.get() == 1);

        View chatLayer = video.findViewById(1000);
        // Opening and closing the cloud bubble toggles view 1000 between VISIBLE and INVISIBLE.
        video.onOpenCloudbubble();
        assertEquals(View.VISIBLE, chatLayer.getVisibility());
        video.onCloseCloudbubble();
        assertEquals(View.INVISIBLE, chatLayer.getVisibility());

        EditText input = (EditText) video.findViewById(200);
        input.setText("Hello there");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The bubble is posted with time 6500, the media position after 2500 + 3000 + 1000 ms of
        // clock.
        until(() -> bubbles().contains("\"title\":\"Hello there\",\"time\":\"6500\""));
        assertEquals(1, count("POST /api/bubbles"));
    }

    interface ListAdapterCount {
        int get();
    }

    private static String bubbles() {
        // Wraps the IOException in an AssertionError so the helper can run inside a
        // BooleanSupplier, which may not throw checked exceptions.
        try {
            return new String(new URL("http://api-server.example/api/bubbles/v2/?v=v100").openStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The view plays type 4 under the given quality controller; answers the controller's quality label. */
    private TextView typeFour(VideoJjMediaContoller controller) {
        // The type is set before the controller is attached, and the label is found by resource
        // name inside the controller.
        video.setVideoJjType(4);
        video.setMediaController(controller);
        return (TextView) controller.findViewById(ResourceUtil.getId(activity, "sdk_media_controller_video_mass"));
    }

    @Test
    public void typeFourPlaysAPickedQualityAndSwitchesFromTheSamePosition() throws Exception {
        TextView label = typeFour(new VideoJjMediaContoller(activity, true));
        open(DEMO);
        // By default the highest quality is picked first: 1080.
        assertEquals(MEDIA + "1080.mp4", players.get(0).getSourceUri().toString());
        assertEquals("1080P", label.getText().toString());
        play(5000);
        // Index 1 in the high-to-low list is 720; a second player opens it and resumes at the old
        // position, 5000.
        video.setVideoQuality(1);
        until(video::isPlaying);
        assertEquals(MEDIA + "720.mp4", players.get(1).getSourceUri().toString());
        assertEquals(5000, video.getCurrentPosition());

        // The net-source answer (600), low to high.
        video.stopPlayback();
        video = newVideo();
        // Low to high, the first pick from the net-source answer is 480.
        video.setVideoQualityHighToLow(false);
        label = typeFour(new VideoJjMediaContoller(activity, true));
        open("http://api-server.example/files/netsource.json");
        // The third player of the test, after the 1080 and 720 ones.
        assertEquals(MEDIA + "480.mp4", players.get(2).getSourceUri().toString());
        assertEquals("480P", label.getText().toString());
    }

    @Test
    public void typeFourWithNoQualityToPlayTellsTheHost() throws Exception {
        video.setOnJjOpenFailedListener((what, extra) -> heard.add(what + "/" + extra));
        video.setVideoJjType(4);
        // The surface exists before either url is set, so neither failure comes from a missing
        // surface.
        surface();
        // the parse answer refuses the url; a net-source file names no quality
        video.setResourceVideo("http://media.example/unknown.mp4");
        until(() -> heard.size() == 1);
        video.setResourceVideo("http://api-server.example/videos.json");
        until(() -> heard.size() == 2);
        assertEquals(List.of("0/0", "0/0"), heard);
        // Neither failed url created a player.
        assertTrue(players.isEmpty());
    }

    @Test
    public void aResetPlayerPlaysTheNextTypeFourVideoAndListsItsQualities() throws Exception {
        VideoJjMediaContoller controller = new VideoJjMediaContoller(activity, true);
        TextView label = typeFour(controller);
        open(DEMO);
        assertEquals(MEDIA + "1080.mp4", players.get(0).getSourceUri().toString());
        // The list lists the 1080, 720, 480 and 240 variants from the parse answer, in that order.
        assertEquals(List.of("1080P", "720P", "480P", "240P"), qualities(controller));

        // After a reset, the next url replaces both the player and the quality list.
        video.setVideoJjResetState();
        video.setResourceVideo("http://api-server.example/files/netsource.json");
        until(() -> players.size() == 2 && video.isPlaying());
        assertEquals(MEDIA + "720.mp4", players.get(1).getSourceUri().toString());
        // The first player has been released, and the list now holds only the net-source file's
        // two qualities, with 720 picked first.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(List.of("720P", "480P"), qualities(controller));
        assertEquals("720P", label.getText().toString());
    }

    private static List<String> qualities(VideoJjMediaContoller controller) throws ReflectiveOperationException {
        // Reads the controller's private adapter by reflection; renaming the field breaks this
        // helper.
        Field field = VideoJjMediaContoller.class.getDeclaredField("mQualityAdapter");
        field.setAccessible(true);
        StringListAdapter adapter = (StringListAdapter) field.get(controller);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            list.add(adapter.getItem(i));
        }
        return list;
    }

    @Test
    public void aTapShowsAPlainControllerWhosePauseButtonPausesAndTheNextTapHidesIt() throws Exception {
        JjMediaContoller controller = new JjMediaContoller(activity);
        // Unlike the other tests, this one attaches the view to the activity before tapping.
        activity.setContentView(video);
        video.setMediaController(controller);
        open(DEMO);
        View panel = controller.getChildAt(0);
        assertEquals(View.GONE, panel.getVisibility());
        ExampleRun.tap(video);
        play(0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The pause button pauses playback and leaves the panel shown.
        ExampleRun.tap(controller.findViewById(ResourceUtil.getId(activity, "sdk_media_controller_play_pause")));
        play(0);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A second tap on the video hides the panel again.
        ExampleRun.tap(video);
        play(0);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void scaleSetsTheAspectAndTheLayoutsFillTheScreenInLandscape() {
        View render = null;
        // Keeps the last SurfaceView child as the render view whose measured size is checked.
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof SurfaceView) {
                render = video.getChildAt(i);
            }
        }
        // Indexed by scale: scales 2 and 1 fill the 800x450 box, and scale 0 gives 600x450, the
        // 4:3 width at height 450 (450 × 4 / 3 = 600).
        int[][] sizes = {{800, 450}, {800, 450}, {600, 450}};
        for (int scale = 2; scale >= 0; scale--) {
            video.scale(scale);
            layout(video, 800, 450);
            assertEquals(sizes[scale][0], render.getMeasuredWidth());
            assertEquals(sizes[scale][1], render.getMeasuredHeight());
        }

        for (View view : new View[]{new JjVideoRelativeLayout(activity), new JjVideoView(activity)}) {
            view.setLayoutParams(new ViewGroup.LayoutParams(320, 180));
            layout(view, 320, 180);
            layout(view, 320, 180);
            // In landscape, each layout sets its params to the full screen size; back in portrait,
            // it restores the 320x180 it had.
            RuntimeEnvironment.setQualifiers("+land");
            view.dispatchConfigurationChanged(activity.getResources().getConfiguration());
            assertEquals(DisplayUtil.getScreenWidth(activity), view.getLayoutParams().width);
            assertEquals(DisplayUtil.getScreenHeight(activity), view.getLayoutParams().height);
            RuntimeEnvironment.setQualifiers("+port");
            view.dispatchConfigurationChanged(activity.getResources().getConfiguration());
            assertEquals(320, view.getLayoutParams().width);
            assertEquals(180, view.getLayoutParams().height);
        }
        assertEquals(Configuration.ORIENTATION_PORTRAIT, activity.getResources().getConfiguration().orientation);
    }
}
