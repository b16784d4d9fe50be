package cn.com.oblenex.venvy.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import cn.com.oblenex.venvy.util.ResourceUtil;
import cn.com.oblenex.venvy.view.ChatInputView;

/**
 * Base of the player controllers: a view laid over the video (under the anchor view) holding the
 * controller layout. On its own it shows and hides that layout (a tap on the video toggles it),
 * hides it again after the timeout, keeps the seek bar and times current while shown, and drives
 * its player through the play/pause button and the seek bar. A subclass built with selfDrawn true
 * (VideoJjMediaContoller) shows, hides and binds the panels itself and only takes the layout, the
 * anchor, the chain layer and the system UI from here.
 */
public class MediaController extends FrameLayout {

    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Seek bar maximum (set in the layout): progress is per mille of the duration.
     */
    private static final int SEEKBAR_MAX = 1000;

    /**
     * The Activity the controller was built with; the subclasses use its window.
     */
    public Activity mContext;
    /**
     * The inflated controller layout, hidden until the controller is shown.
     */
    protected View mRootView;

    private final boolean mSelfDrawn;
    private final Handler mHandler = new Handler();
    private MediaPlayerControl mPlayer;
    private boolean mShowing;
    private boolean mDragging;
    private ImageButton mPauseButton;
    private SeekBar mSeekBar;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private TextView mFileName;
    /**
     * The overlay whose hidden chain layer (the auto-hidden tags) shows only while the controller
     * shows; VideoView hands it on.
     */
    private ChatInputView mChainView;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mShowing && !mDragging) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * @param selfDrawn true for a subclass that shows, hides and binds the panels itself
     */
    public MediaController(Context context, boolean selfDrawn) {
        super(context);
        mSelfDrawn = selfDrawn;
        init(context);
    }

    public MediaController(Context context) {
        this(context, false);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelfDrawn = false;
        init(context);
    }

    public MediaController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSelfDrawn = false;
        init(context);
    }

    private void init(Context context) {
        mContext = (Activity) context;
        mRootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "venvy_sdk_media_controller"), this, false);
        addView(mRootView);
        mPauseButton = (ImageButton) mRootView.findViewById(ResourceUtil.getId(context, "sdk_media_controller_play_pause"));
        mSeekBar = (SeekBar) mRootView.findViewById(ResourceUtil.getId(context, "sdk_media_controller_seek"));
        mCurrentTime = (TextView) mRootView.findViewById(ResourceUtil.getId(context, "sdk_media_controller_time_current"));
        mEndTime = (TextView) mRootView.findViewById(ResourceUtil.getId(context, "sdk_media_controller_time_total"));
        mFileName = (TextView) mRootView.findViewById(ResourceUtil.getId(context, "sdk_media_controller_video_name"));
        if (mSelfDrawn) {
            return;
        }
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                updatePausePlay();
                show(DEFAULT_TIMEOUT);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                mDragging = true;
                // Stays up while dragged.
                show(0);
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                mDragging = false;
                mPlayer.seekTo(mPlayer.getDuration() * bar.getProgress() / SEEKBAR_MAX);
                show(DEFAULT_TIMEOUT);
            }
        });
    }

    /**
     * Lays the controller over the given view, filling it.
     */
    public void setAnchorView(ViewGroup view) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        view.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    public void setChainView(ChatInputView chainView) {
        mChainView = chainView;
    }

    /**
     * Shows the controller for the default 3000 ms.
     */
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controller and hides it again after timeout ms; 0 keeps it up until hide().
     */
    public void show(int timeout) {
        if (mChainView != null) {
            mChainView.showChain();
        }
        if (mSelfDrawn) {
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        updatePausePlay();
        mShowing = true;
        mHandler.removeCallbacks(mShowProgress);
        mHandler.post(mShowProgress);
        mHandler.removeCallbacks(mFadeOut);
        if (timeout != 0) {
            mHandler.postDelayed(mFadeOut, timeout);
        }
    }

    public void hide() {
        if (mChainView != null) {
            mChainView.hideChain();
        }
        if (mSelfDrawn) {
            return;
        }
        mHandler.removeCallbacks(mFadeOut);
        mHandler.removeCallbacks(mShowProgress);
        mRootView.setVisibility(View.GONE);
        mShowing = false;
    }

    /**
     * A tap on the video shows the controller and the next one hides it; a subclass drawing its
     * own panels handles touches itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSelfDrawn) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (mShowing) {
                hide();
            } else {
                show();
            }
        }
        return true;
    }

    public void setFileName(String name) {
        mFileName.setText(name);
    }

    /**
     * Hands the video's qualities to the controller; the base has no quality list to fill.
     */
    public void getVideoQuality(List<String> qualities) {
    }

    /**
     * Called when the player turns to landscape; the base has nothing to change.
     */
    public void setVideoCofLand() {
    }

    /**
     * Called when the player turns to portrait; the base has nothing to change.
     */
    public void setVideoCofPort() {
    }

    /**
     * Playback reached the end: the controller shows, with the play icon.
     */
    public void onVideoCompletion() {
        if (!mSelfDrawn) {
            show();
        }
    }

    /**
     * Called when the player resets its state; the base keeps no state to reset.
     */
    public void setMediaControllerResetState() {
    }

    /**
     * Shows the system bars, or dims them to low profile.
     */
    public void showSystemUi(boolean visible) {
        mContext.getWindow().getDecorView().setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    private void updatePausePlay() {
        if (mPlayer != null) {
            mPauseButton.setImageResource(ResourceUtil.getDrawableId(mContext, mPlayer.isPlaying() ? "venvy_sdk_media_controller_pause_bg" : "venvy_sdk_media_controller_play_bg"));
        }
    }

    private void updateProgress() {
        if (mPlayer == null || mDragging) {
            return;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            mSeekBar.setProgress((int) (SEEKBAR_MAX * position / duration));
        }
        mSeekBar.setSecondaryProgress(mPlayer.getBufferPercentage() * SEEKBAR_MAX / 100);
        mCurrentTime.setText(DateUtils.formatElapsedTime(position / 1000));
        mEndTime.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    /**
     * What the controllers call on the player (VideoView implements it).
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        /**
         * index 0..4: 1080P, 720P, 480P, 320P, 240P
         */
        void setVideoQuality(int quality);

        /**
         * 0 default, 1 16:9, 2 4:3
         */
        void scale(float scale);
    }
}
