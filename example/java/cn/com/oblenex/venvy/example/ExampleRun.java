/*
 * Drives a scripted viewing session of HostActivity under Robolectric. It starts the content
 * server on example/data, registers a 20 s video with ShadowMediaPlayer, builds the activity,
 * fires the surface callbacks by hand and turns the chat bubbles on. It then advances the main
 * looper 250 ms at a time until the video ends. After each step, look() walks the view tree and
 * prints what changed in the controller time, the tags and the chat bubbles, and it taps the first
 * tag it sees once. The fields lastTime, tagsShown, bubblesShown and tapped hold what has already
 * been printed from one step to the next.
 */
package cn.com.oblenex.venvy.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.util.ResourceUtil;
import cn.com.oblenex.venvy.view.BubbleLayout;
import cn.com.oblenex.venvy.view.TagView;
import stubs.contentserver.ContentServer;

/**
 * The start: runs HostActivity under Robolectric against the content-server stand-in on
 * example/data, with ShadowMediaPlayer playing a 20 s video, and prints what the screen shows as it
 * plays, held sideways as a viewer watches full screen. The viewer taps the first tag that appears and closes its dialog again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ExampleRun {

    /**
     * Video length in ms given to ShadowMediaPlayer; the loop runs 2000 ms past it so playback has
     * time to finish.
     */
    private static final int DURATION = 20000;
    /**
     * Looper time per loop turn; step() covers it in 16 ms frames.
     */
    private static final int STEP = 250;

    private HostActivity activity;
    /**
     * Last printed "current / total" pair; a new line is printed only when it changes, and the
     * empty start value lets the first visible time print.
     */
    private String lastTime = "";
    /**
     * Tags now on screen, with the label printed for them; insertion order makes the "hidden"
     * lines come out in the order the tags appeared.
     */
    private final Map<TagView, String> tagsShown = new LinkedHashMap<>();
    /**
     * Titles already announced, so each title prints once even when a row view is reused or the
     * same text comes again.
     */
    private final List<String> bubblesShown = new ArrayList<>();
    /**
     * Latches after the first tag tap, so only one tag is tapped in the whole run.
     */
    private boolean tapped;

    @Test
    public void run() throws Exception {
        // frames come every 16 ms, as on a device, so the chat list's endless auto scroll advances
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        // Stopped in the finally block, even when a step throws.
        ContentServer server = ContentServer.start(new File("example/data"));
        try {
            // Must be registered before the activity is built, because HostActivity sets this url
            // in onPostCreate during setup(); 300 is the preparation delay in ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HostActivity.VIDEO_URL),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 300));
            // setup() runs create, start, postCreate and resume, so the fragment exists and has
            // the video url on return.
            activity = Robolectric.buildActivity(HostActivity.class).setup().get();
            JjVideoView video = (JjVideoView) activity.findViewById(ResourceUtil.getId(activity, "video"));
            say("host started, playing " + HostActivity.VIDEO_URL);
            createSurface(video);
            video.onOpenCloudbubble();
            say("viewer turns the chat bubbles on");
            // The loading layout; the first step where it is no longer VISIBLE counts as the
            // moment the video opened.
            View progress = activity.findViewById(ResourceUtil.getId(activity, "sdk_ijk_progress_bar_layout"));
            boolean opened = false;
            // With DURATION 20000 and STEP 250, t runs 0, 250, … 22000, which is at most 89 turns.
            for (int t = 0; t <= DURATION + 2000; t += STEP) {
                step();
                if (!opened && progress.getVisibility() != View.VISIBLE) {
                    opened = true;
                    say("opened: duration " + video.getDuration() + " ms");
                }
                look(video);
                // t counts looper time, not the player position; 8000 is the 33rd turn.
                if (t == 8000) {
                    say("viewer taps the video");
                    tap(video);
                }
                // The opened guard keeps a player that is not yet prepared (not playing, position
                // and duration not yet set) from ending the loop at once.
                if (!video.isPlaying() && opened && video.getCurrentPosition() >= video.getDuration()) {
                    say("end of the video");
                    break;
                }
            }
        } finally {
            // Printed before stop() so the request log is still available.
            say("content server saw: " + server.requests());
            server.stop();
        }
    }

    /**
     * Called once per step; it prints only changes since the last call, then taps the first
     * visible tag if none has been tapped yet.
     */
    private void look(JjVideoView video) throws Exception {
        TextView current = (TextView) activity.findViewById(ResourceUtil.getId(activity, "sdk_media_controller_time_current"));
        TextView total = (TextView) activity.findViewById(ResourceUtil.getId(activity, "sdk_media_controller_time_total"));
        // The time is printed only while the controller's time view is shown; total is read
        // alongside current and is expected to exist with it.
        if (current != null && current.isShown() && !(current.getText() + " / " + total.getText()).equals(lastTime)) {
            lastTime = current.getText() + " / " + total.getText();
            say("controller: " + lastTime);
        }
        List<TagView> tags = new ArrayList<>();
        List<BubbleLayout> bubbles = new ArrayList<>();
        collect(video, tags, bubbles);
        for (TagView tag : tags) {
            if (!tagsShown.containsKey(tag)) {
                tagsShown.put(tag, "tag " + tag.getTagMsg().get_id() + " \"" + tag.getTagMsg().getTitle() + "\" (type " + tag.getType() + ")");
                say(tagsShown.get(tag) + " shown");
            }
        }
        // Iterates over a copy, because removing from tagsShown inside a loop over its own key set
        // would throw ConcurrentModificationException.
        for (TagView tag : new ArrayList<>(tagsShown.keySet())) {
            if (!tags.contains(tag)) {
                say(tagsShown.remove(tag) + " hidden");
            }
        }
        for (BubbleLayout bubble : bubbles) {
            // 501 is the id BubbleLayout gives its text view.
            String title = String.valueOf(((TextView) bubble.findViewById(501)).getText());
            if (!bubblesShown.contains(title)) {
                bubblesShown.add(title);
                say("chat bubble shown: \"" + title + "\"");
            }
        }
        // tags.get(0) is the first shown tag in the depth-first order that collect() uses.
        if (!tapped && !tags.isEmpty()) {
            tapped = true;
            tapTag(tags.get(0));
        }
    }

    /** A viewer taps the tag: its dg dialog opens, is read, and closed again. */
    private void tapTag(TagView tag) throws Exception {
        say("viewer taps " + tagsShown.get(tag));
        // Clicks only the first child that has a click listener; if no child has one, nothing is
        // clicked and the wait below ends in "no dialog opened".
        for (int i = 0; i < tag.getChildCount(); i++) {
            if (tag.getChildAt(i).hasOnClickListeners()) {
                tag.getChildAt(i).performClick();
                break;
            }
        }
        Dialog dialog = null;
        // Waits at most 200 rounds, about 5 s of real sleep and 3.2 s of looper time; the sleep
        // lets other threads' answers arrive, and idleFor delivers them on the main looper.
        for (int i = 0; i < 200 && (dialog == null || !dialog.isShowing()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            dialog = ShadowDialog.getLatestDialog();
        }
        if (dialog == null || !dialog.isShowing()) {
            say("no dialog opened");
            return;
        }
        say("dg dialog opened: title \"" + text(dialog, "video_sdk_dg_title") + "\", description \""
                + text(dialog, "video_sdk_dg_des") + "\", link \"" + text(dialog, "video_sdk_dg_link") + "\"");
        // Lets one step run while the dialog is up, before it is closed.
        step();
        dialog.findViewById(ResourceUtil.getId(activity, "video_sdk_dg_close")).performClick();
        step();
        say("dg dialog closed, playing again: " + ((JjVideoView) activity.findViewById(ResourceUtil.getId(activity, "video"))).isPlaying());
    }

    /** A single tap in the middle of the view (the video, or a button on it). */
    public static void tap(View video) {
        int[] at = new int[2];
        video.getLocationInWindow(at);
        float x = at[0] + video.getWidth() / 2f;
        float y = at[1] + video.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        video.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        video.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns "" when the id is missing or is not a TextView, so the dialog line still prints.
     */
    private String text(Dialog dialog, String id) {
        View view = dialog.findViewById(ResourceUtil.getId(activity, id));
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }

    /**
     * Depth-first search: a shown TagView or BubbleLayout is recorded and not searched further,
     * while a hidden one that is a ViewGroup falls through to the last branch and its children are
     * searched.
     */
    private static void collect(View view, List<TagView> tags, List<BubbleLayout> bubbles) {
        if (view instanceof TagView && view.isShown()) {
            tags.add((TagView) view);
        } else if (view instanceof BubbleLayout && view.isShown()) {
            bubbles.add((BubbleLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tags, bubbles);
            }
        }
    }

    /** The window creates the player's surface. */
    public static void createSurface(ViewGroup video) {
        // Searches only direct children; the callback list is copied in case a callback adds or
        // removes callbacks while it runs, and surfaceChanged gets format 0 and the video's size.
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) video.getChildAt(i)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
                holder.emitSurfaceChanged(0, video.getWidth(), video.getHeight());
            }
        }
    }

    /** Plays on: the main looper runs STEP ms of the video, and the content server's answers arrive. */
    public static void step() throws InterruptedException {
        // The real 20 ms sleep gives other threads (the content server's answers) time first; the
        // loop then idles 16 frames (t = 0…240), i.e. 256 ms of looper time per step.
        Thread.sleep(20);
        for (int t = 0; t < STEP; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void say(String line) {
        // The prefix marks these lines in the run's output.
        System.out.println("[example] " + line);
    }
}
