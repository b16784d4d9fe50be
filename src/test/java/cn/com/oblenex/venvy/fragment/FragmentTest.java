/*
 * Robolectric tests that run the example HostActivity with its video fragment against a local
 * ContentServer serving example/data, and check how the fragment reacts to opening, buffering,
 * configuration changes, back, calls, keys, tags and outside links. setUp registers fake media
 * info for the host's video URL so ShadowMediaPlayer can prepare it, and collects every
 * MediaPlayer created into players. open attaches a surface and steps the example runner so the
 * video gets prepared and starts; most tests call it first. tearDown stops playback before
 * destroying the activity, then stops the server.
 */
package cn.com.oblenex.venvy.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.com.oblenex.venvy.example.ExampleRun;
import cn.com.oblenex.venvy.example.HostActivity;
import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.util.ResourceUtil;
import stubs.contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentTest {

    private ContentServer server;
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<HostActivity> controller;
    private HostActivity host;

    @Before
    public void setUp() {
        // Frame callbacks run 16 ms after they are posted, a fixed frame rate in virtual time.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        server = ContentServer.start(new File("example/data"));
        // Marks the video URL as playable, with a 20000 ms duration and a 100 ms preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HostActivity.VIDEO_URL), new ShadowMediaPlayer.MediaInfo(20000, 100));
        // Players are kept in creation order, so players.get(0) is the first one the fragment
        // built.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        host = controller.get();
    }

    @After
    public void tearDown() {
        // the player stops, so its tag and chat ticks post nothing into the next test
        if (!host.isDestroyed()) {
            ((JjVideoView) view("video")).stopPlayback();
            controller.destroy();
        }
        server.stop();
    }

    private View view(String id) {
        return host.findViewById(ResourceUtil.getId(host, id));
    }

    private JjVideoView open() throws Exception {
        JjVideoView video = (JjVideoView) view("video");
        // A surface must exist before the player opens; four steps then give preparation and start
        // time to finish.
        ExampleRun.createSurface(video);
        for (int i = 0; i < 4; i++) {
            ExampleRun.step();
        }
        return video;
    }

    private static Configuration turned(Context context, int orientation) {
        // A copy of the current configuration with only the orientation changed; tests pass it to
        // onConfigurationChanged directly rather than rotating the activity.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.orientation = orientation;
        return config;
    }

    @Test
    public void hostSeesOpeningAndBuffering() throws Exception {
        // The host starts with the video fragment selected.
        assertSame(host.videoFragment, host.selectedFragment);
        View progress = view("sdk_ijk_progress_bar_layout");
        // Creating the surface alone starts the opening, which shows the progress layout and its
        // opening text before any step runs.
        ExampleRun.createSurface((ViewGroup) view("video"));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("Opening the video…", ((TextView) view("sdk_ijk_progress_bar_text")).getText().toString());
        open();
        assertEquals(View.GONE, progress.getVisibility());

        // Reads MediaPlayer's private buffering listener by reflection to call it as the player
        // would; the fragment's label must then show the value, 42 here, as a percentage.
        Field listener = MediaPlayer.class.getDeclaredField("mOnBufferingUpdateListener");
        listener.setAccessible(true);
        ((MediaPlayer.OnBufferingUpdateListener) listener.get(players.get(0))).onBufferingUpdate(players.get(0), 42);
        assertEquals("42%", ((TextView) view("sdk_sdk_ijk_load_buffer_text")).getText().toString());
    }

    @Test
    public void typeAndOrientationPickTheControllerLayout() throws Exception {
        open();
        View more = view("sdk_media_controller_video_set_more");
        View seek = view("sdk_media_controller_seek");
        // In portrait the more button is hidden and the seek bar shown; landscape reveals the more
        // button.
        assertEquals(View.GONE, more.getVisibility());
        assertEquals(View.VISIBLE, seek.getVisibility());
        host.videoFragment.onConfigurationChanged(turned(host, Configuration.ORIENTATION_LANDSCAPE));
        assertEquals(View.VISIBLE, more.getVisibility());

        // Type 2 with setType(true) hides the seek bar in both orientations, while the more button
        // still follows the orientation.
        host.videoFragment.setVideoJjType(2);
        host.videoFragment.setType(true);
        assertEquals(View.GONE, seek.getVisibility());
        assertEquals(View.GONE, more.getVisibility());
        host.videoFragment.onConfigurationChanged(turned(host, Configuration.ORIENTATION_LANDSCAPE));
        assertEquals(View.GONE, seek.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void backTurnsTheScreenInLandscapeAndLeavesInPortrait() throws Exception {
        open();
        // Landscape is requested and reported, so back first turns the screen to portrait and
        // returns false instead of leaving.
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        host.videoFragment.onConfigurationChanged(turned(host, Configuration.ORIENTATION_LANDSCAPE));
        assertFalse(host.videoFragment.onBackPressed());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());

        host.videoFragment.onConfigurationChanged(turned(host, Configuration.ORIENTATION_PORTRAIT));
        // Back in portrait finishes the host, and the requested orientation stays portrait.
        host.onBackPressed();
        assertTrue(host.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
    }

    @Test
    public void ringingCallPauses() throws Exception {
        JjVideoView video = open();
        assertTrue(video.isPlaying());
        TelephonyManager telephony = (TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE);
        // Off-hook leaves playback running; only the ringing state pauses it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(video.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(video.isPlaying());
        // a destroyed fragment hears no more calls
        video.stopPlayback();
        controller.destroy();
        // Destroying the fragment must unregister its phone listener, leaving no event flags.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
    }

    /** One key press, as the window hands it on: down, then up. */
    private void press(int code) {
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void aKeyPressActsOnceWhileTheControllerShows() throws Exception {
        JjVideoView video = open();
        AudioManager audio = (AudioManager) host.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 5, so one press must leave it at 6, not 7: the down and the up together
        // act once.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The tap shows the controller, and two steps let it appear before any key is sent.
        ExampleRun.tap(video);
        ExampleRun.step();
        ExampleRun.step();
        assertEquals(View.VISIBLE, view("sdk_media_controller_control").getVisibility());
        press(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Space toggles playback: the first press pauses, the second resumes.
        press(KeyEvent.KEYCODE_SPACE);
        assertFalse(video.isPlaying());
        press(KeyEvent.KEYCODE_SPACE);
        assertTrue(video.isPlaying());
    }

    @Test
    @Config(qualifiers = "land")
    public void autoHiddenTagShowsOnlyWhileTheControllerShows() throws Exception {
        JjVideoView video = open();
        // The seek brings playback to a point where a tag is due; the loop steps until the hidden
        // container gains its first child or eight steps pass.
        video.seekTo(11000);
        ViewGroup hidden = (ViewGroup) video.findViewById(900);
        for (int i = 0; i < 8 && hidden.getChildCount() == 0; i++) {
            ExampleRun.step();
        }
        View t4 = hidden.getChildAt(0);
        // The tag has been added but stays invisible while the controller is hidden.
        assertFalse(t4.isShown());
        ExampleRun.tap(video);
        ExampleRun.step();
        ExampleRun.step();
        assertTrue(view("sdk_media_controller_control").isShown());
        assertTrue(t4.isShown());
        // The second tap hides the controller again.
        ExampleRun.tap(video);
        // the panels slide out before they are gone
        for (int i = 0; i < 8 && view("sdk_media_controller_control").isShown(); i++) {
            ExampleRun.step();
        }
        assertFalse(view("sdk_media_controller_control").isShown());
        // The same tag view stays as the first child, hidden again rather than removed.
        assertSame(t4, hidden.getChildAt(0));
        assertFalse(t4.isShown());
    }

    @Test
    public void appLinkInTheDgReachesTheHost() throws Exception {
        JjVideoView video = open();
        // The tag click leads to the host receiving lastOutsideLink and the server receiving a
        // clickLink POST; both arrive asynchronously, so the loop steps until both are seen or ten
        // seconds of wall-clock time pass.
        video.onTagClick("d4", "t4", 3, -1);
        long deadline = System.currentTimeMillis() + 10000;
        while ((host.lastOutsideLink == null || !server.requests().contains("POST /api/tracks/clickLink")) && System.currentTimeMillis() < deadline) {
            ExampleRun.step();
        }
        assertEquals("http://shop.example/item/42", host.lastOutsideLink);
        assertTrue(server.requests().contains("POST /api/tracks/clickLink"));
    }
}
