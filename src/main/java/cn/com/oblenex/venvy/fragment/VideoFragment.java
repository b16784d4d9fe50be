/*
 * Abstract fragment that hosts a JjVideoView and keeps its VideoJjMediaContoller layout in step
 * with screen orientation and video type. The host activity must implement BackHandledInterface,
 * and onAttach registers this fragment with it. Call-state listening starts in onCreate and stops
 * in onDestroy. The setters that forward to mVideoView do nothing until onCreateView has run,
 * except setVideoJjType, which also keeps the type for later setType calls.
 */
package cn.com.oblenex.venvy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.oblenex.venvy.param.BackHandledInterface;
import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.oblenex.venvy.param.VideoJjMediaContoller;
import cn.com.oblenex.venvy.util.DeviceUtils;
import cn.com.oblenex.venvy.util.ResourceUtil;

public abstract class VideoFragment extends Fragment {

    protected JjVideoView mVideoView;
    protected Context mContext;
    private TelephonyManager mTelephonyManager;
    private VideoJjMediaContoller mMediaContoller;
    /**
     * The same listener instance goes to both listen calls, so the LISTEN_NONE call in onDestroy
     * removes exactly the registration made in onCreate.
     */
    private PhoneStateListener mPhoneListener = new CallStateListener(this);
    protected BackHandledInterface mBackHandledInterface;
    private int mVideoType;
    protected boolean mSomehowScreen = true;
    OnJjOutsideLinkClickListener mOutsideLinkClick;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement BackHandledInterface, the cast fails and the
            // rethrow names the activity in its message.
            mBackHandledInterface = (BackHandledInterface) activity;
            mContext = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BackHandledInterface");
        }
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
        }
        // Repeats the cast against mContext, so a context without BackHandledInterface also throws
        // ClassCastException here.
        mBackHandledInterface = (BackHandledInterface) mContext;
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        mSomehowScreen = DeviceUtils.isPortrait(mContext);
    }

    @Override
    public void onDestroy() {
        // LISTEN_NONE stops the telephony service from calling the listener, which holds a
        // reference to this fragment, after the fragment is destroyed.
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        View view = inflater.inflate(ResourceUtil.getLayoutId(mContext, "venvy_fragment_ijk__video_sdk"), container, false);
        mVideoView = (JjVideoView) view.findViewById(ResourceUtil.getId(mContext, "video"));
        View bufferView = view.findViewById(ResourceUtil.getId(mContext, "sdk_load_layout"));
        TextView loadBufferTextView = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_sdk_ijk_load_buffer_text"));
        View progressView = view.findViewById(ResourceUtil.getId(mContext, "sdk_ijk_progress_bar_layout"));
        TextView progressTextView = (TextView) view.findViewById(ResourceUtil.getId(mContext, "sdk_ijk_progress_bar_text"));
        // Each listener gets this fragment plus the views it updates. The open-start listener gets
        // the progress text, the open-success listener gets the progress layout, and the
        // buffering-update listener gets the buffer layout and its text.
        mVideoView.setOnJjOutsideLinkClick(new OutsideLinkClickListener(this));
        mVideoView.setMediaBufferingView(bufferView);
        mVideoView.setOnJjOpenStart(new OpenStartListener(this, progressTextView));
        mVideoView.setOnJjOpenSuccess(new OpenSuccessListener(this, progressView));
        mVideoView.setOnJjBufferStart(new BufferStartListener(this));
        mVideoView.setOnJjBufferingUpdateListener(new BufferingUpdateListener(this, bufferView, loadBufferTextView));
        mVideoView.setOnJjBufferComplete(new BufferCompleteListener(this));
        // The controller exists only after this point, so setResourceVideo and setType leave it
        // untouched when called earlier.
        mMediaContoller = new VideoJjMediaContoller(mContext, true);
        return view;
    }


    public void setMediaControllerSize(int imageWidth, int imageHeight) {
        if (mMediaContoller != null) {
            mVideoView.setMediaControllerSize(imageWidth, imageHeight);
        }
    }

    public void setOnJjOutsideLinkClick(OnJjOutsideLinkClickListener outsideLinkClick) {
        mOutsideLinkClick = outsideLinkClick;
    }

    /**
     * Null or blank keys are dropped and other keys are trimmed; a call made before onCreateView
     * is lost because mVideoView is still null.
     */
    public void setVideoJjAppKey(String videoJjAppKey) {
        if (!TextUtils.isEmpty(videoJjAppKey)) {
            if (mVideoView != null) {
                mVideoView.setVideoJjAppKey(videoJjAppKey.trim());
            }
        }
    }

    public void setVideoJjPageName(String videoJjPageName) {
        if (!TextUtils.isEmpty(videoJjPageName)) {
            if (mVideoView != null) {
                mVideoView.setVideoJjPageName(videoJjPageName.trim());
            }
        }
    }

    /**
     * The type is kept even without a view, so a later setType or setResourceVideo still picks the
     * live or normal layouts from it.
     */
    public void setVideoJjType(int type) {
        this.mVideoType = type;
        if (mVideoView != null) {
            mVideoView.setVideoJjType(type);
        }
    }

    public abstract boolean onBackPressed();


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape maps to false and any other orientation to true, the same sense as
        // DeviceUtils.isPortrait in onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSomehowScreen = false;
            setType(mSomehowScreen);
        } else {
            mSomehowScreen = true;
            setType(mSomehowScreen);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
        }

    }

    public void setResourceVideo(String url) {
        if (!TextUtils.isEmpty(url)) {
            setResourceVideo(Uri.parse(url));
        }
    }

    public void setResourceVideo(Uri uri) {
        if (mVideoView != null) {
            mVideoView.setResourceVideo(uri);
        }
        // Attaching the controller here and calling setType means each new source gets the layout
        // for the current orientation and video type.
        if (mMediaContoller != null) {
            mVideoView.setMediaController(mMediaContoller);
            setType(DeviceUtils.isPortrait(mContext));
        }
    }

    // video type 2 uses the live controller layouts
    public void setType(boolean flag) {
        // There are four cases, and all are skipped while the controller is null. With type 2,
        // true picks setHliveMediaContoller and false picks setVLiveMediaContoller; with any other
        // type, true picks setHLayout and false picks setVLayout. For example, a type-2 video
        // rotated to landscape arrives here with false and gets setVLiveMediaContoller.
        if (flag && mVideoType == 2 && mMediaContoller != null) {
            mMediaContoller.setHliveMediaContoller();
        } else if (!flag && mVideoType == 2 && mMediaContoller != null) {
            mMediaContoller.setVLiveMediaContoller();
        } else if (flag && mVideoType != 2 && mMediaContoller != null) {
            mMediaContoller.setHLayout();
        } else if (!flag && mVideoType != 2 && mMediaContoller != null) {
            mMediaContoller.setVLayout();
        }
    }
}
