/*
 * Plays one video at a time over a render surface, with a full-size ChatInputView overlay for tags
 * and chat bubbles on top, and talks to the content server through mHttpUtils, whose answers come
 * back through mHandler into the onXxx methods here. setResourceVideo stores the uri and posts it
 * to the server. Type 4 waits for quality urls that onGetParse or onJsonParseHttp pass to
 * setQualities, which opens one through loadQuality, setVideoPath and openVideo. Other types open
 * directly once mSurfaceHolder is set. onPostHttp then gives mVideoId, which keys the tag, bubble
 * and chat requests whose results fill mTags and mYunPaos and start the show threads.
 * mCurrentState is shared with YunPaoThread, which only posts bubbles while it reads
 * STATE_PLAYING.
 */
package cn.com.oblenex.venvy.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.com.oblenex.venvy.controller.MediaController;
import cn.com.oblenex.venvy.dialog.VideoInfoDialog;
import cn.com.oblenex.venvy.domain.chat.VideoSDKChatBean;
import cn.com.oblenex.venvy.domain.chat.VideoSDKChatData;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgBean;
import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetRourceBean;
import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetSourceUrl;
import cn.com.oblenex.venvy.domain.news.VideoSDKNewBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSeg;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagBean;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagDotUser;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagMsg;
import cn.com.oblenex.venvy.listener.ChainVisibilityListener;
import cn.com.oblenex.venvy.listener.ChatListener;
import cn.com.oblenex.venvy.param.OnJjBufferCompleteListener;
import cn.com.oblenex.venvy.param.OnJjBufferStartListener;
import cn.com.oblenex.venvy.param.OnJjBufferingUpdateListener;
import cn.com.oblenex.venvy.param.OnJjCompletionListener;
import cn.com.oblenex.venvy.param.OnJjOnOpenFailedListener;
import cn.com.oblenex.venvy.param.OnJjOpenStartListener;
import cn.com.oblenex.venvy.param.OnJjOpenSuccessListener;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.oblenex.venvy.param.OnJjSeekCompleteListener;
import cn.com.oblenex.venvy.param.VideoJjMediaContoller;
import cn.com.oblenex.venvy.play.RenderHolder;
import cn.com.oblenex.venvy.play.SurfaceRenderView;
import cn.com.oblenex.venvy.request.VideoApi;
import cn.com.oblenex.venvy.util.DeviceUtils;
import cn.com.oblenex.venvy.util.DisplayUtil;
import cn.com.oblenex.venvy.util.QualityUtil;
import cn.com.oblenex.venvy.util.ResourceUtil;
import cn.com.oblenex.venvy.view.ChatInputView;
import cn.com.oblenex.venvy.view.TagView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The SDK's player view: the render surface, the tag and chat overlay (mShowTagLayout) and the
 * controller, over one player. It registers each video with the content server and shows the tags,
 * dgs and chat bubbles the server holds for it.
 *
 * mUrlPlatform is the video type the host sets: 1 and 3 play the url as given, 2 is live (no
 * seeking, live controller layouts), 4 plays one of the qualities the server knows for the url
 * (the parse answer, or the net-source description when the url is a .json file).
 */
public class VideoView extends FullscreenLayout implements MediaController.MediaPlayerControl, ChatListener, ChainVisibilityListener
{
    static final String TAG = "VideoView";

    /**
     * openVideo sets PREPARING, start and pause set PLAYING and PAUSED, and release or
     * stopPlayback return to IDLE. isInPlaybackState treats ERROR, IDLE and PREPARING as not ready
     * and every other value as ready.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Quality names by index, as the controller lists them and QualityUtil numbers them.
     */
    private static final String[] QUALITIES = {"1080P", "720P", "480P", "320P", "240P"};

    private Context mContext;
    /**
     * The uri the player opens; for type 4 it becomes the chosen quality url through setVideoPath.
     */
    Uri mUri;
    /**
     * The uri exactly as the host passed it, unchanged when a quality url replaces mUri.
     */
    Uri mSaveUri;
    int mUrlPlatform = 1;
    /**
     * volatile because YunPaoThread reads it from its own thread on every tick.
     */
    volatile int mCurrentState = STATE_IDLE;
    /**
     * Records what the host asked for even while the player is not ready, unlike mCurrentState,
     * which follows the player.
     */
    int mTargetState = STATE_IDLE;

    IMediaPlayer mMediaPlayer;
    RenderHolder mSurfaceHolder;
    SurfaceRenderView mRenderView;
    int mVideoWidth;
    int mVideoHeight;
    int mVideoSarNum;
    int mVideoSarDen;
    int mSurfaceWidth;
    int mSurfaceHeight;
    int mCurrentBufferPercentage;
    /**
     * Position to seek once the player is prepared: seekTo stores it before prepare, and
     * setVideoQuality stores the position of the player it replaces.
     */
    long mSeekWhenPrepared;
    /**
     * Start position from setVideoJjSeekToTime, or the exit position stopPlayback saves when
     * mSaveExitTime is on.
     */
    long mSeekToTime;
    private boolean mSaveExitTime;
    private boolean mUsingMediaCodec;

    MediaController mMediaController;
    private int mControllerWidth;
    private int mControllerHeight;
    private String mTitle;
    View mBufferingView;

    ChatInputView mShowTagLayout;
    ViewGroup mShowChainLayout;
    ViewGroup mHideChainLayout;
    /**
     * Filled by onGetTagHttp and emptied only by setVideoJjResetState; repeated answers are
     * appended, not merged.
     */
    final List<TagView> mTags = new ArrayList<>();
    /**
     * Holds the server's bubbles plus each message sent from this view; the list has to be
     * non-empty for YunPaoThread to start.
     */
    final List<VideoSDKChatData> mYunPaos = new ArrayList<>();
    /**
     * How long a single-point tag shows, in ms; 0 means the default 5000.
     */
    long mTagShowTime;
    /**
     * Null whenever no thread runs. stopShowThreads nulls it, so the next startShowThreads builds
     * a new Thread, because a finished Thread cannot be started again.
     */
    private TagShowThread mTagShowThread;
    private YunPaoThread mYunPaoThread;
    VideoInfoDialog mDg;

    VideoApi mHttpUtils;
    PlayerMessageHandler mHandler;
    /**
     * true: requests carry this machine's time; false once the server refused it (status 103).
     */
    boolean mTimestamp = true;
    /**
     * Reset to 0 for each new video and by setVideoJjResetState.
     */
    int mAgainHttpNum;
    /**
     * The server's id for the current video, null until onPostHttp. send drops messages while it
     * is empty.
     */
    String mVideoId;

    /**
     * Quality urls by index 0 to 4, read through qualityUrl; a null or empty one means that
     * quality is not offered.
     */
    String m1080P;
    String m720P;
    String m480P;
    String m320P;
    String m240P;
    /**
     * Sets the order of the controller's quality list and is passed to QualityUtil.selectQuality
     * when a quality is picked.
     */
    boolean mHighToLow = true;
    /**
     * Null until the first setQualities, so setMediaController only hands a list to a new
     * controller once one exists.
     */
    private List<String> mQualities;
    /**
     * Index into QUALITIES of the url now loaded, or -1 when none has been loaded for this video.
     */
    private int mQuality = -1;

    OnJjOpenStartListener mOnJjOpenStart;
    OnJjOpenSuccessListener mOnJjOpenSuccess;
    OnJjCompletionListener mOnJjCompletion;
    OnJjOnOpenFailedListener mOnJjErrorListener;
    OnJjBufferingUpdateListener mOnJjBufferingUpdate;
    OnJjSeekCompleteListener mOnJjSeekComplete;
    OnJjBufferStartListener mOnJjBufferStart;
    OnJjBufferCompleteListener mOnJjBufferComplete;
    OnJjOutsideLinkClickListener mOutsideLinkClickListener;

    /**
     * Kept as a field, not built inline in openVideo, because openVideo's catch block calls
     * mErrorListener directly.
     */
    private final IMediaPlayer.OnPreparedListener mPreparedListener = new PreparedListener(this);
    private final IMediaPlayer.OnErrorListener mErrorListener = new ErrorListener(this);

    public VideoView(Context context)
    {
        super(context);
        initVideoView(context);
    }

    public VideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initVideoView(context);
    }

    private void initVideoView(Context context)
    {
        // The handler is built before the VideoApi and the views, since every request and callback
        // below posts to it. The VideoApi starts without app key or page name; the host's setters
        // fill them in.
        mContext = context;
        mHandler = new PlayerMessageHandler(this);
        mHttpUtils = new VideoApi(null, null, null);
        setBackgroundColor(Color.BLACK);

        mRenderView = new SurfaceRenderView(context);
        mRenderView.setRenderCallback(new SurfaceHolderCallback(this));
        LayoutParams renderParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        renderParams.addRule(CENTER_IN_PARENT);
        addView(mRenderView, renderParams);

        // Added after the render view, so the overlay draws above the video.
        mShowTagLayout = new ChatInputView(context);
        mShowTagLayout.setSendListener(this);
        addView(mShowTagLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay's two chain layers, by the ids ChatInputView gives them.
        mShowChainLayout = (ViewGroup) mShowTagLayout.findViewById(800);
        mHideChainLayout = (ViewGroup) mShowTagLayout.findViewById(900);

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    // ---------------------------------------------------------------------------------------
    // Opening and playing
    // ---------------------------------------------------------------------------------------

    public void setResourceVideo(String url)
    {
        // A null or empty url is ignored: nothing is stored and no request is made.
        if (!TextUtils.isEmpty(url))
        {
            setResourceVideo(Uri.parse(url));
        }
    }

    /**
     * Keeps the uri, tells the server about it and plays it as soon as a surface exists (type 4
     * first asks the server for its qualities).
     */
    public void setResourceVideo(Uri uri)
    {
        mSaveUri = uri;
        mUri = uri;
        // Asks for playback now, so a player opened later by the surface callback or by
        // loadQuality is meant to start.
        mTargetState = STATE_PLAYING;
        mAgainHttpNum = 0;
        mSeekWhenPrepared = 0;
        // Every video type is reported to the server before playback, and the answer leads to
        // onPostHttp, which sets mVideoId. Tags, bubbles and chat depend on that answer, not on
        // playback.
        onTellServerJsonHttp(uri.toString(), mUrlPlatform);
        // Type 4 never opens the given url itself; it waits for the quality urls the server
        // returns.
        if (mUrlPlatform == 4)
        {
            String path = uri.getPath();
            // getPath leaves out the query, so a url like ".../list.json?x=1" still counts as a
            // .json file.
            if (path != null && path.endsWith(".json"))
            {
                mHttpUtils.fetchUrl(uri.toString(), mHandler);
            } else
            {
                mHttpUtils.parseVideoUrl(uri.toString(), mHandler, mTimestamp);
            }
        } else if (mSurfaceHolder != null)
        {
            openVideo();
        }
    }

    final void setVideoPath(String path)
    {
        // Changes only mUri and keeps mSeekWhenPrepared, so a quality switch carries its saved
        // position into the new player.
        mUri = Uri.parse(path);
        openVideo();
        requestLayout();
        invalidate();
    }

    final void openVideo()
    {
        if (mUri == null || mSurfaceHolder == null)
        {
            // Not ready yet: SurfaceHolderCallback opens it once the surface exists.
            return;
        }
        // Drops any earlier player but passes false so a pending STATE_PLAYING target survives the
        // reopen.
        release(false);
        if (mOnJjOpenStart != null)
        {
            mOnJjOpenStart.onJjOpenStart(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_open_start_string")));
        }
        try
        {
            // A new player is built for every open, and all listeners are attached before
            // prepareAsync so no early callback is missed.
            mMediaPlayer = new AndroidMediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
            mMediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(new InfoListener(this));
            mMediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
            mMediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
            mCurrentBufferPercentage = 0;
            // The data source has to be set before the display is bound and before prepareAsync,
            // as MediaPlayer requires.
            mMediaPlayer.setDataSource(mContext, mUri);
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; the prepared and error callbacks arrive later on the listeners set
            // above.
            mMediaPlayer.prepareAsync();
            // Set only after prepareAsync returns; if anything above throws, the catch sets ERROR
            // instead.
            mCurrentState = STATE_PREPARING;
            // Attached while PREPARING, so setEnabled(isInPlaybackState()) leaves the controller
            // disabled until the player is ready.
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException e)
        {
            Log.w(TAG, "Unable to open content: " + mUri, e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Sends the failure through the same error listener a runtime player error uses, so
            // the host hears it the same way.
            mErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    final void bindSurfaceHolder(IMediaPlayer mp, RenderHolder holder)
    {
        if (mp != null)
        {
            // A null holder detaches the player from any surface.
            mp.setDisplay(holder == null ? null : holder.getSurfaceHolder());
        }
    }

    /**
     * The surface went away: the player keeps its state but draws nowhere until the next one.
     */
    final void releaseWithoutStop()
    {
        if (mMediaPlayer != null)
        {
            mMediaPlayer.setDisplay(null);
        }
    }

    private void release(boolean clearTargetState)
    {
        if (mMediaPlayer != null)
        {
            // reset then release frees the native player; nulling the field makes every later
            // state check treat it as gone.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState)
            {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /**
     * Stops and releases the player. With setVideoJjSaveExitTime(true) the next open starts where
     * this one stopped.
     */
    public void stopPlayback()
    {
        if (mMediaPlayer != null)
        {
            // The position is saved only when the player is prepared, since before that
            // getCurrentPosition has nothing meaningful to give.
            if (mSaveExitTime && isInPlaybackState())
            {
                mSeekToTime = mMediaPlayer.getCurrentPosition();
            }
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
        // Runs even with no player, so the overlay threads always stop here.
        stopShowThreads();
    }

    final void attachMediaController()
    {
        // Called from both openVideo and setMediaController, so whichever of player and controller
        // arrives second does the attaching.
        if (mMediaPlayer != null && mMediaController != null)
        {
            mMediaController.setMediaPlayer(this);
            mMediaController.setAnchorView(this);
            mMediaController.setChainView(mShowTagLayout);
            // The stored size is applied only when both sides are positive; otherwise the
            // controller keeps its own layout.
            if (mControllerWidth > 0 && mControllerHeight > 0)
            {
                mMediaController.setLayoutParams(new LayoutParams(mControllerWidth, mControllerHeight));
            }
            mMediaController.setEnabled(isInPlaybackState());
            if (mTitle != null)
            {
                mMediaController.setFileName(mTitle);
            }
        }
    }

    private boolean isInPlaybackState()
    {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    @Override
    public void start()
    {
        // Only a prepared player starts; during PREPARING just mTargetState records the wish.
        if (isInPlaybackState())
        {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            // Restarts the overlay threads, but only for lists that already have entries.
            startShowThreads();
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause()
    {
        // Pausing a player that is not playing is skipped, but the target still becomes PAUSED.
        if (isInPlaybackState() && mMediaPlayer.isPlaying())
        {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Plays on after pause(); opens the video again once the player was released.
     */
    public void resume()
    {
        // Not in a playback state after stopPlayback, an error or before the first open; openVideo
        // then does nothing until both a uri and a surface exist.
        if (isInPlaybackState())
        {
            start();
        } else
        {
            mTargetState = STATE_PLAYING;
            openVideo();
        }
    }

    @Override
    public long getDuration()
    {
        // -1 while there is no prepared player; getCurrentPosition below gives 0 in the same case.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition()
    {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Before the video is prepared the position is kept and sought on prepare. Live video (type 2)
     * does not seek.
     */
    @Override
    public void seekTo(long msec)
    {
        if (mUrlPlatform == 2)
        {
            return;
        }
        if (isInPlaybackState())
        {
            mMediaPlayer.seekTo(msec);
            // Clears any stored seek so a later prepare does not jump back to an old position.
            mSeekWhenPrepared = 0;
        } else
        {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying()
    {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage()
    {
        // 0 with no player; openVideo also resets the percentage to 0 for each new open.
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    public int getVideoWidth()
    {
        return mVideoWidth;
    }

    public int getVideoHeight()
    {
        return mVideoHeight;
    }

    /**
     * 0 the video's own shape, 1 16:9, 2 4:3, each as large as the view allows.
     */
    @Override
    public void scale(float scale)
    {
        // The float is truncated, so 1.7f selects 1, 16:9.
        mRenderView.setAspectRatio((int) scale);
    }

    // ---------------------------------------------------------------------------------------
    // Qualities (type 4)
    // ---------------------------------------------------------------------------------------

    /**
     * Plays another quality from the current position.
     */
    @Override
    public void setVideoQuality(int quality)
    {
        // Ignores the quality already loaded and any index without a url; for example 5 returns
        // null from qualityUrl and changes nothing.
        if (quality == mQuality || TextUtils.isEmpty(qualityUrl(quality)))
        {
            return;
        }
        // The position is read before loadQuality, because openVideo releases the current player
        // and getCurrentPosition would then return 0.
        mSeekWhenPrepared = getCurrentPosition();
        // Clears the host or exit start time, so the switch keeps only mSeekWhenPrepared.
        mSeekToTime = 0;
        mTargetState = STATE_PLAYING;
        loadQuality(quality);
    }

    final void loadQuality(int quality)
    {
        String url = qualityUrl(quality);
        if (!TextUtils.isEmpty(url))
        {
            // mQuality changes only when the index has a url, so a failed pick leaves the old
            // index.
            mQuality = quality;
            setVideoPath(url);
        }
    }

    private String qualityUrl(int quality)
    {
        // Indexes follow QUALITIES: 0 is 1080P and 4 is 240P; any other index gives null.
        switch (quality)
        {
            case 0:
                return m1080P;
            case 1:
                return m720P;
            case 2:
                return m480P;
            case 3:
                return m320P;
            case 4:
                return m240P;
            default:
                return null;
        }
    }

    final void onGetParse(VideoSDKParseBean parseBean)
    {
        // A null bean, a non-zero status or no segs all end here. With status 0, getMsg() is
        // expected to be non-null.
        if (parseBean == null || parseBean.getStatus() != 0 || parseBean.getMsg().getSegs() == null)
        {
            // Nothing to play: the host hears an open failure (PlayerMessageHandler, 501).
            mHandler.sendEmptyMessage(501);
            return;
        }
        VideoSDKParseSeg segs = parseBean.getMsg().getSegs();
        // Several server lists can fill one slot, tried in order. For example, 1080P uses m1080P,
        // or the mobile m3u8 when m1080P gives no url, and 720P tries 720P, then superHD, then HD.
        setQualities(firstUrl(segs.getM1080P(), segs.getmMobileM3u8()), firstUrl(segs.getM720P(), segs.getmSuperHD(), segs.getmHD()),
                firstUrl(segs.getmSD()), firstUrl(segs.getM3GpHD()), firstUrl(segs.getmMP4SD()));
    }

    /**
     * The url of the first segment of the first non-empty list.
     */
    @SafeVarargs
    private static String firstUrl(List<VideoSDKParseSDItem>... lists)
    {
        // A list counts only when its first item has a url; later items are never read, so a list
        // with an empty first url is skipped.
        for (List<VideoSDKParseSDItem> list : lists)
        {
            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0).getUrl()))
            {
                return list.get(0).getUrl();
            }
        }
        return null;
    }

    final void onJsonParseHttp(VideoSDKNetRourceBean rourceBean)
    {
        if (rourceBean == null)
        {
            mHandler.sendEmptyMessage(501);
            return;
        }
        String[] urls = new String[QUALITIES.length];
        // The first url whose resolution matches a quality fills that slot, and later matches are
        // ignored. For example, "720" and then "720P" both match index 1, and only the first one
        // is kept.
        for (VideoSDKNetSourceUrl url : rourceBean.getUrls())
        {
            for (int i = 0; i < QUALITIES.length; i++)
            {
                // "720" and "720P" both name 720P.
                if (url.getResolution() != null && url.getResolution().contains(QUALITIES[i].replace("P", "")) && urls[i] == null)
                {
                    urls[i] = url.getSecurityUrl();
                }
            }
        }
        setQualities(urls[0], urls[1], urls[2], urls[3], urls[4]);
    }

    /**
     * Keeps the quality urls, lists the known ones for the controller in the order set by
     * setVideoQualityHighToLow, and plays the picked one if a surface is waiting and no quality
     * of this video plays yet. With no url at all the host hears an open failure.
     */
    private void setQualities(String url1080, String url720, String url480, String url320, String url240)
    {
        m1080P = url1080;
        m720P = url720;
        m480P = url480;
        m320P = url320;
        m240P = url240;
        // Rebuilt on each call, so a second server answer replaces the list instead of extending
        // it.
        mQualities = new ArrayList<>();
        for (int i = 0; i < QUALITIES.length; i++)
        {
            // For example, with mHighToLow false, i = 0 gives quality 4, so 240P is listed first
            // and 1080P last.
            int quality = mHighToLow ? i : QUALITIES.length - 1 - i;
            if (!TextUtils.isEmpty(qualityUrl(quality)))
            {
                mQualities.add(QUALITIES[quality]);
            }
        }
        // The new urls are already stored at this point, so an empty answer also wipes the earlier
        // ones.
        if (mQualities.isEmpty())
        {
            mHandler.sendEmptyMessage(501);
            return;
        }
        if (mMediaController != null)
        {
            mMediaController.getVideoQuality(mQualities);
        }
        // Only opens when a surface exists and either no player or no quality is loaded yet, so a
        // repeated server answer does not restart a quality that is already playing.
        if (mSurfaceHolder != null && (mMediaPlayer == null || mQuality == -1))
        {
            loadQuality(QualityUtil.selectQuality(m1080P, m720P, m480P, m320P, m240P, mHighToLow));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Server answers (PlayerMessageHandler)
    // ---------------------------------------------------------------------------------------

    final void onTellServerJsonHttp(String url, int urlPlatform)
    {
        // Every request carries mTimestamp, which becomes false after the server refuses the
        // machine's time.
        mHttpUtils.postVideo(url, urlPlatform, mHandler, mTimestamp);
    }

    /**
     * The server knows the video: fetch its tags and bubbles and report the view.
     */
    final void onPostHttp(VideoSDKNewBean newbean)
    {
        // mVideoId has to be set before these calls, since all three use it; from here on send
        // also accepts messages.
        mVideoId = newbean.getMsg().getId();
        mHttpUtils.getTags(mVideoId, mHandler, mTimestamp);
        mHttpUtils.getBubbles(mVideoId, mHandler, mTimestamp);
        mHttpUtils.reportVideoView(mVideoId, mTimestamp);
    }

    final void onGetTagHttp(VideoSDKTagBean bean)
    {
        if (bean == null || bean.getStatus() != 0)
        {
            return;
        }
        // Each tag view gets this view as its listener, so its clicks reach onTagClick.
        for (VideoSDKTagMsg tagMsg : bean.getMsg())
        {
            mTags.add(new TagView(mContext, tagMsg, this));
        }
        // Started as soon as tags exist, even before playback.
        startShowThreads();
    }

    final void onYunPaoHttp(VideoSDKChatBean chatBean)
    {
        // The status here is a String, and putting "0" first also covers a null status. Missing
        // data leaves the list unchanged.
        if (!"0".equals(chatBean.getStatus()) || chatBean.getMsg().getData() == null)
        {
            return;
        }
        mYunPaos.addAll(chatBean.getMsg().getData());
        startShowThreads();
    }

    /**
     * Opens the dg dialog of a clicked tag; playback pauses until it closes.
     */
    final void onGetDgHttp(VideoSDKDgBean dgBean)
    {
        if (dgBean == null || dgBean.getStatus() != 0)
        {
            return;
        }
        // A new dialog is built for every dg answer, and each one gets its own select and dismiss
        // listeners.
        mDg = VideoInfoDialog.create(mContext);
        mDg.setUrlLoader(new DgSelectListener(this, dgBean));
        mDg.setOnDismissListener(new DgDismissListener(this));
        mDg.bind(dgBean.getMsg(), mContext);
        // Pauses before show, so the video is stopped while the dialog is on screen.
        pause();
        mDg.show();
    }

    /**
     * Places a tag at its anchor, given as fractions of this view's size; a point tag (types 1, 2)
     * centres its 12dp point on it.
     */
    final void updateTagPos(View tagView, VideoSDKTagDotUser dotUser, int showType)
    {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // x and y are strings parsed as fractions; a non-number throws NumberFormatException. For
        // example, with width 1280 and x "0.5", leftMargin is 640, and a point tag then moves left
        // by the 6dp half-size of its point.
        params.leftMargin = (int) (getWidth() * Double.valueOf(dotUser.getX()));
        params.topMargin = (int) (getHeight() * Double.valueOf(dotUser.getY()));
        // Type 3 is placed by its top-left corner; the other types are centred on the anchor.
        if (showType != 3)
        {
            params.leftMargin -= DisplayUtil.dip2px(mContext, 6);
            params.topMargin -= DisplayUtil.dip2px(mContext, 6);
        }
        tagView.setLayoutParams(params);
    }

    private void startShowThreads()
    {
        // At most one thread of each kind runs; a call while one is running does nothing more.
        if (mTagShowThread == null && !mTags.isEmpty())
        {
            mTagShowThread = new TagShowThread(this);
            mTagShowThread.start();
        }
        if (mYunPaoThread == null && !mYunPaos.isEmpty())
        {
            mYunPaoThread = new YunPaoThread(this);
            mYunPaoThread.start();
        }
    }

    private void stopShowThreads()
    {
        if (mTagShowThread != null)
        {
            // YunPaoThread ends on the interrupt, either at its loop check or when sleep throws.
            mTagShowThread.interrupt();
            mTagShowThread = null;
        }
        if (mYunPaoThread != null)
        {
            mYunPaoThread.interrupt();
            mYunPaoThread = null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Tags and chat (ChatListener, ChainVisibilityListener)
    // ---------------------------------------------------------------------------------------

    @Override
    public void onTagClick(String dgId, String tagId, int type, int index)
    {
        // The click is reported with no answer expected, while the dg answer comes back through
        // mHandler.
        mHttpUtils.reportTagClick(tagId, mTimestamp);
        mHttpUtils.getDgs(dgId, mHandler, mTimestamp);
    }

    /**
     * The user is about to write: the controller makes room.
     */
    @Override
    public void onPrepareSend()
    {
        if (mMediaController != null)
        {
            mMediaController.hide();
        }
    }

    /**
     * Posts the chat at the current position and shows it from there.
     */
    @Override
    public void send(String message)
    {
        // Messages sent before onPostHttp has given an id are dropped with no report.
        if (TextUtils.isEmpty(mVideoId))
        {
            return;
        }
        // The current position in ms as text, which is 0 when the player is not prepared.
        String time = String.valueOf(getCurrentPosition());
        mHttpUtils.postBubble(mVideoId, message, time, mTimestamp);
        // A local copy goes into mYunPaos so the sender sees the bubble without waiting for the
        // server.
        VideoSDKChatData chatData = new VideoSDKChatData();
        chatData.setV(mVideoId);
        chatData.setTitle(message);
        chatData.setTime(time);
        mYunPaos.add(chatData);
        startShowThreads();
    }

    public void onOpenCloudbubble()
    {
        mShowTagLayout.onOpenCloudbubble();
    }

    public void onCloseCloudbubble()
    {
        mShowTagLayout.onCloseCloudbubble();
    }

    // ---------------------------------------------------------------------------------------
    // Host settings
    // ---------------------------------------------------------------------------------------

    /**
     * 1 or 3 play the url as given, 2 is live, 4 plays a quality the server knows for it.
     */
    public void setVideoJjType(int type)
    {
        // Read when setResourceVideo and setMediaController are called, so it has to be set before
        // them.
        mUrlPlatform = type;
    }

    public void setVideoJjTitle(String title)
    {
        // Kept so that a controller attached later gets the title in attachMediaController.
        mTitle = title;
        if (mMediaController != null)
        {
            mMediaController.setFileName(title);
        }
    }

    /**
     * Where the next opened video starts, in ms.
     */
    public void setVideoJjSeekToTime(long seekTime)
    {
        mSeekToTime = seekTime;
    }

    public void setVideoJjSaveExitTime(boolean tag)
    {
        mSaveExitTime = tag;
    }

    /**
     * Forgets the video's tags, bubbles and qualities, to play another one.
     */
    public void setVideoJjResetState()
    {
        // The threads stop first, then the lists they show from are cleared. The player itself is
        // left as it is.
        stopShowThreads();
        mTags.clear();
        mYunPaos.clear();
        // Removes the tag and chat views already placed on both overlay layers.
        mShowChainLayout.removeAllViews();
        mHideChainLayout.removeAllViews();
        mVideoId = null;
        mAgainHttpNum = 0;
        mSeekToTime = 0;
        mSeekWhenPrepared = 0;
        // With all urls null and mQuality at -1, the next setQualities opens a quality again.
        m1080P = m720P = m480P = m320P = m240P = null;
        mQualities = null;
        mQuality = -1;
        if (mMediaController != null)
        {
            // An empty list clears the controller's quality list, so the next video fills it.
            mMediaController.getVideoQuality(new ArrayList<String>());
            mMediaController.setMediaControllerResetState();
        }
    }

    /**
     * Kept for ijkplayer's hardware decoding; android.media.MediaPlayer picks its decoder itself.
     */
    public void setMediaCodecEnabled(boolean isEnabled)
    {
        mUsingMediaCodec = isEnabled;
    }

    public void setMediaController(MediaController controller)
    {
        // The old controller is only hidden here.
        if (mMediaController != null)
        {
            mMediaController.hide();
        }
        mMediaController = controller;
        // The live layout is picked by the orientation at this call; later turns go through
        // onConfigurationChanged.
        if (mUrlPlatform == 2 && controller instanceof VideoJjMediaContoller)
        {
            if (DeviceUtils.isPortrait(mContext))
            {
                ((VideoJjMediaContoller) controller).setHliveMediaContoller();
            } else
            {
                ((VideoJjMediaContoller) controller).setVLiveMediaContoller();
            }
        }
        if (mQualities != null)
        {
            // A controller set after the qualities arrived still receives the list.
            controller.getVideoQuality(mQualities);
        }
        attachMediaController();
    }

    public void setMediaControllerSize(int width, int height)
    {
        mControllerWidth = width;
        mControllerHeight = height;
        // The size is applied at once only when the controller is already a child of this view;
        // otherwise attachMediaController applies it later.
        if (mMediaController != null && mMediaController.getParent() == this)
        {
            mMediaController.setLayoutParams(new LayoutParams(width, height));
        }
    }

    public void setMediaBufferingView(View bufferingView)
    {
        mBufferingView = bufferingView;
    }

    public void setVideoJjAppKey(String appKey)
    {
        mHttpUtils.mAppKey = appKey;
    }

    public void setVideoJjPageName(String pageName)
    {
        mHttpUtils.mPageName = pageName;
    }

    public void setVideoQualityHighToLow(boolean isHighToLow)
    {
        // Read only when setQualities runs, so it has to be set before the quality answer arrives
        // to change that list.
        mHighToLow = isHighToLow;
    }

    public void setOnJjOpenStart(OnJjOpenStartListener listener)
    {
        mOnJjOpenStart = listener;
    }

    public void setOnJjOpenSuccess(OnJjOpenSuccessListener listener)
    {
        mOnJjOpenSuccess = listener;
    }

    public void setOnJjCompletionListener(OnJjCompletionListener listener)
    {
        mOnJjCompletion = listener;
    }

    public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener listener)
    {
        mOnJjErrorListener = listener;
    }

    public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener listener)
    {
        mOnJjBufferingUpdate = listener;
    }

    public void setOnJjSeekCompleteListener(OnJjSeekCompleteListener listener)
    {
        mOnJjSeekComplete = listener;
    }

    public void setOnJjBufferStart(OnJjBufferStartListener listener)
    {
        mOnJjBufferStart = listener;
    }

    public void setOnJjBufferComplete(OnJjBufferCompleteListener listener)
    {
        mOnJjBufferComplete = listener;
    }

    public void setOnJjOutsideLinkClick(OnJjOutsideLinkClickListener listener)
    {
        mOutsideLinkClickListener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mMediaController != null)
        {
            // Any orientation other than landscape, undefined included, gets the portrait layout.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                mMediaController.setVideoCofLand();
            } else
            {
                mMediaController.setVideoCofPort();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Stops the overlay threads when the view leaves the window; the player is not released
        // here.
        stopShowThreads();
    }
}
