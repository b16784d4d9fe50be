package cn.com.oblenex.venvy.example;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.oblenex.venvy.fragment.VideoFragment;
import cn.com.oblenex.venvy.param.BackHandledInterface;
import cn.com.oblenex.venvy.param.JjVideoFragment;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;

/**
 * A host app's screen, as an app using the SDK writes it: it embeds JjVideoFragment, gives it the
 * app key and page name, and plays a url. Back goes to the fragment first.
 */
public class HostActivity extends FragmentActivity implements BackHandledInterface, OnJjOutsideLinkClickListener {

    public static final String VIDEO_URL = "http://media.example/demo.mp4";

    public JjVideoFragment videoFragment;
    public VideoFragment selectedFragment;
    public String lastOutsideLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        videoFragment = new JjVideoFragment();
        getSupportFragmentManager().beginTransaction().add(container.getId(), videoFragment).commitNow();
    }

    /**
     * The fragment's player view exists once the activity has started.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        videoFragment.setVideoJjAppKey("demo-app-key");
        videoFragment.setVideoJjPageName("demo-page");
        videoFragment.setOnJjOutsideLinkClick(this);
        videoFragment.setResourceVideo(VIDEO_URL);
    }

    @Override
    public void setSelectedFragment(VideoFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onJjOutsideLinkClick(String url) {
        lastOutsideLink = url;
    }

    @Override
    public void onBackPressed() {
        if (selectedFragment == null || selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
