/*
 * Runs VideoApi against a local ContentServer serving files from example/data and collects handler
 * messages in a map keyed by their what code. The codes seen here are: 100 for the raw video body,
 * 200 for tags, 300 for parse, 400 for dg, 500 for the raw bubble body and 600 for a fetched
 * source. Calls that only log are awaited through their ShadowLog tags.
 */
package cn.com.oblenex.venvy;

import static cn.com.oblenex.venvy.player.PlayerTest.until;
import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import cn.com.oblenex.venvy.domain.chat.*;
import cn.com.oblenex.venvy.domain.dg.*;
import cn.com.oblenex.venvy.domain.netsource.*;
import cn.com.oblenex.venvy.domain.news.*;
import cn.com.oblenex.venvy.domain.parse.*;
import cn.com.oblenex.venvy.domain.tags.*;
import cn.com.oblenex.venvy.m.ResponseParser;
import cn.com.oblenex.venvy.request.VideoApi;
import cn.com.oblenex.venvy.util.RequestUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class VideoApiTest {

    private static final String DEMO = "http://media.example/demo.mp4";

    private ContentServer server;
    private final VideoApi api = new VideoApi("key", "secret", "cn.example.app");
    /**
     * A second message with the same code replaces an unread first one.
     */
    private final Map<Integer, Object> got = new HashMap<Integer, Object>();
    private final Handler handler = new Handler(Looper.getMainLooper(), m -> {
        got.put(m.what, m.obj);
        return true;
    });

    @Before
    public void start() {
        // A fresh server per test, so request index 0 is this test's first call.
        server = ContentServer.start(new File("example/data"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits until the code arrives, then removes it so the next await on the same code needs a new
     * message.
     */
    private Object await(int what) throws InterruptedException {
        until(() -> got.containsKey(what));
        return got.remove(what);
    }

    @Test
    public void postVideo() throws Exception {
        api.postVideo(DEMO, 0, handler, true);
        // Message 100 holds the unparsed body, so the test parses it here.
        VideoSDKNewBean video = ResponseParser.parseNewBean((String) await(100));
        assertEquals("0 v100", video.getStatus() + " " + video.getMsg().getId());
        assertEquals("POST /api/videos", server.requests().get(0));
    }

    @Test
    public void tagsAndUnknownVideo() throws Exception {
        api.getTags("v100", handler, true);
        VideoSDKTagBean tags = (VideoSDKTagBean) await(200);
        assertEquals(0, tags.getStatus());
        assertEquals(5, tags.getMsg().size());
        assertEquals("d1", tags.getMsg().get(0).getDg().get_id());
        assertEquals(2, tags.getMsg().get(4).getDot().size());

        // An unknown video gives a non-zero status and an empty tag list rather than null.
        api.getTags("nope", handler, true);
        tags = (VideoSDKTagBean) await(200);
        assertNotEquals(0, tags.getStatus());
        assertTrue(tags.getMsg().isEmpty());
        api.getBubbles("nope", handler, true);
        // The chat status is compared with the string "0".
        assertNotEquals("0", ResponseParser.parseChatBean((String) await(500)).getStatus());
    }

    @Test
    public void dgs() throws Exception {
        api.getDgs("d2", handler, true);
        VideoSDKDgBean dg = (VideoSDKDgBean) await(400);
        assertEquals("2", dg.getMsg().getCat());
        assertEquals("http://api-server.example/files/page.html", dg.getMsg().getGoods().getOriginUrl());

        // An unknown dg id gives a non-zero status and no msg.
        api.getDgs("d9", handler, true);
        dg = (VideoSDKDgBean) await(400);
        assertNotEquals(0, dg.getStatus());
        assertNull(dg.getMsg());
    }

    @Test
    public void parseAndFetchUrl() throws Exception {
        api.parseVideoUrl(DEMO, handler, true);
        VideoSDKParseBean parse = (VideoSDKParseBean) await(300);
        assertEquals(0, parse.getStatus());
        assertEquals(2, parse.getMsg().getSegs().getmSD().size());
        assertEquals("http://media.example/demo_240.mp4", parse.getMsg().getSegs().getmMP4SD().get(0).getUrl());
        // a url whose base64 holds '+' reaches the server whole
        api.parseVideoUrl("http://media.example/hd~demo.mp4", handler, true);
        assertEquals("Demo in HD", ((VideoSDKParseBean) await(300)).getMsg().getTitle());

        // fetchUrl takes a full URL and has no trailing flag.
        api.fetchUrl("http://api-server.example/files/netsource.json", handler);
        VideoSDKNetRourceBean source = (VideoSDKNetRourceBean) await(600);
        assertEquals("http://media.example/demo.mp4", source.getPlayUrl());
        assertEquals("720", source.getUrls().get(0).getResolution());
    }

    @Test
    public void postedBubble() throws Exception {
        api.getBubbles("v100", handler, true);
        assertEquals(3, ResponseParser.parseChatBean((String) await(500)).getMsg().getData().size());

        // The text holds '&' and '+', which a form body must escape for them to come back intact.
        api.postBubble("v100", "Hello there & 1+1", "8000", true);
        // The post's callback only logs, so waiting for its log entry puts the post before the
        // next fetch.
        until(() -> !ShadowLog.getLogsForTag("PostBubbleCallback").isEmpty());
        api.getBubbles("v100", handler, true);
        List<VideoSDKChatData> data = ResponseParser.parseChatBean((String) await(500)).getMsg().getData();
        // There were three bubbles before, so the new one is the fourth, at index 3.
        assertEquals(4, data.size());
        assertEquals("Hello there & 1+1", data.get(3).getTitle());
        assertEquals("8000", data.get(3).getTime());
    }

    @Test
    public void reports() throws Exception {
        api.reportVideoView("v100", true);
        api.reportTagShow("t1", true);
        api.reportTagClick("t1", true);
        api.reportLinkClick("v100", "l1", true);
        String[] tags = {"ViewVideoTrackCallback", "ShowTagTrackCallback", "ClickTagTrackCallback", "ClickLinkTrackCallback"};
        for (String tag : tags) {
            // Each tag is awaited on its own because the reports finish asynchronously; its first
            // log entry must be the body.
            until(() -> !ShadowLog.getLogsForTag(tag).isEmpty());
            assertEquals("{\"status\":0}", ShadowLog.getLogsForTag(tag).get(0).msg);
        }
        for (String track : new String[]{"viewVideo", "showTag", "clickTag", "clickLink"}) {
            // Each report hits its own tracks path, and the check ignores their order.
            assertTrue(track, server.requests().contains("POST /api/tracks/" + track));
        }
    }

    @Test
    public void beijingTime() throws Exception {
        long before = System.currentTimeMillis();
        String page = VideoApi.getBeijingTime();
        // The page's digits, taken together, must be an epoch-millisecond time between the
        // readings taken around the call.
        long shown = Long.parseLong(page.replaceAll("\\D", ""));
        assertTrue(page, shown >= before && shown <= System.currentTimeMillis());

        // False takes the time page's value, in seconds, which must lie within 2 s of the local
        // clock.
        long seconds = Long.parseLong(RequestUtil.getUtcTime(false));
        assertTrue(Math.abs(seconds - System.currentTimeMillis() / 1000) <= 2);
        // getUtcTime calls getBeijingTime again, which makes the server's second request a GET of
        // the root path.
        assertEquals("GET /", server.requests().get(1));
    }
}
