package cn.com.oblenex.venvy.param;

import cn.com.oblenex.venvy.fragment.VideoFragment;

/**
 * Implemented by the host activity: it is handed the video fragment, so that its back key can ask
 * the fragment first (VideoFragment.onBackPressed).
 */
public interface BackHandledInterface {
    void setSelectedFragment(VideoFragment selectedFragment);
}
