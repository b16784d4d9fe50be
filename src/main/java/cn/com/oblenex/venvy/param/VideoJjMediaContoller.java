/*
 * Drives an on-screen video player overlay: it builds the top and bottom control bars, the three
 * popup menus and an info dialog, and relays button, seek, key, touch and gesture input to a
 * MediaPlayerControl. The constructor builds the popups first, then initResources creates the
 * handler, audio manager, gestures and animations before binding views, so every field exists
 * before any listener can fire. A ControllerHandler receives delayed messages that hide the
 * overlay, the popup text and the volume or brightness panel, and that tick time and progress
 * while the overlay is shown. The overlay state (mShowing, mScreenLocked, mDragging, mPlanPos,
 * mPopwindowIsShow) is shared with the listener classes, each built with this controller.
 */
package cn.com.oblenex.venvy.param;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.oblenex.venvy.adapter.StringListAdapter;
import cn.com.oblenex.venvy.dialog.VideoInfoDialog;
import cn.com.oblenex.venvy.controller.MediaController;
import cn.com.oblenex.venvy.util.DisplayUtil;
import cn.com.oblenex.venvy.util.ResourceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VideoJjMediaContoller extends MediaController {

    /**
     * Fade-out delay in milliseconds used by key, trackball and touch handling; it also delays
     * hiding the system UI after each touch.
     */
    static final int DEFAULT_TIME_OUT = 5000;
    /**
     * Passing this timeout to show(int) skips posting MSG_FADE_OUT, so the overlay stays up until
     * hidden explicitly.
     */
    static final int SHOW_TIME_CONTINUE = 0;
    private static final int DEFAULT_LONG_TIME_SHOW = 1200000;
    /**
     * Serves as both the seek bar maximum and the milliseconds-per-second divisor in generateTime,
     * so progress is kept in thousandths of the duration.
     */
    static final int DEFAULT_SEEKBAR_VALUE = 1000;
    private static final int TIME_TICK_INTERVAL = 1000;
    private static final int MSG_FADE_OUT = 1;
    static final int MSG_SHOW_PROGRESS = 2;
    static final int MSG_HIDE_SYSTEM_UI = 3;
    private static final int MSG_TIME_TICK = 4;
    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;
    private static final int MSG_SET_MORE_DISABLE = 15;
    private static final int MSG_SET_MORE_DISABLE_OPEN = 16;
    MediaPlayerControl mPlayer;

    TextView mCurrentTime;
    SeekBar mProgress;
    View mMediaController;
    View mControlsLayout;
    View mSystemInfoLayout;
    View mOperationVolLum;
    PopupWindow mQualityPopupWindow;
    TextView mPopupInfoView;
    private ImageButton mLock;
    private TextView mEndTime;
    private TextView mFileName;
    private TextView mVolLumTextView;
    private TextView mPlanTimeView;
    TextView mQualityView;
    TextView mScaleView;
    private ImageButton mDirectionView;
    private ImageButton mMoreView;
    private ImageButton mPauseButton;
    private ImageButton mBackButton;
    private ImageView mVolLumBg;
    private ImageView mPlanImage;
    private ListView mMoreListView;
    private ListView mQualityListView;
    PopupWindow mMorePopupWindow;
    PopupWindow mScalePopupWindow;
    VideoInfoDialog mInfoDialog;
    StringListAdapter mQualityAdapter;
    StringListAdapter mScaleAdapter;
    private StringListAdapter mMoreAdapter;
    /**
     * While true the seek bar is disabled, gestures are detached and most keys only reveal the
     * overlay.
     */
    boolean mScreenLocked = false;
    boolean mShowing;
    /**
     * Set during a user drag; setProgress and setPlanProgress return 0 without touching the bar so
     * playback updates don't fight the drag.
     */
    boolean mDragging;
    boolean mInstantSeeking = true;
    long mDuration;
    View mPlanVolLum;
    AudioManager mAM;
    int mMaxVolume;
    /**
     * Cached stream volume, refreshed from AudioManager on each volume key before stepping by one.
     */
    int mVolume = 0;
    /**
     * Starts at the lowest value setBrightness allows.
     */
    float mBrightness = 0.01f;
    /**
     * Seek target in milliseconds shared by setForwardPlan, setBackwardPlan and setPlanProgress.
     */
    long mPlanPos;
    boolean mCompleted;
    /**
     * When true, hide keeps the overlay marked as shown and skips the slide-out animations.
     */
    boolean mPopwindowIsShow;
    Gestures mGestures;
    Handler mHandler;
    private Animation mAnimSlideInTop;
    private Animation mAnimSlideInBottom;
    Animation mAnimSlideOutTop;
    Animation mAnimSlideOutBottom;
    /**
     * Each listener is created during field initialization, before the constructor body runs, and
     * is given this controller.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new ControllerSeekBarListener(this);
    private View.OnClickListener mDirectionListener = new FullscreenClickListener(this);
    private View.OnClickListener mMoreListener = new MoreButtonClickListener(this);

    MediaContollerTouchListener mTouchListener = new ControllerTouchListener(this);
    private View.OnClickListener mLockClickListener = new LockButtonClickListener(this);
    private View.OnClickListener mPauseListener = new PauseClickListener(this);
    private View.OnClickListener mBackListener = new BackClickListener(this);
    private AdapterView.OnItemClickListener mMoreItemListener = new MoreItemClickListener(this);
    private View.OnClickListener mQualityListener = new QualityClickListener(this);
    private AdapterView.OnItemClickListener mQualityItemListener = new QualityItemClickListener(this);

    public VideoJjMediaContoller(Context context, boolean selfDrawn) {
        super(context, selfDrawn);
        // The popups must exist before initResources runs, because findViewItems attaches the
        // quality item listener to mQualityListView.
        initFloatingWindow(context);
        initResources();
    }

    private void initResources() {
        // The handler is created first because lock, setOperationInfo and show all post messages
        // to it.
        mHandler = new ControllerHandler(this);
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestures = new Gestures(mContext);
        // Gestures begin enabled; lock, the layout methods and the live modes switch them on or
        // off later.
        mGestures.setTouchListener(mTouchListener, true);
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext, ResourceUtil.getAnimId(mContext, "venvy_slide_out_bottom"));
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, ResourceUtil.getAnimId(mContext, "venvy_slide_out_top"));
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext, ResourceUtil.getAnimId(mContext, "venvy_slide_in_bottom"));
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, ResourceUtil.getAnimId(mContext, "venvy_slide_in_top"));
        // Only the bottom slide-out animation carries a listener, so its callback runs once per
        // hide rather than twice.
        mAnimSlideOutBottom.setAnimationListener(new ControllerAnimationListener(this));
        // mRootView comes from the superclass and must already be inflated here, since every
        // lookup below dereferences its results.
        findViewItems(mRootView);
    }

    @Override
    public void setAnchorView(ViewGroup view) {
        super.setAnchorView(view);
    }

    /**
     * 初始化浮动窗口
     */
    private void initFloatingWindow(Context context) {
        mMoreListView = new ListView(mContext);
        mMoreListView.setDividerHeight(0);
        mMoreListView.setCacheColorHint(Color.TRANSPARENT);
        // Each popup is 100dp wide, wraps its list height and is focusable, so it takes key input
        // while open.
        mMorePopupWindow = new PopupWindow(mMoreListView, DisplayUtil.dip2px(mContext, 100f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMorePopupWindow.setFocusable(true);
        mMorePopupWindow.setOutsideTouchable(true);
        // An empty ColorDrawable background is set because PopupWindow needs a non-null background
        // to dismiss on outside touches and the back key on older Android versions.
        mMorePopupWindow.setBackgroundDrawable(new ColorDrawable());

        mQualityListView = new ListView(mContext);
        mQualityListView.setDividerHeight(0);
        mQualityListView.setCacheColorHint(Color.TRANSPARENT);
        mQualityPopupWindow = new PopupWindow(mQualityListView, DisplayUtil.dip2px(mContext, 100f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mQualityPopupWindow.setFocusable(true);
        mQualityPopupWindow.setOutsideTouchable(true);
        mQualityPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mQualityPopupWindow.setOnDismissListener(new QualityPopupDismissListener(this));
        mMorePopupWindow.setOnDismissListener(new PopupDismissListener(this));

        ListView scaleListView = new ListView(mContext);
        scaleListView.setDividerHeight(0);
        scaleListView.setCacheColorHint(Color.TRANSPARENT);
        mScalePopupWindow = new PopupWindow(scaleListView, DisplayUtil.dip2px(mContext, 100f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mScalePopupWindow.setFocusable(true);
        mScalePopupWindow.setOutsideTouchable(true);
        mScalePopupWindow.setBackgroundDrawable(new ColorDrawable());
        mScalePopupWindow.setOnDismissListener(new ScalePopupDismissListener(this));

        // Item order matters: positions 0, 1 and 2 are the default, 16:9 and 4:3 labels that
        // ScaleItemClickListener receives.
        mScaleAdapter = new StringListAdapter();
        mScaleAdapter.addItem(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_scale_default_string")));
        mScaleAdapter.addItem(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_scale_16_9_string")));
        mScaleAdapter.addItem(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_scale_4_3_string")));
        scaleListView.setAdapter(mScaleAdapter);
        scaleListView.setOnItemClickListener(new ScaleItemClickListener(this));

    }

    /**
     * 初始化 View
     */
    private void findViewItems(View view) {

        mScaleView = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_scale"));
        mScaleView.setOnClickListener(new ScaleButtonClickListener(this));

        mPopupInfoView = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_ijk_show_popup_view"));
        // The whole root view doubles as the controller view that show makes visible.
        mMediaController = mRootView;
        mSystemInfoLayout = view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_panel"));
        mEndTime = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_time_total"));
        mCurrentTime = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_time_current"));
        mFileName = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_video_name"));
        mControlsLayout = view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_control"));
        mBackButton = (ImageButton) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_back"));
        mBackButton.setOnClickListener(mBackListener);
        mMoreView = (ImageButton) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_video_set_more"));
        mMoreView.setOnClickListener(mMoreListener);
        mOperationVolLum = view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_operation_volume_brightness"));
        mPlanVolLum = view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_plan_layout"));

        mPlanImage = (ImageView) view.findViewById(ResourceUtil.getId(mContext, "sdk_sdk_media_controller_plan"));
        mPlanTimeView = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_sdk_media_controller_plan_time"));

        mVolLumBg = (ImageView) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_operation_bg"));
        mVolLumTextView = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_tv_volume_percentage"));
        mLock = (ImageButton) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_video_lock"));
        mLock.setOnClickListener(mLockClickListener);
        mPauseButton = (ImageButton) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_play_pause"));
        mPauseButton.setOnClickListener(mPauseListener);
        mProgress = (SeekBar) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_seek"));
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // With a maximum of 1000, a progress of 250 means a quarter of the duration.
        mProgress.setMax(DEFAULT_SEEKBAR_VALUE);
        mDirectionView = (ImageButton) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_direction"));
        mDirectionView.setOnClickListener(mDirectionListener);
        mQualityView = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_media_controller_video_mass"));
        mQualityView.setOnClickListener(mQualityListener);
        // Starts empty; getVideoQuality fills it and attaches it to the quality list.
        mQualityAdapter = new StringListAdapter();
        mQualityListView.setOnItemClickListener(mQualityItemListener);
        mInfoDialog = VideoInfoDialog.create(mContext);
        mInfoDialog.setOnDismissListener(new PlayerDialogDismissListener(this));

        mMoreAdapter = new StringListAdapter();
        // Three entries in this order form the positions 0 to 2 handed to MoreItemClickListener.
        List<String> strings = new ArrayList<>();
        strings.add(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_more_state_string")));
        strings.add(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_more_gestures_open_string")));
        strings.add(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_more_gestures_ban_string")));
        mMoreAdapter.setItems(strings);
        mMoreListView.setAdapter(mMoreAdapter);
        mMoreListView.setOnItemClickListener(mMoreItemListener);

    }

    /**
     * 屏幕锁定
     */
    final void lock(boolean locked) {
        if (locked) {
            mLock.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_lock_bg"));
            mProgress.setEnabled(false);
            // The toast text appears only when the state actually changes, so calling lock(true)
            // twice shows it once.
            if (mScreenLocked != locked) {
                setOperationInfo(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_screen_locked_string")), 1000L);
            }
        } else {
            mLock.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_unlock_bg"));
            mProgress.setEnabled(true);
            if (mScreenLocked != locked) {
                setOperationInfo(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_screen_unlocked_string")), 1000L);
            }
        }
        mScreenLocked = locked;
        // Gestures are attached only while unlocked, so swipes for volume, brightness and seeking
        // stop while locked.
        mGestures.setTouchListener(mTouchListener, !mScreenLocked);
    }

    public boolean isLocked() {
        return mScreenLocked;
    }

    final void setOperationInfo(String info, long time) {
        mPopupInfoView.setText(info);
        mPopupInfoView.setVisibility(View.VISIBLE);
        // Any pending hide is dropped first so the most recent message gets its full display time.
        mHandler.removeMessages(MSG_HIDE_OPERATION_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_INFO, time);
    }

    /**
     * 设置进度条及更换时间显示
     */
    final long setProgress() {
        // Returns 0 when there is no player or the user is dragging, leaving the bar and labels
        // unchanged.
        if (mPlayer == null || mDragging) {
            return 0L;
        } else {
            long position = this.mPlayer.getCurrentPosition();
            long duration = this.mPlayer.getDuration();
            if (duration > 0L) {
                // Maps position to the 0..1000 bar: 30000 ms of 120000 ms gives 1000*30000/120000
                // = 250; a zero duration leaves the bar as is to avoid dividing by zero.
                long progress = DEFAULT_SEEKBAR_VALUE * position / duration;
                this.mProgress.setProgress((int) progress);
            }
            int percent = this.mPlayer.getBufferPercentage();
            // Buffer percent is scaled to the same range, so 40 percent becomes 400.
            this.mProgress.setSecondaryProgress(percent * DEFAULT_SEEKBAR_VALUE / 100);
            this.mDuration = duration;
            this.mEndTime.setText(generateTime(mDuration));
            this.mCurrentTime.setText(generateTime(position));
            return position;
        }
    }

    /**
     * 通过反射设置按键背光亮度
     */
    final void showButtons(boolean visible) {
        Window win = mContext.getWindow();
        WindowManager.LayoutParams attrs = win.getAttributes();
        // On WindowManager.LayoutParams.buttonBrightness, -1 means no override and 0 turns the key
        // backlight off.
        float brightness = visible ? -1 : 0;

        try {
            // Looked up by reflection; if the field can't be read or set, the exception is
            // swallowed and the attributes are still applied unchanged.
            Field buttonBrightness = attrs.getClass().getField("buttonBrightness");
            buttonBrightness.set(attrs, brightness);
        } catch (Exception e) {

        }
        win.setAttributes(attrs);
    }

    /**
     * 播放与暂停图片切换
     */
    final void updatePausePlay() {
        // mPlayer must be set before this is called; setMediaPlayer calls it right after storing
        // the player.
        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_pause_bg"));
        } else {
            mPauseButton.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_play_bg"));
        }
    }

    /**
     * 显示亮度百分比
     */
    final void setBrightnessScale(float scale) {
        mVolLumBg.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_bright_big"));
        // Scale is a 0..1 fraction, so 0.5 shows as 50.
        mVolLumTextView.setText(String.valueOf((int) (scale * 100.0F)));
        mOperationVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * 显示音量百分比
     */
    private void setVolumeScale(float scale) {
        // A scale of exactly zero switches the icon to the muted image.
        if (scale != 0.0F) {
            mVolLumBg.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_volume"));
        } else {
            mVolLumBg.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_silence"));
        }
        // Receives an integer percentage computed in setVolume, so the cast only drops a
        // fractional part that is always zero.
        mVolLumTextView.setText(String.valueOf((int) scale));
        mOperationVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * 设置亮度
     */
    final void setBrightness(float brightness) {
        WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
        attributes.screenBrightness = brightness;
        // Clamped to 0.01..1.0, so a requested 1.4 becomes 1.0 and 0 becomes 0.01, which keeps the
        // screen from going fully dark.
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.01f) {
            attributes.screenBrightness = 0.01f;
        }
        mContext.getWindow().setAttributes(attributes);
    }

    /**
     * 设置音量
     */
    final void setVolume(int volume) {
        // Clamped to 0..mMaxVolume before being applied with no system UI flags.
        if (volume > mMaxVolume) {
            volume = mMaxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Percentage uses integer division: with a maximum of 15, volume 7 gives 7*100/15 = 46.
        setVolumeScale(volume * 100 / mMaxVolume);
    }

    /**
     * 设置快进快退进度条及更换时间显示
     *
     * @param position 当前进度
     */
    final long setPlanProgress(long position) {
        if (mPlayer == null || mDragging) {
            return 0L;
        }
        // Moves the bar to the given position just like setProgress, then seeks the player to
        // mPlanPos built up by the forward and backward helpers.
        long duration = mPlayer.getDuration();
        if (duration > 0L) {
            long newposition = DEFAULT_SEEKBAR_VALUE * position / duration;
            mProgress.setProgress((int) newposition);
        }
        int percent = mPlayer.getBufferPercentage();
        // Multiplying by 10 gives the same 0..1000 range as percent*1000/100 in setProgress.
        mProgress.setSecondaryProgress(percent * 10);
        mDuration = duration;
        mEndTime.setText(generateTime(mDuration));
        mCurrentTime.setText(generateTime(position));
        mPlayer.seekTo(mPlanPos);
        return position;
    }

    /**
     * 快进设置
     */
    final void setForwardPlan() {
        mPlanImage.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_forward_bg"));
        long duration = mPlayer.getDuration();
        // Steps 3 seconds ahead until within 16 seconds of the end, then snaps to 10 seconds
        // before the end: with a 100000 ms duration, 50000 becomes 53000, while 84000 becomes
        // 90000.
        if (mPlanPos < duration - 16000L) {
            mPlanPos += 3000L;
        } else {
            mPlanPos = duration - 10000L;
        }
        mPlanTimeView.setText(generateTime(mPlanPos) + "/" + generateTime(duration));
        mPlanVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * 快退设置
     */
    final void setBackwardPlan() {
        mPlanImage.setImageResource(ResourceUtil.getDrawableId(mContext, "venvy_sdk_media_controller_backward_bg"));
        long duration = mPlayer.getDuration();
        // Positions above 3000 ms step back by 3000 (10000 becomes 7000); positions at or below
        // 3000 are set to 3000.
        if (mPlanPos > 3000L) {
            mPlanPos -= 3000L;
        } else {
            mPlanPos = 3000L;
        }
        mPlanTimeView.setText(generateTime(mPlanPos) + "/" + generateTime(duration));
        mPlanVolLum.setVisibility(View.VISIBLE);
    }


    /**
     * 毫秒返回为00:00格式
     */
    public static String generateTime(long millis) {
        // Milliseconds are turned into whole seconds, so fractions are dropped: 3725000 gives 3725
        // seconds, which is 1 hour, 2 minutes, 5 seconds and prints 01:02:05, while 65000 prints
        // 01:05.
        int totalSeconds = (int) (millis / DEFAULT_SEEKBAR_VALUE);

        int second = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        int hour = totalSeconds / 3600;

        // The hour part appears only from one hour upward.
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }


    /**
     * 设置横竖屏
     */
    public static void setScreenlandscape(Activity activity) {
        // Any requested orientation other than landscape, including unspecified or sensor modes,
        // switches to landscape; only an explicit landscape switches back to portrait.
        int orientation = activity.getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 播放与暂停切换
     */
    final void doPauseResume() {

        // Toggles from the player's current state, then refreshes the button icon to match.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch restarts the 5-second countdown to hiding the system UI.
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        // Gestures get the event first; the superclass sees it only if gestures don't consume it.
        return this.mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public boolean onTrackballEvent(MotionEvent ev) {
        // Reveals the overlay for 5 seconds but returns false so the trackball event still reaches
        // other handlers.
        show(DEFAULT_TIME_OUT);
        return false;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                // Volume keys are handled before the lock check, so they work while locked; only
                // the key-down steps volume by one, while both down and up reschedule hiding the
                // panel after 500 ms.
                this.mVolume = this.mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                boolean volumeUp = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.setVolume(this.mVolume + (volumeUp ? 1 : -1));
                }
                this.mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
                this.mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 500L);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return super.dispatchKeyEvent(event);
        }

        // While locked, any other key only reveals the overlay and is consumed.
        if (this.isLocked()) {
            this.show();
            return true;
        } else {
            // Play and pause toggle only on the first key-down, so holding the key doesn't toggle
            // repeatedly.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
                this.doPauseResume();
                this.show(DEFAULT_TIME_OUT);
                return true;
            }
            // Stop only pauses and is consumed even if the player was already paused.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                if (this.mPlayer.isPlaying()) {
                    this.mPlayer.pause();
                    this.updatePausePlay();
                }
                return true;
            } else {
                this.show(DEFAULT_TIME_OUT);
                return super.dispatchKeyEvent(event);
            }
        }
    }


    @Override
    public void setFileName(String name) {
        super.setFileName(name);
        mFileName.setText(name);
    }

    @Override
    public void hide() {
        super.hide();
        // Only acts if shown; the time tick and progress messages stop before the bars slide out.
        if (mShowing) {
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                if (!this.mPopwindowIsShow) {
                    mControlsLayout.startAnimation(this.mAnimSlideOutTop);
                    this.mSystemInfoLayout.startAnimation(this.mAnimSlideOutBottom);
                    mShowing = false;
                } else {
                    mShowing = true;
                }
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        // A timeout of 0 leaves the overlay up; any other value replaces a pending fade-out with a
        // new one.
        if (timeout != SHOW_TIME_CONTINUE) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
        // The slide-in, focus request and message loop start only on a hidden-to-shown change, so
        // repeat calls just reset the fade timer.
        if (!mShowing) {
            showButtons(true);
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            showSystemUi(true);
            mPauseButton.requestFocus();
            mControlsLayout.startAnimation(this.mAnimSlideInTop);
            mSystemInfoLayout.startAnimation(this.mAnimSlideInBottom);
            mShowing = true;
            this.mMediaController.setVisibility(View.VISIBLE);
            this.updatePausePlay();
            // Starts the time tick and progress messages that hide removes.
            this.mHandler.sendEmptyMessage(MSG_TIME_TICK);
            this.mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        }
    }

    /**
     * Disables gestures and hides the time labels, seek bar, more, lock and scale controls; each
     * view is checked for null before use.
     */
    public void setHliveMediaContoller() {
        if (mGestures != null) {
            mGestures.setTouchListener(mTouchListener, false);
        }
        if (mCurrentTime != null) {
            if (mCurrentTime.getVisibility() == View.VISIBLE) {
                mCurrentTime.setVisibility(View.GONE);
            }
        }
        if (mEndTime != null) {
            if (mEndTime.getVisibility() == View.VISIBLE) {
                mEndTime.setVisibility(View.GONE);
            }
        }

        if (mProgress != null) {
            if (mProgress.getVisibility() == View.VISIBLE) {
                mProgress.setVisibility(View.GONE);
            }
        }

        if (mMoreView != null) {
            if (mMoreView.getVisibility() == View.VISIBLE) {
                mMoreView.setVisibility(View.GONE);
            }
        }
        if (mLock != null) {
            if (mLock.getVisibility() == View.VISIBLE) {
                mLock.setVisibility(View.GONE);
            }
        }
        if (mScaleView != null) {
            if (mScaleView.getVisibility() == View.VISIBLE) {
                mScaleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the time labels and seek bar like the landscape live mode but shows the more, lock and
     * scale controls again, with gestures still disabled.
     */
    public void setVLiveMediaContoller() {
        mGestures.setTouchListener(mTouchListener, false);
        if (mCurrentTime != null) {
            if (mCurrentTime.getVisibility() == View.VISIBLE) {
                mCurrentTime.setVisibility(View.GONE);
            }
        }
        if (mEndTime != null) {
            if (mEndTime.getVisibility() == View.VISIBLE) {
                mEndTime.setVisibility(View.GONE);
            }
        }

        if (mProgress != null) {
            if (mProgress.getVisibility() == View.VISIBLE) {
                mProgress.setVisibility(View.GONE);
            }
        }

        if (mMoreView != null) {
            if (mMoreView.getVisibility() == View.GONE) {
                mMoreView.setVisibility(View.VISIBLE);
            }
        }
        if (mLock != null) {
            if (mLock.getVisibility() == View.GONE) {
                mLock.setVisibility(View.VISIBLE);
            }
        }
        if (mScaleView != null) {
            if (mScaleView.getVisibility() == View.GONE) {
                mScaleView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Disables gestures and hides more, lock, quality and scale; setVLayout reverses exactly these
     * four and leaves the time labels and seek bar as they are.
     */
    public void setHLayout() {
        mGestures.setTouchListener(mTouchListener, false);
        if (mMoreView != null) {
            if (mMoreView.getVisibility() == View.VISIBLE) {
                mMoreView.setVisibility(View.GONE);
            }
        }
        if (mLock != null) {
            if (mLock.getVisibility() == View.VISIBLE) {
                mLock.setVisibility(View.GONE);
            }
        }
        if (mQualityView != null) {
            if (mQualityView.getVisibility() == View.VISIBLE) {
                mQualityView.setVisibility(View.GONE);
            }
        }
        if (mScaleView != null) {
            if (mScaleView.getVisibility() == View.VISIBLE) {
                mScaleView.setVisibility(View.GONE);
            }
        }
    }

    public void setVLayout() {
        mGestures.setTouchListener(mTouchListener, true);

        if (mMoreView != null) {
            if (mMoreView.getVisibility() == View.GONE) {
                mMoreView.setVisibility(View.VISIBLE);
            }
        }
        if (mLock != null) {
            if (mLock.getVisibility() == View.GONE) {
                mLock.setVisibility(View.VISIBLE);
            }
        }
        if (mQualityView != null) {
            if (mQualityView.getVisibility() == View.GONE) {
                mQualityView.setVisibility(View.VISIBLE);
            }
        }
        if (mScaleView != null) {
            if (mScaleView.getVisibility() == View.GONE) {
                mScaleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getVideoQuality(List<String> qualities) {
        super.getVideoQuality(qualities);
        // Loads the list only when it is non-empty and the adapter has no items yet, labelling the
        // button with the first entry; in every other case the adapter is cleared.
        if (mQualityAdapter != null && qualities.size() != 0 && mQualityAdapter.getCount() == 0) {
            mQualityView.setText(qualities.get(0));
            mQualityAdapter.setItems(qualities);
            mQualityListView.setAdapter(mQualityAdapter);
        } else {
            mQualityAdapter.clear();
        }
    }

    /**
     * 传入媒体控制类
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        // Stored here as well so this class can query playback state; updatePausePlay needs a
        // non-null player.
        this.mPlayer = player;
        this.updatePausePlay();
    }

    @SuppressLint("NewApi")
    @Override
    public void setVideoCofLand() {
        super.setVideoCofLand();
        // Landscape also hides the status bar; portrait clears the flag again.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint("NewApi")
    @Override
    public void setVideoCofPort() {
        super.setVideoCofPort();
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onVideoCompletion() {
        super.onVideoCompletion();
        // Marks completion and shows the overlay with the superclass default timeout.
        mCompleted = true;
        show();
    }

    @Override
    public void setMediaControllerResetState() {
        super.setMediaControllerResetState();
        if (mScaleView != null) {
            // Resets the label to the same default string that is item 0 of the scale list.
            mScaleView.setText(mContext.getString(ResourceUtil.getStringId(mContext, "sdk_video_scale_default_string")));
        }
    }
}
