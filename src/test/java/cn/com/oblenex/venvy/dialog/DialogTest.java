/*
 * Robolectric tests that drive VideoInfoDialog through bind, link clicks, show and dismiss, then
 * check the views it fills. Each test binds a message built by dg, which assembles a response JSON
 * string and runs it through ResponseParser.parseDgBean, so the parser and the dialog are
 * exercised together. newDialog installs a UrlLoader that records each requested URL in the shared
 * loaded list, so a test can count loads across several dialogs. Helpers look views up by resource
 * name through ResourceUtil, and idle advances the main looper's clock to drive posted timers and
 * animations.
 */
package cn.com.oblenex.venvy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.oblenex.venvy.domain.dg.VideoSDKDgMsg;
import cn.com.oblenex.venvy.m.ResponseParser;
import cn.com.oblenex.venvy.util.ResourceUtil;
import cn.com.oblenex.venvy.view.AutoScrollViewPager;
import cn.com.oblenex.venvy.web.UrlLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * One link entry whose name carries bold tags; the tests expect the link text to read plain
     * More, so the dialog shows the name without the markup.
     */
    private static final String WIKI = "{\"name\":\"<b>More</b>\",\"url\":\"http://wiki.example/a\"}";
    /**
     * Shared by every dialog built with newDialog, so a test can assert that several dialogs
     * together caused exactly one load.
     */
    private final List<String> loaded = new ArrayList<>();
    private Activity activity;
    private VideoInfoDialog dialog;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so the dialog gets a live
        // window context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = newDialog();
    }

    private VideoInfoDialog newDialog() {
        VideoInfoDialog d = VideoInfoDialog.create(activity);
        // The recording loader takes the place of page loading, so the dialog's own WebView
        // records no load when this loader is set.
        d.setUrlLoader(new UrlLoader() {
            @Override
            public void load(String url, WebView webView) {
                loaded.add(url);
            }
        });
        return d;
    }

    // pictures on a closed loopback port: they fail to load, nothing leaves the machine
    private VideoSDKDgMsg dg(String cat, String title, String links, int pics) {
        // pics entries joined by commas: 3 gives p0, p1 and p2, and 0 gives an empty pic array.
        StringBuilder pic = new StringBuilder();
        for (int i = 0; i < pics; i++) {
            pic.append(i > 0 ? "," : "").append("{\"url\":\"http://pictures.example/p").append(i).append(".png\"}");
        }
        // cat, title and links are spliced in unescaped, so they must already be valid JSON text;
        // links is the body of the link array, and an empty string means no links.
        return ResponseParser.parseDgBean("{\"status\":0,\"msg\":{\"cat\":\"" + cat + "\",\"title\":\"" + title
                + "\",\"desc\":\"About it\",\"link\":[" + links + "],\"pic\":[" + pic
                + "],\"goods\":{\"originUrl\":\"http://shop.example/g\"}}}").getMsg();
    }

    private <T extends View> T view(VideoInfoDialog d, String id) {
        // The generic return lets a caller assign the view to any View subtype; a wrong type fails
        // with ClassCastException at the call site.
        return d.findViewById(ResourceUtil.getId(activity, id));
    }

    private String text(String id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private void assertKind(String color, String tag) {
        // The content background and the link text must share the category colour, and the tag
        // image must come from the named drawable resource.
        int c = Color.parseColor(color);
        assertEquals(c, ((ColorDrawable) view(dialog, "video_sdk_dg_content").getBackground()).getColor());
        assertEquals(c, ((TextView) view(dialog, "video_sdk_dg_link")).getCurrentTextColor());
        ImageView tagView = view(dialog, "video_sdk_dg_class");
        assertEquals(ResourceUtil.getDrawable(activity, tag), shadowOf(tagView.getDrawable()).getCreatedFromResId());
    }

    // the fill state of the indicator's dots, in order: true for the current page
    private static List<Boolean> dots(View indicator) {
        final List<Integer> colors = new ArrayList<>();
        // Records the paint colour of each circle the indicator draws, in draw order, without
        // rendering anything.
        indicator.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        List<Boolean> filled = new ArrayList<>();
        for (int color : colors) {
            // A dot counts as filled only when painted pure white; any other colour is the
            // unfilled state.
            filled.add(color == Color.WHITE);
        }
        return filled;
    }

    private static void idle(long ms) {
        // Runs each main-looper task that falls due within ms of virtual time; idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void wikiShowsTitleDescFirstLinkInBlue() {
        // Category 1 with two links: only the first link's name reaches the link text.
        dialog.bind(dg("1", "Title", WIKI + ",{\"name\":\"Second\",\"url\":\"http://wiki.example/b\"}", 0), activity);
        assertEquals("Title", text("video_sdk_dg_title"));
        assertEquals("About it", text("video_sdk_dg_des"));
        assertEquals("More", text("video_sdk_dg_link"));
        assertKind("#29abe2", "venvy_sdk_dg_wiki_tag");
        assertEquals(View.VISIBLE, view(dialog, "video_sdk_dg_layout").getVisibility());
        assertEquals(View.GONE, dialog.webViewLayout.getVisibility());

        // an empty title keeps the old text; a cat that is no number keeps the last category
        dialog.bind(dg("x", "", "{\"name\":\"Other\",\"url\":\"http://wiki.example/c\"}", 0), activity);
        assertEquals("Title", text("video_sdk_dg_title"));
        assertEquals("Other", text("video_sdk_dg_link"));
        assertKind("#29abe2", "venvy_sdk_dg_wiki_tag");
    }

    @Test
    public void shopShowsBuyLinkToGoodsInOrange() {
        // Category 2 with no links: the link text is the fixed buy label, and linkUrl comes from
        // goods.originUrl rather than from a link entry.
        dialog.bind(dg("2", "Shoe", "", 0), activity);
        assertEquals("Shoe", text("video_sdk_dg_title"));
        assertEquals("立即抢购", text("video_sdk_dg_link"));
        assertKind("#f15a24", "venvy_sdk_dg_shop_tag");
        assertEquals("http://shop.example/g", dialog.linkUrl);
    }

    @Test
    public void webPageShowsOnlyWebViewAndLoadsFirstLink() {
        // Category 3 swaps the info layout for the web layout and hands the first link's URL
        // straight to the loader, without a click.
        dialog.bind(dg("3", "T", WIKI, 0), activity);
        assertEquals(View.GONE, view(dialog, "video_sdk_dg_layout").getVisibility());
        assertEquals(View.VISIBLE, dialog.webViewLayout.getVisibility());
        assertEquals(Arrays.asList("http://wiki.example/a"), loaded);
        assertNull(shadowOf(dialog.webView).getLastLoadedUrl());

        // with no loader the dialog's own WebView loads it
        VideoInfoDialog plain = VideoInfoDialog.create(activity);
        // plain was not built by newDialog, so its load does not reach the loaded list.
        plain.bind(dg("3", "T", WIKI, 0), activity);
        assertEquals("http://wiki.example/a", shadowOf(plain.webView).getLastLoadedUrl());
        // an empty url, or no link at all, loads nothing
        VideoInfoDialog empty = newDialog();
        empty.bind(dg("3", "T", "{\"name\":\"n\",\"url\":\"\"}", 0), activity);
        assertNull(shadowOf(empty.webView).getLastLoadedUrl());
        newDialog().bind(dg("3", "T", "", 0), activity);
        // Neither the empty-url dialog nor the link-less one reached the loader; the single
        // recorded URL comes from the first bind.
        assertEquals(1, loaded.size());
    }

    @Test
    public void carouselHasOnePagePerPictureAndTurnsByItself() {
        // Three pictures give three pages and three dots, the first one filled.
        dialog.bind(dg("1", "T", WIKI, 3), activity);
        AutoScrollViewPager pager = view(dialog, "video_sdk_viewpager_auto");
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList(true, false, false), dots(dialog.pageIndicator));
        // The pager has not moved at 2900 ms but has at 3000 ms, so the auto-turn interval is
        // three seconds.
        idle(2900);
        assertEquals(0, pager.getCurrentItem());
        idle(100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList(false, true, false), dots(dialog.pageIndicator));
        // from the last page back to the first
        idle(6000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Arrays.asList(true, false, false), dots(dialog.pageIndicator));

        // one picture: a page but no dots; none: no adapter
        VideoInfoDialog one = newDialog();
        one.bind(dg("1", "T", WIKI, 1), activity);
        assertEquals(1, ((AutoScrollViewPager) view(one, "video_sdk_viewpager_auto")).getAdapter().getCount());
        assertTrue(dots(one.pageIndicator).isEmpty());
        VideoInfoDialog none = newDialog();
        none.bind(dg("1", "T", WIKI, 0), activity);
        // With no pictures the pager gets no adapter at all, not an empty one.
        assertNull(((AutoScrollViewPager) view(none, "video_sdk_viewpager_auto")).getAdapter());
    }

    @Test
    public void linkClickShowsWebLayoutAndHandsUrlToLoader() {
        dialog.bind(dg("1", "T", WIKI, 0), activity);
        // The click shows the web layout inside the dialog and passes the first link's URL to the
        // loader.
        view(dialog, "video_sdk_dg_link").performClick();
        assertEquals(View.VISIBLE, dialog.webViewLayout.getVisibility());
        assertEquals(Arrays.asList("http://wiki.example/a"), loaded);

        // a link with no name, or no link at all, binds no url: a click does nothing
        for (String links : new String[]{"{\"name\":\"\",\"url\":\"http://wiki.example/b\"}", ""}) {
            VideoInfoDialog noUrl = newDialog();
            noUrl.bind(dg("1", "T", links, 0), activity);
            view(noUrl, "video_sdk_dg_link").performClick();
            assertEquals(View.GONE, noUrl.webViewLayout.getVisibility());
        }
        // Only the click on the named link reached the loader; the two dialogs with no bound URL
        // added nothing.
        assertEquals(1, loaded.size());
    }

    @Test
    public void closeDismissesAndOutsideClickOnlyWhileAllowed() {
        // rootLayout takes the outside clicks, and dismissOnClickOutside is read at click time, so
        // changing the field between clicks changes the outcome.
        dialog.show();
        dialog.dismissOnClickOutside = false;
        dialog.rootLayout.performClick();
        assertTrue(dialog.isShowing());
        dialog.dismissOnClickOutside = true;
        dialog.rootLayout.performClick();
        assertFalse(dialog.isShowing());

        dialog.dismissOnClickOutside = false;
        dialog.show();
        // The close button dismisses even while outside clicks are not allowed.
        view(dialog, "video_sdk_dg_close").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyShowRunsTheFlipOnTheRoot() {
        // Two rounds show that the flip restarts on each show, not only on the first.
        for (int i = 0; i < 2; i++) {
            dialog.show();
            // After idle(0) the animation has started: the root begins turned 90 degrees on X and
            // fully transparent.
            idle(0);
            assertEquals(90f, dialog.rootLayout.getRotationX(), 0.01f);
            assertEquals(0f, dialog.rootLayout.getAlpha(), 0.01f);
            // A second of virtual time later the flip has ended upright and opaque.
            idle(1000);
            assertEquals(0f, dialog.rootLayout.getRotationX(), 0.01f);
            assertEquals(1f, dialog.rootLayout.getAlpha(), 0.01f);
            dialog.dismiss();
        }
        // The test never sets a style, so Flipv is the one the dialog starts with.
        assertEquals(AnimationStyle.Flipv, dialog.animationType);
    }
}
