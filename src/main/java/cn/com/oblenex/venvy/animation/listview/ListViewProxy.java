package cn.com.oblenex.venvy.animation.listview;

import android.view.ViewGroup;

/**
 * The list as the item animation sees it: its visible range and the view itself.
 */
public interface ListViewProxy {

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    ViewGroup getViewGroup();
}
