/*
 * Mirrors the carousel's selected page onto the dialog's page indicator and ignores scroll offsets
 * and state changes. The dialog registers it only when there are two or more pictures.
 */
package cn.com.oblenex.venvy.dialog;

import cn.com.oblenex.venvy.view.VerticalViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {

    final VideoInfoDialog dialog;

    PageChangeListener(VideoInfoDialog videoInfoDialog) {
        dialog = videoInfoDialog;
    }

    @Override
    public void onPageSelected(int index) {
        dialog.pageIndicator.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
