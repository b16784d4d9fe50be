/*
 * Checks the overlay views on their own, without a player: TagView built from tag JSON run through
 * ResponseParser, and ChatInputView with its bubble list. Each test builds an activity under
 * chosen qualifiers and builds or attaches a view. It then idles the main looper, in 16 ms frame
 * steps wherever frame callbacks are delayed. It checks layout params, source drawable resources,
 * visibility, row state, and the strings the click and send listeners add to heard.
 */
package cn.com.oblenex.venvy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import cn.com.oblenex.venvy.domain.chat.VideoSDKChatData;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagMsg;
import cn.com.oblenex.venvy.listener.ChainVisibilityListener;
import cn.com.oblenex.venvy.listscroll.TouchSelectLayout;
import cn.com.oblenex.venvy.m.ResponseParser;
import cn.com.oblenex.venvy.util.DisplayUtil;
import cn.com.oblenex.venvy.util.ResourceUtil;
import com.nineoldandroids.animation.ValueAnimator;
import stubs.contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    /**
     * Tag clicks are recorded as "dg,id,type,index", and chat listener calls as "prepare" or
     * "send:" plus the text.
     */
    private final List<String> heard = new ArrayList<>();

    // NineOldAndroids keeps its running animations in statics that outlive a test's looper
    @Before
    @After
    public void clearAnimations() {
        ValueAnimator.clearAllAnimations();
    }

    private Activity activity(String qualifiers) {
        // Set before the activity is built, so the activity and its views see that orientation.
        RuntimeEnvironment.setQualifiers(qualifiers);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static VideoSDKTagMsg tag(String cat, String url, String showTitle) {
        // One-tag JSON with ids "t"+cat and "d"+cat, a picture url, width and height fractions 0.2
        // and 0.25, and a marked-up title; the first parsed message is returned.
        return ResponseParser.parseTagBean("{\"status\":0,\"msg\":[{\"_id\":\"t" + cat + "\",\"title\":\"<b>Tag</b>\","
                + "\"dg\":{\"_id\":\"d" + cat + "\",\"cat\":\"" + cat + "\",\"pic\":[{\"url\":\"" + url + "\"}]},"
                + "\"dot_user\":{\"time\":\"0\",\"width\":\"0.2\",\"height\":\"0.25\",\"showTitle\":\"" + showTitle + "\"}}]}")
                .getMsg().get(0);
    }

    private TagView tagView(Activity a, VideoSDKTagMsg msg) {
        return new TagView(a, msg, (dg, id, type, index) -> heard.add(dg + "," + id + "," + type + "," + index));
    }

    private static int drawableRes(View v, boolean background) {
        // The resource id the background, or the ImageView's drawable, was created from.
        return shadowOf(background ? v.getBackground() : ((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pointTagsShowTitleAndIconByCatAndReportClicks() {
        Activity a = activity("+land");
        for (String cat : new String[]{"1", "2"}) {
            TagView tag = tagView(a, tag(cat, "", "0"));
            // cat 1 maps to the wiki resources and cat 2 to the shop ones.
            String kind = cat.equals("1") ? "wiki" : "shop";
            TextView title = tag.findViewById(2);
            ImageView icon = tag.findViewById(1);
            assertEquals(Integer.parseInt(cat), tag.getType());
            // A point tag's title shows the text without the markup; the picture caption below
            // keeps it.
            assertEquals("Tag", title.getText().toString());
            assertEquals(DisplayUtil.dip2px(a, 25), title.getLayoutParams().height);
            assertEquals(ResourceUtil.getDrawableId(a, "venvy_video_sdk_tag_bg"), drawableRes(title, true));
            assertEquals(DisplayUtil.dip2px(a, 12), icon.getLayoutParams().width);
            assertEquals(ResourceUtil.getDrawableId(a, "venvy_video_sdk_point_" + kind + "_bg"), drawableRes(icon, false));
            assertEquals(ResourceUtil.getDrawableId(a, "venvy_video_sdk_shadow_" + kind + "_tag_bg"), drawableRes(icon, true));
            // The title is placed right of view 1, the icon.
            assertEquals(1, ((RelativeLayout.LayoutParams) title.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF]);
            title.performClick();
        }
        // Point tags report index -1.
        assertEquals(List.of("d1,t1,1,-1", "d2,t2,2,-1"), heard);
    }

    @Test
    public void pictureTagIsSizedFromTheScreenWithOptionalCaption() {
        for (String q : new String[]{"+land", "+port"}) {
            Activity a = activity(q);
            TagView tag = tagView(a, tag("3", "", "1"));
            int longSide = Math.max(DisplayUtil.getScreenWidth(a), DisplayUtil.getScreenHeight(a));
            int shortSide = Math.min(DisplayUtil.getScreenWidth(a), DisplayUtil.getScreenHeight(a));
            ImageView pic = tag.findViewById(1);
            TextView caption = tag.findViewById(2);
            // Width comes from the long screen side and height from the short one, so a 1000×600
            // screen would give 200 by 150 in either orientation.
            assertEquals((int) (longSide * 0.2), pic.getLayoutParams().width);
            assertEquals((int) (shortSide * 0.25), pic.getLayoutParams().height);
            assertEquals("<b>Tag</b>", caption.getText().toString());
            assertEquals(pic.getLayoutParams().width, caption.getLayoutParams().width);
            assertEquals(1, ((RelativeLayout.LayoutParams) caption.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
            pic.performClick();
            // With showTitle "0" no caption view is made.
            assertNull(tagView(a, tag("3", "", "0")).findViewById(2));
            // with no dot user the picture keeps its own size and has no caption
            VideoSDKTagMsg noDotUser = tag("3", "", "1");
            noDotUser.setDot_user(null);
            TagView plain = tagView(a, noDotUser);
            assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, plain.findViewById(1).getLayoutParams().width);
            assertNull(plain.findViewById(2));
        }
        // One click per orientation.
        assertEquals(List.of("d3,t3,3,-1", "d3,t3,3,-1"), heard);
    }

    @Test
    public void pictureTagShowsThePictureTheContentServerServes() throws Exception {
        ContentServer server = ContentServer.start(new File("example/data"));
        try {
            ImageView pic = tagView(activity("+land"), tag("3", "http://api-server.example/files/pic.png", "0")).findViewById(1);
            // Polls up to 250 × 20 ms, about 5 s of wall time, for the image to load and its
            // result to land on the looper.
            for (int i = 0; i < 250 && pic.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Bitmap bitmap = ((BitmapDrawable) pic.getDrawable()).getBitmap();
            assertEquals(8, bitmap.getWidth());
            assertEquals(0xFF39B54A, bitmap.getPixel(4, 4));
            assertTrue(server.requests().contains("GET /files/pic.png"));
        } finally {
            server.stop();
        }
    }

    private ChatInputView chat(Activity a) {
        // Attaching and idling ensures the chat view is laid out before tests read its children.
        ChatInputView chat = new ChatInputView(a);
        chat.setSendListener(new ChainVisibilityListener() {
            @Override
            public void onPrepareSend() {
                heard.add("prepare");
            }

            @Override
            public void send(String message) {
                heard.add("send:" + message);
            }
        });
        a.setContentView(chat);
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static VideoSDKChatData message(String title) {
        VideoSDKChatData data = new VideoSDKChatData();
        data.setTitle(title);
        return data;
    }

    @Test
    public void chatOverlayFollowsOrientationAndTogglesItsLayers() {
        // Built under portrait, the view starts INVISIBLE; under landscape it starts VISIBLE.
        assertEquals(View.INVISIBLE, new ChatInputView(activity("+port")).getVisibility());
        ChatInputView chat = chat(activity("+land"));
        assertEquals(View.VISIBLE, chat.getVisibility());
        // A copy, so only the orientation differs from the current configuration.
        Configuration port = new Configuration(chat.getResources().getConfiguration());
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        chat.dispatchConfigurationChanged(port);
        assertEquals(View.INVISIBLE, chat.getVisibility());
        port.orientation = Configuration.ORIENTATION_LANDSCAPE;
        chat.dispatchConfigurationChanged(port);
        assertEquals(View.VISIBLE, chat.getVisibility());

        View chatLayer = chat.findViewById(1000);
        View hiddenChain = chat.findViewById(900);
        assertEquals(View.INVISIBLE, chatLayer.getVisibility());
        chat.onOpenCloudbubble();
        assertEquals(View.VISIBLE, chatLayer.getVisibility());
        chat.onCloseCloudbubble();
        assertEquals(View.INVISIBLE, chatLayer.getVisibility());
        assertEquals(View.GONE, hiddenChain.getVisibility());
        chat.showChain();
        assertEquals(View.VISIBLE, hiddenChain.getVisibility());
        chat.hideChain();
        assertEquals(View.GONE, hiddenChain.getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(800).getVisibility());
    }

    @Test
    public void chatMessagesBecomeBubbleRowsAndLeaveAgain() {
        ChatInputView chat = chat(activity("+land"));
        ListView list = ((TouchSelectLayout) chat.findViewById(300)).getListView();
        VideoSDKChatData hello = message("hello");
        // A null message adds no row.
        chat.addChatMessage(null);
        chat.addChatMessage(hello);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        BubbleLayout row = (BubbleLayout) list.getChildAt(0);
        assertEquals("hello", ((TextView) row.findViewById(501)).getText().toString());
        int avatar = drawableRes(row.findViewById(500), false);
        // The avatar resource picked for the row is stored on the message.
        assertEquals(avatar, hello.getDrawableRes());
        assertTrue(chat.getResources().getResourceEntryName(avatar).startsWith("venvy_sdk_avatar_"));

        chat.removeChatMessage(hello);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aBubbleLeavingAsAnotherArrivesKeepsTheScrollingListInStep() {
        ChatInputView chat = chat(activity("+land"));
        // Frame callbacks now wait 16 ms of clock, so idleFor's frame steps drive them.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        chat.onOpenCloudbubble();
        List<VideoSDKChatData> bubbles = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            bubbles.add(message("bubble " + i));
            chat.addChatMessage(bubbles.get(i));
        }
        idleFor(1000);
        ListView list = ((TouchSelectLayout) chat.findViewById(300)).getListView();
        // back at the top, the list scrolls itself down toward its newest row
        list.setSelection(0);
        idleFor(100);
        // what ChatPopupRunnable does in a tick where one bubble's time ends as the next one's comes
        chat.removeChatMessage(bubbles.get(0));
        chat.addChatMessage(message("bubble 8"));
        idleFor(200);
        // One bubble left and one arrived, so the count stays at 8, with the newest at the last
        // position, 7.
        assertEquals(8, list.getCount());
        assertEquals("bubble 8", ((VideoSDKChatData) list.getItemAtPosition(7)).getTitle());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongMessageShowsBothOfItsLines() {
        ChatInputView chat = chat(activity("+land"));
        chat.addChatMessage(message("a chat message long enough to wrap onto more than one line"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ((TouchSelectLayout) chat.findViewById(300)).getListView().getChildAt(0).findViewById(501);
        assertTrue(text.getLineCount() > 1);
        // The height reaches the bottom of the second line plus padding, so both lines are shown
        // in full.
        assertEquals(text.getLayout().getLineBottom(1) + text.getTotalPaddingTop() + text.getTotalPaddingBottom(), text.getHeight());
    }

    // what the list's touch listener is told of a touch at these screen coordinates
    private static void touch(TouchSelectLayout messages, int action, int[] at) {
        long now = SystemClock.uptimeMillis();
        // Built in screen coordinates, then shifted by the list's screen origin into list-local
        // ones, and handed to the layout's onTouch directly.
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        int[] origin = new int[2];
        messages.getListView().getLocationOnScreen(origin);
        event.offsetLocation(-origin[0], -origin[1]);
        messages.onTouch(messages.getListView(), event);
    }

    @Test
    public void aTouchedRowShowsPressedAndATouchBesideTheRowsPressesNone() {
        ChatInputView chat = chat(activity("+land"));
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        TouchSelectLayout messages = chat.findViewById(300);
        messages.setScrollMode(0);
        chat.addChatMessage(message("hello"));
        idleFor(20);
        ListView list = messages.getListView();
        View row = list.getChildAt(0);
        int[] onRow = new int[2];
        row.getLocationOnScreen(onRow);
        // The row's vertical middle at its left edge.
        onRow[1] += row.getHeight() / 2;
        touch(messages, MotionEvent.ACTION_DOWN, onRow);
        idleFor(120);
        assertTrue(row.isPressed());
        touch(messages, MotionEvent.ACTION_UP, onRow);
        idleFor(200);
        assertFalse(row.isPressed());
        // the rows stack from the bottom: the list's top is empty
        int[] top = new int[2];
        list.getLocationOnScreen(top);
        // Rows stack from the bottom, so the list's top-left is empty space.
        touch(messages, MotionEvent.ACTION_DOWN, top);
        idleFor(200);
        assertFalse(row.isPressed());
    }

    @Test
    public void sendActionHandsOnTrimmedTextAndBubbleTouchPreparesSend() {
        ChatInputView chat = chat(activity("+land"));
        EditText input = chat.findViewById(200);
        input.setText("  hi there ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The trimmed text "hi there" is sent and the field is cleared.
        assertEquals("", input.getText().toString());
        input.setText("   ");
        // Whitespace-only input sends nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        input.setText("later");
        // DONE neither sends nor clears.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("later", input.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A touch on view 100 calls onPrepareSend.
        chat.findViewById(100).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(List.of("send:hi there", "prepare"), heard);
    }

    @Test
    public void newestRowAnimatesInAndTheListScrollsByItself() {
        ChatInputView chat = chat(activity("+land"));
        // frames come from the clock, so the endless auto scroll does not keep idle() busy
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        TouchSelectLayout messages = chat.findViewById(300);
        ListView list = messages.getListView();
        for (int i = 0; i < 30; i++) {
            chat.addChatMessage(message("message " + i));
        }
        idleFor(20);
        int last = list.getChildCount() - 1;
        assertEquals(29, list.getLastVisiblePosition());
        // The newest row starts fully transparent while the row before it is opaque.
        assertEquals(0f, list.getChildAt(last).getAlpha(), 0f);
        assertEquals(1f, list.getChildAt(last - 1).getAlpha(), 0f);
        idleFor(1000);
        assertEquals(1f, list.getChildAt(last).getAlpha(), 0f);

        // Setting the adapter again returns the list to its top; a second later its first row has
        // moved up.
        messages.setAdapter(chat.chatAdapter);
        idleFor(20);
        assertEquals(0, list.getFirstVisiblePosition());
        int top = list.getChildAt(0).getTop();
        idleFor(1000);
        assertTrue(list.getChildAt(0).getTop() < top);
    }

    // the clock runs in frame steps: a traversal waiting for its frame holds back other messages
    private static void idleFor(long ms) {
        // Steps of 16 ms, rounded up: idleFor(20) runs two steps, 32 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
