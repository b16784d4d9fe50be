/*
 * Robolectric tests that drive VideoJjMediaContoller, and at the end the plain JjMediaContoller,
 * against the Player stub, which only records what the controller asks of it. setUp attaches the
 * controller to a FrameLayout anchor, connects the stub, runs pending looper tasks and takes the
 * current uptime as the base time for synthetic touches. Tests act through clicks, key events,
 * touch drags and picks from the controller's popup lists, then read the controller's fields, its
 * views by resource name and the stub's recorded values. idle advances virtual time for timed
 * hiding and delayed panel changes.
 */
package cn.com.oblenex.venvy.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.oblenex.venvy.controller.MediaController;
import cn.com.oblenex.venvy.util.ResourceUtil;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest {

    /** The player the controller drives. */
    static class Player implements MediaController.MediaPlayerControl {
        boolean playing;
        /**
         * pos and duration are what the controller reads; seek starts at -1 so a test can tell
         * that seekTo was never called, and the duration defaults to 120000 ms, two minutes.
         */
        long pos, duration = 120000, seek = -1;
        /**
         * quality and scale start at -1 for the same reason: -1 means setVideoQuality or scale was
         * never called.
         */
        int buffer, quality = -1;
        float scale = -1;
        public void start() { playing = true; }
        public void pause() { playing = false; }
        public long getDuration() { return duration; }
        public long getCurrentPosition() { return pos; }
        public void seekTo(long p) { seek = p; }
        public boolean isPlaying() { return playing; }
        public int getBufferPercentage() { return buffer; }
        public void setVideoQuality(int q) { quality = q; }
        public void scale(float s) { scale = s; }
    }

    private Activity activity;
    private FrameLayout anchor;
    private final Player player = new Player();
    private VideoJjMediaContoller c;
    /**
     * Event time for synthetic touches; drag moves it forward so each gesture gets later times
     * than the last.
     */
    private long t;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        c = new VideoJjMediaContoller(activity, true);
        c.setAnchorView(anchor);
        c.setMediaPlayer(player);
        // Runs whatever the setup posted, so each test starts from a settled controller.
        idle(0);
        t = SystemClock.uptimeMillis();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View v(String id) {
        return c.findViewById(ResourceUtil.getId(activity, id));
    }

    private String text(String id) {
        return ((TextView) v(id)).getText().toString();
    }

    private int icon(String id) {
        return shadowOf(((ImageView) v(id)).getDrawable()).getCreatedFromResId();
    }

    private int drawable(String name) {
        // The drawable ids of the controller's button states share this name prefix.
        return ResourceUtil.getDrawableId(activity, "venvy_sdk_media_controller_" + name);
    }

    private void key(int code) {
        // Only key-down is sent; the tests expect each down alone to act.
        c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    private void touch(int action, float x, float y) {
        // Both down time and event time are t; the coordinates are in the controller's own frame.
        c.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A drag from (x, y) through the given points, lifted at the last one. */
    private void drag(float x, float y, float... xy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; i < xy.length; i += 2) {
            // Moves are 20 ms apart, and the 1000 ms added after the lift keeps the next gesture
            // well apart in time.
            t += 20;
            touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        // Lifts at the last listed point, so xy needs at least one x, y pair.
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        t += 1000;
    }

    private static void pick(android.widget.PopupWindow popup, int row) {
        ((ListView) popup.getContentView()).performItemClick(null, row, row);
    }

    @Test
    public void showUpdatesProgressAndTimeThenHidesAfterTimeoutButNotUnderAPopup() {
        // 30 s of 120 s with 45% buffered: progress runs to 1000, so 30000 * 1000 / 120000 = 250,
        // and the buffer is 45 * 10 = 450.
        player.pos = 30000;
        player.buffer = 45;
        c.show();
        idle(0);
        assertTrue(c.mShowing);
        assertEquals(View.VISIBLE, c.mMediaController.getVisibility());
        assertEquals(250, c.mProgress.getProgress());
        assertEquals(450, c.mProgress.getSecondaryProgress());
        assertEquals("00:30/02:00", text("sdk_media_controller_time_current") + "/" + text("sdk_media_controller_time_total"));
        // After a second the periodic refresh picks up the new position and the playing state,
        // which swaps the icon to pause.
        player.pos = 61000;
        player.playing = true;
        idle(1000);
        assertEquals("01:01", text("sdk_media_controller_time_current"));
        assertEquals(drawable("pause_bg"), icon("sdk_media_controller_play_pause"));

        // 3100 ms after show the controller counts as hidden, but its view turns GONE only 400 ms
        // later.
        idle(2100);
        assertFalse(c.mShowing);
        idle(400);
        assertEquals(View.GONE, c.mMediaController.getVisibility());

        c.show();
        v("sdk_media_controller_video_set_more").performClick();
        assertTrue(c.mMorePopupWindow.isShowing());
        // hide has no effect while the more popup is open; dismissing the popup is what hides the
        // controller.
        c.hide();
        assertTrue(c.mShowing);
        c.mMorePopupWindow.dismiss();
        assertFalse(c.mShowing);
    }

    @Test
    public void playPauseButtonAndKeysToggleStopOnlyPausesVolumeStepsWhileLocked() {
        // Each toggle also swaps the icon between pause_bg and play_bg.
        v("sdk_media_controller_play_pause").performClick();
        assertTrue(player.playing);
        assertEquals(drawable("pause_bg"), icon("sdk_media_controller_play_pause"));
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(player.playing);
        assertEquals(drawable("play_bg"), icon("sdk_media_controller_play_pause"));
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(player.playing);
        // Stop only pauses: a second stop leaves playback paused instead of toggling it.
        key(KeyEvent.KEYCODE_MEDIA_STOP);
        key(KeyEvent.KEYCODE_MEDIA_STOP);
        assertFalse(player.playing);
        assertEquals(drawable("play_bg"), icon("sdk_media_controller_play_pause"));

        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Volume keys still work while the screen is locked.
        c.lock(true);
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Six of the stream maximum of 15 shows as 40, since 6 * 100 / 15 = 40.
        assertEquals("40", text("sdk_media_controller_tv_volume_percentage"));
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume panel hides on its own within 500 ms.
        idle(500);
        assertEquals(View.GONE, v("sdk_media_controller_operation_volume_brightness").getVisibility());
    }

    @Test
    public void draggingTheSeekBarShowsTheTimeAndSeeksOnRelease() {
        // With a 90 s duration, progress 400 of 1000 is 90000 * 400 / 1000 = 36000 ms, shown as
        // 00:36 in both the popup text and the current time.
        player.duration = 90000;
        c.show();
        idle(0);
        SeekBar.OnSeekBarChangeListener l = shadowOf(c.mProgress).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(c.mProgress);
        assertTrue(c.mDragging);
        c.mProgress.setProgress(400);
        l.onProgressChanged(c.mProgress, 400, true);
        assertEquals("00:36", text("sdk_ijk_show_popup_view"));
        assertEquals("00:36", text("sdk_media_controller_time_current"));
        // The seek is issued only on release, not while the bar moves.
        l.onStopTrackingTouch(c.mProgress);
        assertEquals(36000, player.seek);
        assertFalse(c.mDragging);
    }

    @Test
    public void lockTurnsOffSeekBarAndGesturesAndOtherKeysOnlyShow() {
        // Locking disables the seek bar and the gestures and flashes a status text.
        v("sdk_media_controller_video_lock").performClick();
        assertTrue(c.isLocked());
        assertFalse(c.mProgress.isEnabled());
        assertFalse(c.mGestures.mGestureEnabled);
        assertEquals("Screen locked", text("sdk_ijk_show_popup_view"));
        assertEquals(drawable("lock_bg"), icon("sdk_media_controller_video_lock"));
        // After hide, a play/pause key while locked only shows the controller; playback stays
        // paused.
        c.hide();
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(player.playing);
        assertTrue(c.mShowing);
        // The status text is gone within a second.
        idle(1000);
        assertEquals(View.GONE, v("sdk_ijk_show_popup_view").getVisibility());
        // locking again changes nothing, so no info text
        c.lock(true);
        assertEquals(View.GONE, v("sdk_ijk_show_popup_view").getVisibility());

        v("sdk_media_controller_video_lock").performClick();
        assertTrue(c.mProgress.isEnabled());
        assertTrue(c.mGestures.mGestureEnabled);
        assertEquals("Screen unlocked", text("sdk_ijk_show_popup_view"));
        assertEquals(drawable("unlock_bg"), icon("sdk_media_controller_video_lock"));
    }

    @Test
    public void moreRowsSwitchGesturesAndStateOpensTheDialogPausingPlayback() {
        v("sdk_media_controller_video_set_more").performClick();
        // Row 2 turns gestures off and row 1 back on, and each pick closes the popup.
        pick(c.mMorePopupWindow, 2);
        assertFalse(c.mGestures.mGestureEnabled);
        assertFalse(c.mMorePopupWindow.isShowing());
        assertFalse(c.mPopwindowIsShow);
        pick(c.mMorePopupWindow, 1);
        assertTrue(c.mGestures.mGestureEnabled);

        // Row 0 opens the info dialog and pauses a playing player; dismissing the dialog resumes
        // playback once the looper runs.
        player.playing = true;
        pick(c.mMorePopupWindow, 0);
        assertFalse(player.playing);
        assertTrue(c.mInfoDialog.isShowing());
        c.mInfoDialog.dismiss();
        idle(0);
        assertTrue(player.playing);

        // While locked the more button opens nothing.
        c.lock(true);
        v("sdk_media_controller_video_set_more").performClick();
        assertFalse(c.mMorePopupWindow.isShowing());
    }

    @Test
    public void qualityFillsPopupAndLabelAndPickingCallsSetVideoQuality() {
        String[] q = {"1080P", "720P", "480P", "320P", "240P"};
        // The first list fills the popup, and the label shows the list's first entry.
        c.getVideoQuality(Arrays.asList(q));
        assertEquals("1080P", text("sdk_media_controller_video_mass"));
        v("sdk_media_controller_video_mass").performClick();
        assertTrue(c.mQualityPopupWindow.isShowing());
        // Picking row i calls setVideoQuality(i) and sets the label to q[i], from the last row up
        // to the first.
        for (int i = 4; i >= 0; i--) {
            pick(c.mQualityPopupWindow, i);
            assertEquals(i, player.quality);
            assertEquals(q[i], text("sdk_media_controller_video_mass"));
        }
        assertFalse(c.mQualityPopupWindow.isShowing());
        // a second list empties the popup, a third fills it again
        c.getVideoQuality(Arrays.asList("720P"));
        assertEquals(0, c.mQualityAdapter.getCount());
        c.getVideoQuality(Arrays.asList("720P"));
        assertEquals(1, c.mQualityAdapter.getCount());

        // While locked the quality button opens nothing.
        c.lock(true);
        v("sdk_media_controller_video_mass").performClick();
        assertFalse(c.mQualityPopupWindow.isShowing());
    }

    @Test
    public void scalePicksCallScaleAndSetLabelResetRestoresIt() {
        String[] s = {"Default", "16:9", "4:3"};
        // Rows pass 0, 1 and 2 to scale as floats, and the label shows the picked row's name.
        for (int i = 2; i >= 0; i--) {
            v("sdk_media_controller_scale").performClick();
            assertTrue(c.mScalePopupWindow.isShowing());
            pick(c.mScalePopupWindow, i);
            assertEquals(i, player.scale, 0f);
            assertEquals(s[i], text("sdk_media_controller_scale"));
            assertFalse(c.mScalePopupWindow.isShowing());
        }
        // After picking 16:9, the reset sets the label back to Default.
        pick(c.mScalePopupWindow, 1);
        c.setMediaControllerResetState();
        assertEquals("Default", text("sdk_media_controller_scale"));
    }

    @Test
    public void fullscreenTogglesOrientationBackReturnsToPortraitThenFinishes() {
        // Each click switches between landscape and portrait.
        v("sdk_media_controller_direction").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        v("sdk_media_controller_direction").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // While locked, these two clicks leave the activity in portrait and not finishing.
        c.lock(true);
        v("sdk_media_controller_direction").performClick();
        v("sdk_media_controller_back").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        // Unlocked, back from landscape turns to portrait and back again in portrait finishes.
        c.lock(false);
        v("sdk_media_controller_direction").performClick();
        v("sdk_media_controller_back").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        v("sdk_media_controller_back").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gesturesSetVolumeBrightnessPlanSeekPauseAndToggle() {
        // Gesture sizes are measured against the display: the right side sets volume and the left
        // side brightness.
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // A drag up by a quarter of the height on the right raises the volume by 15 / 4 = 3 steps
        // in integer division, from 2 to 5, with 15 as the stream maximum.
        drag(w * 0.9f, h * 0.8f, w * 0.9f, h * 0.7f, w * 0.9f, h * 0.55f);
        assertEquals(2 + 15 / 4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The same drag on the left sets the window brightness to 0.75, and the panel is hidden
        // again once the finger lifts.
        drag(w * 0.1f, h * 0.8f, w * 0.1f, h * 0.7f, w * 0.1f, h * 0.55f);
        assertEquals(0.75f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.GONE, v("sdk_media_controller_operation_volume_brightness").getVisibility());

        player.pos = 20000;
        player.duration = 100000;
        // On this display 90 px to the right from 20 s seeks to 29 s, and 30 px to the left from
        // 20 s seeks to 17 s, so one second per 10 px.
        drag(w * 0.5f, h * 0.5f, w * 0.5f + 30, h * 0.5f, w * 0.5f + 60, h * 0.5f, w * 0.5f + 90, h * 0.5f);
        assertEquals(29000, player.seek);
        assertEquals(View.GONE, v("sdk_media_controller_plan_layout").getVisibility());
        drag(w * 0.5f, h * 0.5f, w * 0.5f - 30, h * 0.5f);
        assertEquals(17000, player.seek);
        // near the end a forward step jumps to 10 s before it; backward stops at 3 s
        player.pos = 88000;
        drag(w * 0.5f, h * 0.5f, w * 0.5f + 30, h * 0.5f);
        assertEquals(90000, player.seek);
        player.pos = 4000;
        // 60 px back from 4 s would be -2 s by that rate, yet the seek lands at 3 s.
        drag(w * 0.5f, h * 0.5f, w * 0.5f - 30, h * 0.5f, w * 0.5f - 60, h * 0.5f);
        assertEquals(3000, player.seek);

        player.playing = true;
        // Two taps 100 ms apart form a double tap, which pauses playback and shows the controller.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        t += 100;
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertFalse(player.playing);
        assertTrue(c.mShowing);
        idle(400);
        // After 400 ms a single tap toggles the controller off, and playback stays paused.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        idle(400);
        assertFalse(c.mShowing);
        assertFalse(player.playing);
    }

    @Test
    public void liveAndOrientationLayoutsShowAndHideTheirControls() {
        String[] time = {"sdk_media_controller_time_current", "sdk_media_controller_time_total", "sdk_media_controller_seek"};
        String[] side = {"sdk_media_controller_video_set_more", "sdk_media_controller_video_lock", "sdk_media_controller_scale"};
        String quality = "sdk_media_controller_video_mass";
        // Horizontal live hides the time, seek and side controls; vertical live brings back only
        // the side controls, and both turn gestures off. Of these layouts only setVLayout turns
        // gestures back on.
        c.setHliveMediaContoller();
        assertVisibility(View.GONE, time);
        assertVisibility(View.GONE, side);
        assertFalse(c.mGestures.mGestureEnabled);
        c.setVLiveMediaContoller();
        assertVisibility(View.GONE, time);
        assertVisibility(View.VISIBLE, side);
        assertFalse(c.mGestures.mGestureEnabled);
        c.setHLayout();
        assertVisibility(View.GONE, side);
        assertVisibility(View.GONE, quality);
        assertFalse(c.mGestures.mGestureEnabled);
        c.setVLayout();
        assertVisibility(View.VISIBLE, side);
        assertVisibility(View.VISIBLE, quality);
        assertTrue(c.mGestures.mGestureEnabled);
    }

    /**
     * The id is the assertion message, so a failure names the view.
     */
    private void assertVisibility(int visibility, String... ids) {
        for (String id : ids) {
            assertEquals(id, visibility, v(id).getVisibility());
        }
    }

    @Test
    public void jjMediaContollerThatOverridesNothingShowsHidesAndDrivesItsPlayer() {
        // The base controller, with no subclass overrides, still shows, drives the player and
        // hides after its default timeout.
        JjMediaContoller j = new JjMediaContoller(activity);
        j.setAnchorView(anchor);
        j.setMediaPlayer(player);
        j.setFileName("clip");
        player.pos = 60000;
        j.show();
        idle(0);
        assertEquals(View.VISIBLE, j.getChildAt(0).getVisibility());
        assertEquals("01:00", ((TextView) j.findViewById(ResourceUtil.getId(activity, "sdk_media_controller_time_current"))).getText().toString());
        j.findViewById(ResourceUtil.getId(activity, "sdk_media_controller_play_pause")).performClick();
        assertTrue(player.playing);
        SeekBar bar = j.findViewById(ResourceUtil.getId(activity, "sdk_media_controller_seek"));
        // Progress 500 of 1000 on a 120 s clip seeks to 60000 ms.
        bar.setProgress(500);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(60000, player.seek);
        // Hidden once the default 3000 ms have passed.
        idle(3000);
        assertEquals(View.GONE, j.getChildAt(0).getVisibility());
        // show(0) sets no timeout, so the controller is still visible after 10 s, until hide is
        // called.
        j.show(0);
        idle(10000);
        assertEquals(View.VISIBLE, j.getChildAt(0).getVisibility());
        j.hide();
        assertEquals(View.GONE, j.getChildAt(0).getVisibility());
    }
}
