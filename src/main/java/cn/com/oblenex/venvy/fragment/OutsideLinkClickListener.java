package cn.com.oblenex.venvy.fragment;

import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;

/**
 * Hands a link that leaves the player on to the listener the host set on the fragment.
 */
final class OutsideLinkClickListener implements OnJjOutsideLinkClickListener {
    private final VideoFragment videoFragment;

    OutsideLinkClickListener(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onJjOutsideLinkClick(String url) {
        if (videoFragment.mOutsideLinkClick != null) {
            videoFragment.mOutsideLinkClick.onJjOutsideLinkClick(url);
        }
    }
}
