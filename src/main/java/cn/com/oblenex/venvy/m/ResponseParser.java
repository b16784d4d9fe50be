/*
 * Static parsers that turn JSON response bodies into the SDK's bean objects. Tags, video parsing,
 * news, net sources, dg and chat each get their own parser. Each public method builds a JSONObject
 * from the body and reads every field with the opt* getters, so a missing key gives a default (""
 * or 0) rather than an exception. Private helpers fill the nested beans. An absent nested object
 * is usually replaced by an empty bean, and a non-object array entry often becomes an empty
 * placeholder so list positions match the JSON array. On a parse failure, every public method
 * except parseChatBean returns null.
 */
package cn.com.oblenex.venvy.m;

import cn.com.oblenex.venvy.domain.chat.VideoSDKChatBean;
import cn.com.oblenex.venvy.domain.chat.VideoSDKChatData;
import cn.com.oblenex.venvy.domain.chat.VideoSDKChatMsg;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgBean;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgCard;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgGood;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgLink;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgMsg;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgPic;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgUser;
import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetRourceBean;
import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetSourceUrl;
import cn.com.oblenex.venvy.domain.news.VideoSDKMsgNew;
import cn.com.oblenex.venvy.domain.news.VideoSDKNewBean;
import cn.com.oblenex.venvy.domain.news.VideoSDKNewLocal;
import cn.com.oblenex.venvy.domain.news.VideoSDKSourceNew;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseMsg;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSeg;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagApp;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagBean;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagCardPic;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagDg;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagDgPic;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagDotUser;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so calls share no state and may be made in any order.
 */
public final class ResponseParser {

	// ===============================================================================
	// 标签请求方法
	// ===============================================================================

	public static VideoSDKTagBean parseTagBean(String body) {
		// The status comes from optInt, so it is 0 when the key is absent or not numeric. A body
		// that is not a JSON object makes the constructor throw, and the catch prints the trace
		// and returns null.
		try {
			JSONObject json = new JSONObject(body);
			VideoSDKTagBean bean = new VideoSDKTagBean();
			JSONArray msgArray = null;
			List<VideoSDKTagMsg> tagMsgList = new ArrayList<VideoSDKTagMsg>();
			bean.setStatus(json.optInt("status"));
			if ((msgArray = json.optJSONArray("msg")) != null) {
				int size = msgArray.length();
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						JSONObject tempObject = null;
						if ((tempObject = msgArray.optJSONObject(i)) != null) {
							// A non-object entry is replaced by an empty VideoSDKTagMsg, so the
							// list length equals the "msg" array length. For example, [ {...}, 5,
							// {...} ] gives three items with the middle one empty.
							tagMsgList.add(parseTagMsg(tempObject));
						} else {
							tagMsgList.add(new VideoSDKTagMsg());
						}
					}
				}
			}
			// Set even when "msg" is absent or empty, so callers get an empty list rather than
			// null.
			bean.setMsg(tagMsgList);
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Copies the flat fields as strings, each "" when missing. It always installs non-null
	 * cardPic, app, dg and dot_user beans, which are empty when the key is absent, so callers can
	 * read nested beans without null checks.
	 */
	private static VideoSDKTagMsg parseTagMsg(JSONObject json) {
		VideoSDKTagMsg mVideoSDKTagMsg = new VideoSDKTagMsg();
		JSONObject tempObject = null;
		mVideoSDKTagMsg.setTitle(json.optString("title"));
		mVideoSDKTagMsg.setV(json.optString("v"));
		mVideoSDKTagMsg.setUser(json.optString("user"));
		mVideoSDKTagMsg.setCat(json.optString("cat"));
		mVideoSDKTagMsg.setCardIndex(json.optString("cardIndex"));
		// auto_hidden is read as an int (0 when missing), while hidden further down is kept as a
		// string.
		mVideoSDKTagMsg.setAuto_hidden(json.optInt("auto_hidden"));
		tempObject = json.optJSONObject("cardPic");
		// Created before the presence check, so the message always has a cardPic even when
		// "cardPic" is missing.
		VideoSDKTagCardPic tagCardPic = new VideoSDKTagCardPic();
		if (tempObject != null) {
			tagCardPic.setUrl(tempObject.optString("url"));
			tagCardPic.set_id(tempObject.optString("_id"));
			tagCardPic.setType(tempObject.optString("type"));
		}
		mVideoSDKTagMsg.setCardPic(tagCardPic);
		VideoSDKTagApp videoSDKTagApp = null;
		tempObject = json.optJSONObject("app");
		if (tempObject != null) {
			videoSDKTagApp = new VideoSDKTagApp();
			videoSDKTagApp.set_id(tempObject.optString("_id"));
			videoSDKTagApp.setProject(tempObject.optString("project"));
			videoSDKTagApp.setBundleId(tempObject.optString("bundleId"));
			videoSDKTagApp.setName(tempObject.optString("name"));
			videoSDKTagApp.setCat(tempObject.optString("cat"));
		} else {
			videoSDKTagApp = new VideoSDKTagApp();
		}
		mVideoSDKTagMsg.setApp(videoSDKTagApp);
		VideoSDKTagDg videoSDKTagDg = null;
		tempObject = json.optJSONObject("dg");
		if (tempObject != null) {
			videoSDKTagDg = new VideoSDKTagDg();
			videoSDKTagDg.set_id(tempObject.optString("_id"));
			videoSDKTagDg.setCat(tempObject.optString("cat"));
			JSONArray tagPicsArray = tempObject.optJSONArray("pic");
			List<VideoSDKTagDgPic> tagDgPicList = new ArrayList<VideoSDKTagDgPic>();
			if (tagPicsArray != null) {
				int size = tagPicsArray.length();
				if (size > 0) {
					JSONObject tempItemObject = null;
					for (int i = 0; i < size; i++) {
						// Unlike the "msg" and "dot" arrays, non-object entries here are skipped
						// with no placeholder. The pic list can therefore be shorter than the
						// array: [ {...}, null ] yields one picture.
						if ((tempItemObject = tagPicsArray.optJSONObject(i)) != null) {
							VideoSDKTagDgPic videoSDKTagDgPic = new VideoSDKTagDgPic();
							videoSDKTagDgPic.set_id(tempItemObject
									.optString("_id"));
							videoSDKTagDgPic.setType(tempItemObject
									.optString("type"));
							videoSDKTagDgPic.setUrl(tempItemObject
									.optString("url"));
							tagDgPicList.add(videoSDKTagDgPic);
						}
					}
				}
			}
			// The pic list is set only when "dg" is present. The else branch leaves the dg bean
			// with whatever its constructor gives.
			videoSDKTagDg.setPic(tagDgPicList);
		} else {
			videoSDKTagDg = new VideoSDKTagDg();
		}
		mVideoSDKTagMsg.setDg(videoSDKTagDg);
		mVideoSDKTagMsg.set_id(json.optString("_id"));
		mVideoSDKTagMsg.set__v(json.optString("__v"));
		mVideoSDKTagMsg.setModified(json.optString("modified"));
		mVideoSDKTagMsg.setCreated(json.optString("created"));
		JSONArray dotArray = null;
		List<VideoSDKTagDotUser> dotList = new ArrayList<VideoSDKTagDotUser>();
		// Entries of "dot" and the single "dot_user" object both go through parseDotUser, so they
		// share one field layout.
		if ((dotArray = json.optJSONArray("dot")) != null) {
			int size = dotArray.length();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					JSONObject tempItemObject = null;
					if ((tempItemObject = dotArray.optJSONObject(i)) != null) {
						dotList.add(parseDotUser(tempItemObject));
					} else {
						// Keeps one dot per array position, so index i in the list matches index i
						// in the JSON.
						dotList.add(new VideoSDKTagDotUser());
					}
				}
			}
		}
		mVideoSDKTagMsg.setDot(dotList);
		tempObject = json.optJSONObject("dot_user");
		if (tempObject != null) {
			mVideoSDKTagMsg.setDot_user(parseDotUser(tempObject));
		} else {
			mVideoSDKTagMsg.setDot_user(new VideoSDKTagDotUser());
		}
		mVideoSDKTagMsg.setSize(json.optString("size"));
		mVideoSDKTagMsg.setColor(json.optString("color"));
		mVideoSDKTagMsg.setIsPassed(json.optString("isPassed"));
		mVideoSDKTagMsg.setHidden(json.optString("hidden"));
		return mVideoSDKTagMsg;
	}

	/**
	 * Reads position, timing and size values as strings with no numeric conversion, so any
	 * conversion happens wherever they are used. Each parsed dot gets its pop-up flag set to
	 * false.
	 */
	private static VideoSDKTagDotUser parseDotUser(JSONObject json) {
		VideoSDKTagDotUser dotUser = new VideoSDKTagDotUser();
		dotUser.setTime(json.optString("time"));
		dotUser.setX(json.optString("x"));
		dotUser.setY(json.optString("y"));
		dotUser.set_id(json.optString("_id"));
		dotUser.setDuration(json.optString("duration"));
		dotUser.setWidth(json.optString("width"));
		dotUser.setHeight(json.optString("height"));
		dotUser.setShowTitle(json.optString("showTitle"));
		dotUser.setIsPopUpFlag(false);
		return dotUser;
	}

	// ===============================================================================
	// 解析请求方法
	// ===============================================================================

	public static VideoSDKParseBean parseParseBean(String body) {
		// Unlike the tag and dg parsers, the catch here is empty, so a malformed body returns null
		// without printing anything.
		try {
			JSONObject json = new JSONObject(body);
			VideoSDKParseBean bean = new VideoSDKParseBean();
			bean.setStatus(json.optInt("status"));
			JSONObject msgObject = null;
			if ((msgObject = json.optJSONObject("msg")) != null) {
				VideoSDKParseMsg msg = new VideoSDKParseMsg();
				msg.setSite(msgObject.optString("site"));
				msg.setTime_length(msgObject.optString("time_length"));
				msg.setTotal_size(msgObject.optString("total_size"));
				msg.setTitle(msgObject.optString("title"));
				msg.setLogo(msgObject.optString("logo"));
				msg.setParse_time(msgObject.optString("parse_time"));
				JSONObject segObject = null;
				// Each quality key is looked up literally and case-sensitively. An absent key
				// still yields an empty list through parseSDItems, so every seg list is non-null.
				// Setter names do not always mirror the key, for example "Mobile-MP4-HD" is stored
				// through setmTvM3u8HD, so go by the key string when mapping.
				if ((segObject = msgObject.optJSONObject("segs")) != null) {
					VideoSDKParseSeg seg = new VideoSDKParseSeg();
					seg.setmSD(parseSDItems(segObject.optJSONArray("SD")));

					seg.setmSuperHD(parseSDItems(segObject.optJSONArray("SuperHD")));

					seg.setM1080P(parseSDItems(segObject.optJSONArray("1080P")));

					seg.setmMp4HD(parseSDItems(segObject.optJSONArray("MP4-HD")));

					seg.setM3GpHD(parseSDItems(segObject.optJSONArray("3GP-HD")));

					seg.setmMobileM3u8SD(parseSDItems(segObject.optJSONArray("Mobile-m3u8-SD")));

					seg.setmMobileM3u8SuperHD(parseSDItems(segObject.optJSONArray("Mobile-m3u8-SuperHD")));

					// The "Mobile-m3u8-1080P" list is stored through setmMobileM3u8.
					seg.setmMobileM3u8(parseSDItems(segObject.optJSONArray("Mobile-m3u8-1080P")));

					seg.setmMobileM3u8Mp4HD(parseSDItems(segObject.optJSONArray("Mobile-m3u8-MP4-HD")));

					seg.setmHD(parseSDItems(segObject.optJSONArray("HD")));

					seg.setmMP4SD(parseSDItems(segObject.optJSONArray("Mobile-MP4-SD")));

					seg.setM720P(parseSDItems(segObject.optJSONArray("720P")));

					// The key is matched exactly as written here, "Orignal".
					seg.setmOrignal(parseSDItems(segObject.optJSONArray("Orignal")));

					seg.setmMobileM3u8HD(parseSDItems(segObject.optJSONArray("Mobile-m3u8-HD")));

					seg.setmMobileM3u8720P(parseSDItems(segObject.optJSONArray("Mobile-m3u8-720P")));

					seg.setmMobileM3u8Orignal(parseSDItems(segObject.optJSONArray("Mobile-m3u8-Orignal")));

					seg.setmBlue(parseSDItems(segObject.optJSONArray("BLUE")));

					seg.setmSpeede(parseSDItems(segObject.optJSONArray("Speed")));

					seg.setmFluency(parseSDItems(segObject.optJSONArray("Fluency")));

					seg.setmLetvM3u8SD(parseSDItems(segObject.optJSONArray("m3u8-SD")));

					seg.setmLetvM3u8HD(parseSDItems(segObject.optJSONArray("m3u8-HD")));

					seg.setmLetvM3u8SuperHD(parseSDItems(segObject.optJSONArray("m3u8-SuperHD")));

					seg.setmLetvM3u8Mp4HD(parseSDItems(segObject.optJSONArray("m3u8-MP4-HD")));

					// The three "Mobile-MP4-*" keys below are stored through the setmTv* setters.
					seg.setmTvM3u8HD(parseSDItems(segObject.optJSONArray("Mobile-MP4-HD")));

					seg.setmTvM3u8SuperHD(parseSDItems(segObject.optJSONArray("Mobile-MP4-SuperHD")));

					seg.setmTvM3u8MP41080p(parseSDItems(segObject.optJSONArray("Mobile-MP4-1080P")));
					seg.setmMobileM3u8FLVSuperHD(parseSDItems(segObject.optJSONArray("Mobile-m3u8-FLV-SuperHD")));
					seg.setmMobilem3u8FLVHD(parseSDItems(segObject.optJSONArray("Mobile-m3u8-FLV-HD")));

					seg.setmMobileM3u8FLVSD(parseSDItems(segObject.optJSONArray("Mobile-m3u8-FLV-SD")));

					seg.setmMobilem3u8FLV720P(parseSDItems(segObject.optJSONArray("Mobile-m3u8-FLV-720P")));

					seg.setmMobilem3u8FLV1080P(parseSDItems(segObject.optJSONArray("Mobile-m3u8-FLV-1080P")));

					// The plain "FLV-*" keys are separate from the "Mobile-m3u8-FLV-*" keys above,
					// and each fills its own list.
					seg.setmFLVHD(parseSDItems(segObject.optJSONArray("FLV-HD")));

					seg.setmFLVSD(parseSDItems(segObject.optJSONArray("FLV-SD")));

					seg.setmFlv720P(parseSDItems(segObject.optJSONArray("FLV-720P")));

					seg.setmFlv1080P(parseSDItems(segObject.optJSONArray("FLV-1080P")));

					seg.setmFLVSuperHD(parseSDItems(segObject.optJSONArray("FLV-SuperHD")));

					msg.setSegs(seg);
				} else {
					// Without "segs", an empty seg object is installed so msg.getSegs() is
					// non-null.
					msg.setSegs(new VideoSDKParseSeg());
				}
				bean.setMsg(msg);
			} else {
				// Without "msg", an empty message is installed instead of leaving it unset.
				bean.setMsg(new VideoSDKParseMsg());
			}
			return bean;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns an empty list for a null array. Each non-object entry becomes an empty item, so
	 * positions are kept: an array of three entries always yields three items. size, seconds,
	 * number and url stay strings.
	 */
	private static List<VideoSDKParseSDItem> parseSDItems(JSONArray itemArray) {
		List<VideoSDKParseSDItem> list = new ArrayList<VideoSDKParseSDItem>();
		if (itemArray != null) {
			int size = itemArray.length();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					JSONObject item = itemArray.optJSONObject(i);
					if (item != null) {
						VideoSDKParseSDItem sdItem = new VideoSDKParseSDItem();
						sdItem.setSize(item.optString("size"));
						sdItem.setSeconds(item.optString("seconds"));
						sdItem.setNumber(item.optString("number"));
						sdItem.setUrl(item.optString("url"));
						list.add(sdItem);
					} else {
						list.add(new VideoSDKParseSDItem());
					}
				}
			}
		}
		return list;
	}

	// ===============================================================================
	// 新闻请求方法
	// ===============================================================================

	public static VideoSDKNewBean parseNewBean(String body) {
		// The message is parsed only when status is 0. For any other status, for example 1, setMsg
		// is never called and the bean keeps its constructor default. The catch is silent, so bad
		// JSON gives null with no trace.
		try {
			VideoSDKNewBean bean = new VideoSDKNewBean();
			JSONObject json = new JSONObject(body);
			bean.setStatus(json.optInt("status"));
			// Status must be read first because it gates whether "msg" is looked at at all.
			if (bean.getStatus() == 0) {
				JSONObject msgObject = null;
				if ((msgObject = json.optJSONObject("msg")) != null) {
					bean.setMsg(parseNewMsg(msgObject));
				} else {
					bean.setMsg(new VideoSDKMsgNew());
				}
			}

			return bean;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * id comes from "_id" and v from "_v", which has a single underscore, unlike the "__v" key
	 * read by the tag and chat parsers.
	 */
	private static VideoSDKMsgNew parseNewMsg(JSONObject msgObject) {
		VideoSDKMsgNew msg = new VideoSDKMsgNew();

		msg.setId(msgObject.optString("_id"));
		msg.setTitle(msgObject.optString("title"));
		msg.setCover(msgObject.optString("cover"));
		msg.setInteracts(msgObject.optString("interacts"));
		msg.setViews(msgObject.optString("views"));
		msg.setCreateAt(msgObject.optString("createAt"));
		msg.setV(msgObject.optString("_v"));
		msg.setModified(msgObject.optString("modified"));
		msg.setCreated(msgObject.optString("created"));
		JSONArray array = null;
		List<String> categoryList = new ArrayList<String>();
		// 类别
		if ((array = msgObject.optJSONArray("cat")) != null) {
			int size = array.length();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					// Every entry is added through optString, so the list always has one string
					// per array position, whatever the entry's type.
					categoryList.add(array.optString(i));
				}
			}
		}
		msg.setCat(categoryList);
		// dg
		array = null;
		List<String> dgList = new ArrayList<String>();
		if ((array = msgObject.optJSONArray("dg")) != null) {
			int size = array.length();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					dgList.add(array.optString(i));
				}
			}
		}
		msg.setDg(dgList);

		// tag
		array = null;
		List<String> tagList = new ArrayList<String>();
		if ((array = msgObject.optJSONArray("tag")) != null) {
			int size = array.length();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					tagList.add(array.optString(i));
				}
			}
		}
		msg.setTag(tagList);

		JSONArray sourceArray = null;
		// Declared as ArrayList rather than List, and filled with placeholders like the other
		// arrays.
		ArrayList<VideoSDKSourceNew> sourceNewList = new ArrayList<VideoSDKSourceNew>();
		if ((sourceArray = msgObject.optJSONArray("source")) != null) {
			int size = sourceArray.length();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					JSONObject sourceObject = sourceArray.optJSONObject(i);
					if (sourceObject != null) {
						VideoSDKSourceNew sourceNew = new VideoSDKSourceNew();
						sourceNew.setLink(sourceObject.optString("link"));
						sourceNew.setSite(sourceObject.optString("site"));
						sourceNew.setLength(sourceObject.optString("length"));
						sourceNew.setId(sourceObject.optString("_id"));
						sourceNew.setOffset(sourceObject.optString("offset"));
						sourceNewList.add(sourceNew);
					} else {
						// A non-object source entry becomes an empty VideoSDKSourceNew so list
						// positions match the array.
						sourceNewList.add(new VideoSDKSourceNew());
					}
				}
			}
		}
		msg.setSource(sourceNewList);

		JSONObject localObject = null;
		// An absent "localInfo" still yields a non-null, empty VideoSDKNewLocal.
		if ((localObject = msgObject.optJSONObject("localInfo")) != null) {
			VideoSDKNewLocal newLocal = new VideoSDKNewLocal();
			newLocal.setUrl(localObject.optString("url"));
			newLocal.setHidden(localObject.optString("hidden"));
			msg.setLocalInfo(newLocal);
		} else {
			msg.setLocalInfo(new VideoSDKNewLocal());
		}

		return msg;
	}

	// ===============================================================================
	// 网源数据请求接口
	// ===============================================================================

	public static VideoSDKNetRourceBean parseNetSourceBean(String body) {
		// This body has no "status" or "msg" wrapper: the fields sit at the top level. The key is
		// read exactly as "domian". A failure prints the trace and returns null.
		try {
			VideoSDKNetRourceBean mVideoSDKNetRourceBean = new VideoSDKNetRourceBean();
			JSONObject jsonObject = new JSONObject(body);
			mVideoSDKNetRourceBean.setDomian(jsonObject.optString("domian"));
			mVideoSDKNetRourceBean
					.setDuration(jsonObject.optString("duration"));
			mVideoSDKNetRourceBean.setPlayUrl(jsonObject.optString("playUrl"));
			mVideoSDKNetRourceBean.setVideoId(jsonObject.optString("videoId"));
			JSONArray urlsArray = jsonObject.optJSONArray("urls");
			List<VideoSDKNetSourceUrl> urlList = new ArrayList<VideoSDKNetSourceUrl>();
			if (urlsArray != null) {
				int size = urlsArray.length();
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						JSONObject urlObject = null;
						// The url entry keys are capitalised ("SecurityUrl", "Resolution", "Id"),
						// unlike the lower-case keys in the other responses. Non-object entries
						// become empty url beans.
						if ((urlObject = urlsArray.optJSONObject(i)) != null) {
							VideoSDKNetSourceUrl mVideoSDKNetSourceUrl = new VideoSDKNetSourceUrl();
							mVideoSDKNetSourceUrl
									.setSecurityUrl(urlObject
											.optString("SecurityUrl"));
							mVideoSDKNetSourceUrl
									.setResolution(urlObject
											.optString("Resolution"));
							mVideoSDKNetSourceUrl.setId(urlObject
									.optString("Id"));
							urlList.add(mVideoSDKNetSourceUrl);
						} else {
							urlList.add(new VideoSDKNetSourceUrl());
						}
					}
				}
			}
			mVideoSDKNetRourceBean.setUrls(urlList);
			return mVideoSDKNetRourceBean;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// ===============================================================================
	// dg数据请求接口
	// ===============================================================================

	public static VideoSDKDgBean parseDgBean(String body) {
		// Follows the same status-gated pattern as parseNewBean: "msg" is parsed only when status
		// is 0. A parse failure prints the trace and returns null.
		try {
			JSONObject json = new JSONObject(body);
			VideoSDKDgBean dgBean = new VideoSDKDgBean();
			dgBean.setStatus(json.optInt("status"));
			if (dgBean.getStatus() == 0) {
				JSONObject msgObject = null;
				if ((msgObject = json.optJSONObject("msg")) != null) {
					dgBean.setMsg(parseDgMsg(msgObject));
				} else {
					dgBean.setMsg(new VideoSDKDgMsg());
				}
			}
			return dgBean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Always sets non-null cards, user and goods beans and non-null pic and link lists. Only the
	 * card's pics list can stay unset.
	 */
	private static VideoSDKDgMsg parseDgMsg(JSONObject msgObject) {
		VideoSDKDgMsg msg = new VideoSDKDgMsg();
		msg.setTitle(msgObject.optString("title"));
		msg.setDesc(msgObject.optString("desc"));
		msg.setId(msgObject.optString("_id"));
		msg.setFavNum(msgObject.optString("favNum"));
		msg.setCat(msgObject.optString("cat"));

		JSONObject cardObject = null;
		VideoSDKDgCard card = null;
		if ((cardObject = msgObject.optJSONObject("cards")) != null) {
			card = new VideoSDKDgCard();
			card.setDesc(cardObject.optString("desc"));
			card.setBtnUrl(cardObject.optString("btnUrl"));
			card.setBtnTitle(cardObject.optString("btnTitle"));

			// The card's pics are set only when the array exists and is non-empty, so an empty
			// "pics" array leaves the card at its constructor default rather than an empty list.
			JSONArray cardArray = cardObject.optJSONArray("pics");
			List<VideoSDKDgPic> pics = null;
			if (cardArray != null) {
				int size = cardArray.length();
				if (size > 0) {
					pics = new ArrayList<VideoSDKDgPic>();
					for (int i = 0; i < size; i++) {
						// Each entry is passed as-is, including null for a non-object entry.
						// parseDgPic then returns an empty picture, so the list length equals the
						// array length.
						VideoSDKDgPic pic = parseDgPic(cardArray
								.optJSONObject(i));
						pics.add(pic);
					}

					card.setPics(pics);
				}
			}
		} else {
			card = new VideoSDKDgCard();
		}
		msg.setCards(card);

		JSONObject userObject = null;
		VideoSDKDgUser dgUser = null;
		// Only "_id" is read from the user object.
		if ((userObject = msgObject.optJSONObject("user")) != null) {
			dgUser = new VideoSDKDgUser();
			dgUser.setId(userObject.optString("_id"));
			msg.setUser(dgUser);
		} else {
			msg.setUser(new VideoSDKDgUser());
		}

		JSONObject goodsObject = null;
		VideoSDKDgGood dgGood = null;
		if ((goodsObject = msgObject.optJSONObject("goods")) != null) {
			dgGood = new VideoSDKDgGood();
			dgGood.setPrice(goodsObject.optString("price"));
			dgGood.setOriginUrl(goodsObject.optString("originUrl"));
			dgGood.setParsedUrl(goodsObject.optString("parsedUrl"));
			dgGood.setStatus(goodsObject.optString("status"));
			msg.setGoods(dgGood);
		} else {
			msg.setGoods(new VideoSDKDgGood());
		}

		JSONArray linkArray = msgObject.optJSONArray("link");
		List<VideoSDKDgLink> linkList = new ArrayList<VideoSDKDgLink>();
		if (linkArray != null) {
			int size = linkArray.length();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					JSONObject linkObject;
					// A non-object link entry becomes an empty VideoSDKDgLink, keeping one link
					// per array position.
					if ((linkObject = linkArray.optJSONObject(i)) != null) {
						VideoSDKDgLink link = new VideoSDKDgLink();
						link.setName(linkObject.optString("name"));
						link.setUrl(linkObject.optString("url"));
						link.setId(linkObject.optString("_id"));
						link.setClick(linkObject.optString("click"));
						linkList.add(link);
					} else {
						linkList.add(new VideoSDKDgLink());
					}
				}
			}
		}

		// This top-level "pic" array is separate from "cards.pics". Here the null check happens
		// before parseDgPic, but the result is the same one-per-position list.
		JSONArray picArray = msgObject.optJSONArray("pic");
		List<VideoSDKDgPic> pics = new ArrayList<VideoSDKDgPic>();
		if (picArray != null) {
			int size = picArray.length();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					JSONObject pObject;
					if ((pObject = picArray.optJSONObject(i)) != null) {
						pics.add(parseDgPic(pObject));
					} else {
						pics.add(new VideoSDKDgPic());
					}
				}
			}
		}
		// Both lists are fully built before being set, and the order of these two setters does not
		// matter.
		msg.setPic(pics);
		msg.setLink(linkList);

		return msg;

	}

	/**
	 * Reads url and _id. A null object, a non-object entry of its array, gives an empty picture.
	 */
	private static VideoSDKDgPic parseDgPic(JSONObject cardObject) {
		VideoSDKDgPic pic = new VideoSDKDgPic();
		if (cardObject != null) {
			pic.setUrl(cardObject.optString("url"));
			pic.setId(cardObject.optString("_id"));
		}
		return pic;
	}

	// ===============================================================================
	// 弹幕数据请求接口
	// ===============================================================================
	public static VideoSDKChatBean parseChatBean(String body) {
		// The bean is created outside the try, so a JSONException returns a bean with status and
		// msg unset rather than null. Only JSONException is caught. Status is read as a string
		// here, while the other beans use optInt.
		VideoSDKChatBean bean = new VideoSDKChatBean();
		try {
			JSONObject json = new JSONObject(body);
			bean.setStatus(json.optString("status"));
			// When "msg" is absent or not an object, optJSONObject passes null and parseChatMsg
			// returns an empty message, so getMsg() is non-null whenever parsing succeeded.
			bean.setMsg(parseChatMsg(json.optJSONObject("msg")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * When the object is null, every field is left unset, including data. When it is present, the
	 * data list is always set, possibly empty, with one item per array entry.
	 */
	private static VideoSDKChatMsg parseChatMsg(JSONObject object) {
		VideoSDKChatMsg msg = new VideoSDKChatMsg();
		List<VideoSDKChatData> list = new ArrayList<VideoSDKChatData>();
		if (object != null) {
			msg.setPn(object.optString("pn"));
			msg.setPs(object.optString("ps"));
			msg.setTotal(object.optString("total"));
			msg.setTime(object.optString("time"));
			JSONArray array = object.optJSONArray("data");
			// An absent "data" array counts as length 0, so the loop is skipped and an empty list
			// is stored.
			int length = array != null ? array.length() : 0;
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					JSONObject mObject = array.optJSONObject(i);
					// The item is created before the null check, so a non-object entry still adds
					// an empty item and positions line up with the array.
					VideoSDKChatData mVideoSDKChatData = new VideoSDKChatData();
					if (mObject != null) {
						mVideoSDKChatData.setTime(mObject.optString("time"));
						mVideoSDKChatData.setTitle(mObject.optString("title"));
						mVideoSDKChatData.setV(mObject.optString("v"));
						mVideoSDKChatData.set_id(mObject.optString("_id"));
						mVideoSDKChatData.set__v(mObject.optString("__v"));
						mVideoSDKChatData.setModified(mObject
								.optString("modified"));
						mVideoSDKChatData.setCreated(mObject
								.optString("created"));
						mVideoSDKChatData.setHidden(mObject.optString("hidden"));
					}
					list.add(mVideoSDKChatData);
				}
			}
			msg.setData(list);
		}
		return msg;
	}

}
