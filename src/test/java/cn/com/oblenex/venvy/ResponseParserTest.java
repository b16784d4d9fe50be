/*
 * Feeds hand-written JSON to each ResponseParser method and checks every field it yields. It then
 * checks how the parser handles missing keys, stray non-object list items and bodies that are not
 * JSON. The parsers differ here and the tests pin each one: some drop a non-object item while
 * others keep a slot for it, and some return null on bad input while chat returns a bean.
 */
package cn.com.oblenex.venvy;

import static cn.com.oblenex.venvy.m.ResponseParser.*;
import static org.junit.Assert.*;

import cn.com.oblenex.venvy.domain.chat.*;
import cn.com.oblenex.venvy.domain.dg.*;
import cn.com.oblenex.venvy.domain.netsource.*;
import cn.com.oblenex.venvy.domain.news.*;
import cn.com.oblenex.venvy.domain.parse.*;
import cn.com.oblenex.venvy.domain.tags.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    /**
     * Lets JSON be written with single quotes inside Java strings. Every apostrophe becomes a
     * double quote, so test values cannot contain one.
     */
    private static String q(String json) {
        return json.replace('\'', '"');
    }

    /**
     * Joins String.valueOf of each value with single spaces, so null prints as "null" and an empty
     * string leaves a bare space: all("", 0, true) is " 0 true".
     */
    private static String all(Object... values) {
        return Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(" "));
    }

    @Test
    public void tagBean() {
        // The trailing 3, 5 and 7 are non-object items in the msg, dg pic and dot lists.
        VideoSDKTagMsg t = parseTagBean(q("{'status':0,'msg':[{'title':'T','v':'V','user':'U','cat':'1',"
                + "'cardIndex':'2','auto_hidden':'1','cardPic':{'url':'cu','_id':'ci','type':'ct'},"
                + "'app':{'_id':'ai','project':'ap','bundleId':'ab','name':'an','cat':'ac'},"
                + "'dg':{'_id':'d1','cat':'3','pic':[{'_id':'pi','type':'pt','url':'pu'},5]},'_id':'t1','__v':'0',"
                + "'modified':'m','created':'c','dot':[{'time':1000,'x':0.25},7],'dot_user':{'time':'2000','x':'0.1',"
                + "'y':'0.2','_id':'du','duration':'5','width':'0.3','height':'0.4','showTitle':'1'},'size':'s',"
                + "'color':'co','isPassed':'p','hidden':'h'},3]}")).getMsg().get(0);
        // Numeric-looking values given as strings come back unchanged.
        assertEquals("T V U 1 2 1 t1 0 m c s co p h", all(t.getTitle(), t.getV(), t.getUser(), t.getCat(),
                t.getCardIndex(), t.getAuto_hidden(), t.get_id(), t.get__v(), t.getModified(), t.getCreated(),
                t.getSize(), t.getColor(), t.getIsPassed(), t.getHidden()));
        assertEquals("cu ci ct ai ap ab an ac", all(t.getCardPic().getUrl(), t.getCardPic().get_id(),
                t.getCardPic().getType(), t.getApp().get_id(), t.getApp().getProject(), t.getApp().getBundleId(),
                t.getApp().getName(), t.getApp().getCat()));
        // a non-object dg picture is skipped; a non-object dot keeps its place
        assertEquals("d1 3 1 pi pt pu", all(t.getDg().get_id(), t.getDg().getCat(), t.getDg().getPic().size(),
                t.getDg().getPic().get(0).get_id(), t.getDg().getPic().get(0).getType(), t.getDg().getPic().get(0).getUrl()));
        // Time and x arrive as JSON numbers and must print as 1000 and 0.25, not 1000.0.
        assertEquals("2 1000 0.25", all(t.getDot().size(), t.getDot().get(0).getTime(), t.getDot().get(0).getX()));
        VideoSDKTagDotUser u = t.getDot_user();
        // popUpFlag has no key in the JSON and comes out false.
        assertEquals("2000 0.1 0.2 du 5 0.3 0.4 1 false", all(u.getTime(), u.getX(), u.getY(), u.get_id(),
                u.getDuration(), u.getWidth(), u.getHeight(), u.getShowTitle(), u.isPopUpFlag()));

        // missing keys: an empty list, empty objects to chain on, "" and 0
        assertTrue(parseTagBean("{}").getMsg().isEmpty());
        t = parseTagBean(q("{'msg':[{}]}")).getMsg().get(0);
        // The leading space is the empty title.
        assertEquals(" 0 true", all(t.getTitle(), t.getAuto_hidden(), t.getDot().isEmpty()));
        // Absent nested objects are still created, so getter chains do not hit null.
        assertTrue(t.getCardPic() != null && t.getApp() != null && t.getDg() != null && t.getDot_user() != null);
        // Markup instead of JSON gives a null bean, not an exception.
        assertNull(parseTagBean("<html>"));
    }

    @Test
    public void parseBean() {
        // Status 2 still keeps its msg here, unlike the new and dg beans, which drop msg for the
        // non-zero statuses tried below.
        VideoSDKParseMsg m = parseParseBean(q("{'status':2,'msg':{'site':'s','time_length':'20','total_size':'99',"
                + "'title':'t','logo':'l','parse_time':'p','segs':{'SD':[{'size':'1','seconds':'2','number':'3','url':'u'},0],"
                + "'Mobile-m3u8-SD':[{'url':'m3'}],'Mobile-MP4-SD':[{'url':'mp4'}]}}}"))
                .getMsg();
        assertEquals("s 20 99 t l p", all(m.getSite(), m.getTime_length(), m.getTotal_size(), m.getTitle(),
                m.getLogo(), m.getParse_time()));
        VideoSDKParseSeg seg = m.getSegs();
        VideoSDKParseSDItem sd = seg.getmSD().get(0);
        // The trailing 0 in SD still counts, giving size 2.
        assertEquals("1 2 3 u 2", all(sd.getSize(), sd.getSeconds(), sd.getNumber(), sd.getUrl(), seg.getmSD().size()));
        // An absent list key inside segs gives an empty list.
        assertEquals("m3 mp4 true", all(seg.getmMobileM3u8SD().get(0).getUrl(), seg.getmMP4SD().get(0).getUrl(),
                seg.getmFLVSD().isEmpty()));

        assertEquals(2, parseParseBean(q("{'status':2}")).getStatus());
        // An absent msg still yields a msg object, but its strings are null, not "" as in tag
        // beans.
        assertNull(parseParseBean("{}").getMsg().getTitle());
        // With segs absent, the seg object exists but its SD list is null, unlike the empty FLV
        // list above.
        assertNull(parseParseBean(q("{'msg':{}}")).getMsg().getSegs().getmSD());
        assertNull(parseParseBean("not json"));
    }

    @Test
    public void newBean() {
        // cat mixes a string and a number, and source ends with a non-object item that still
        // counts.
        VideoSDKMsgNew m = parseNewBean(q("{'status':0,'msg':{'_id':'v1','title':'t','cover':'c','interacts':'i',"
                + "'views':'w','createAt':'ca','_v':'0','modified':'m','created':'cr','cat':['a',12],'dg':['d1'],"
                + "'tag':['t1','t2'],'source':[{'link':'l','site':'s','length':'20','_id':'s1','offset':'0'},1],"
                + "'localInfo':{'url':'u','hidden':'1'}}}")).getMsg();
        // List fields print through their toString, so the number 12 shows as 12 among the
        // strings.
        assertEquals("v1 t c i w ca 0 m cr [a, 12] [d1] [t1, t2] u 1", all(m.getId(), m.getTitle(), m.getCover(),
                m.getInteracts(), m.getViews(), m.getCreateAt(), m.getV(), m.getModified(), m.getCreated(), m.getCat(),
                m.getDg(), m.getTag(), m.getLocalInfo().getUrl(), m.getLocalInfo().getHidden()));
        VideoSDKSourceNew s = m.getSource().get(0);
        assertEquals("l s 20 s1 0 2", all(s.getLink(), s.getSite(), s.getLength(), s.getId(), s.getOffset(),
                m.getSource().size()));

        // no status counts as 0; other statuses carry no msg
        assertNull(parseNewBean("{}").getMsg().getId());
        // An empty msg gives empty lists and a non-null localInfo.
        m = parseNewBean(q("{'msg':{}}")).getMsg();
        assertTrue(m.getCat().isEmpty() && m.getSource().isEmpty() && m.getLocalInfo() != null);
        assertNull(parseNewBean(q("{'status':103,'msg':{}}")).getMsg());
        // An empty body gives a null bean.
        assertNull(parseNewBean(""));
    }

    @Test
    public void netSourceBean() {
        VideoSDKNetRourceBean b = parseNetSourceBean(q("{'domian':'d','duration':'20','playUrl':'p','videoId':'v',"
                + "'urls':[{'SecurityUrl':'s','Resolution':'720','Id':'1'},'x']}"));
        // The trailing 'x' still takes a slot, so urls has size 2.
        VideoSDKNetSourceUrl url = b.getUrls().get(0);
        assertEquals("d 20 p v 2 s 720 1", all(b.getDomian(), b.getDuration(), b.getPlayUrl(), b.getVideoId(),
                b.getUrls().size(), url.getSecurityUrl(), url.getResolution(), url.getId()));
        // No urls key gives an empty list.
        assertTrue(parseNetSourceBean("{}").getUrls().isEmpty());
        // A top-level array is rejected with null.
        assertNull(parseNetSourceBean("[1]"));
    }

    @Test
    public void dgBean() throws Exception {
        // Here the trailing 2 in link and pic keeps a slot, while a tag's dg pic list skips
        // non-objects.
        VideoSDKDgMsg m = parseDgBean(q("{'status':0,'msg':{'title':'t','desc':'d','_id':'d1','favNum':'3','cat':'2',"
                + "'cards':{'desc':'cd','btnUrl':'cb','btnTitle':'ct','pics':[{'url':'cp','_id':'c1'}]},'user':{'_id':'u1'},"
                + "'goods':{'price':'9','originUrl':'o','parsedUrl':'pu','status':'1'},"
                + "'link':[{'name':'n','url':'tomyapp://x','_id':'l1','click':'0'},2],'pic':[{'url':'p','_id':'p1'},2]}}"))
                .getMsg();
        assertEquals("t d d1 3 2 cd cb ct cp c1", all(m.getTitle(), m.getDesc(), m.getId(), m.getFavNum(), m.getCat(),
                m.getCards().getDesc(), m.getCards().getBtnUrl(), m.getCards().getBtnTitle(),
                m.getCards().getPics().get(0).getUrl(), m.getCards().getPics().get(0).getId()));
        assertEquals("u1 9 o pu 1", all(m.getUser().getId(), m.getGoods().getPrice(), m.getGoods().getOriginUrl(),
                m.getGoods().getParsedUrl(), m.getGoods().getStatus()));
        assertEquals("n tomyapp://x l1 0 2 p p1 2", all(m.getLink().get(0).getName(), m.getLink().get(0).getUrl(),
                m.getLink().get(0).getId(), m.getLink().get(0).getClick(), m.getLink().size(),
                m.getPic().get(0).getUrl(), m.getPic().get(0).getId(), m.getPic().size()));
        // the whole message, goods included, can be serialized
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any reachable object's class is not
        // Serializable, which would fail the test.
        new ObjectOutputStream(bytes).writeObject(m);
        VideoSDKDgMsg copy = (VideoSDKDgMsg) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("9", copy.getGoods().getPrice());

        // An empty pics array gives null, not an empty list, unlike link and pic below.
        m = parseDgBean(q("{'msg':{'cards':{'pics':[]}}}")).getMsg();
        assertNull(m.getCards().getPics());
        assertTrue(m.getUser() != null && m.getGoods() != null && m.getLink().isEmpty() && m.getPic().isEmpty());
        // A non-zero status drops msg.
        assertNull(parseDgBean(q("{'status':1}")).getMsg());
        // Truncated JSON gives a null bean.
        assertNull(parseDgBean("{"));
    }

    @Test
    public void chatBean() {
        // The trailing 'x' in data becomes an entry whose fields are null, as the last value
        // checked below shows.
        VideoSDKChatBean b = parseChatBean(q("{'status':0,'msg':{'pn':'0','ps':'10','total':'2','time':'5',"
                + "'data':[{'time':'2000','title':'hi','v':'v1','_id':'b1','__v':'0','modified':'m','created':'c',"
                + "'hidden':'0'},'x']}}"));
        VideoSDKChatData d = b.getMsg().getData().get(0);
        assertEquals("0 0 10 2 5 2", all(b.getStatus(), b.getMsg().getPn(), b.getMsg().getPs(), b.getMsg().getTotal(),
                b.getMsg().getTime(), b.getMsg().getData().size()));
        assertEquals("2000 hi v1 b1 0 m c 0 null", all(d.getTime(), d.getTitle(), d.getV(), d.get_id(), d.get__v(),
                d.getModified(), d.getCreated(), d.getHidden(), b.getMsg().getData().get(1).getTitle()));

        // Without msg, a msg object exists but data is null; with an empty msg, data is an empty
        // list.
        assertNull(parseChatBean("{}").getMsg().getData());
        assertTrue(parseChatBean(q("{'msg':{}}")).getMsg().getData().isEmpty());
        // Unlike the other parsers, bad input gives a bean rather than null, with null status and
        // msg.
        b = parseChatBean("oops");
        assertTrue(b.getStatus() == null && b.getMsg() == null);
    }
}
