/*
 * Builds a full-screen dialog from a layout looked up by name and fills it from a VideoSDKDgMsg.
 * Callers get it from create or obtain, may set a URL loader, duration and animation style, then
 * call bind and show; bind reads urlLoader, so set it first. Category 3 shows only a WebView
 * loading the message's first link, and other categories show a picture carousel, title,
 * description and a category-styled link. The package's listener classes hold the dialog and read
 * or change its package-private fields, such as linkUrl, urlLoader, progressBar and animationType.
 */
package cn.com.oblenex.venvy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.oblenex.venvy.adapter.ImagePagerAdapter;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgLink;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgMsg;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgPic;
import cn.com.oblenex.venvy.image.NetworkImageView;
import cn.com.oblenex.venvy.util.ResourceUtil;
import cn.com.oblenex.venvy.view.AutoScrollViewPager;
import cn.com.oblenex.venvy.view.CirclePageIndicator;
import cn.com.oblenex.venvy.web.UrlLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频互动对话框
 */
public final class VideoInfoDialog extends Dialog implements DialogInterface {

    /**
     * Holds the dialog most recently built by create or obtain, and each call overwrites it with a
     * new one.
     */
    private static volatile VideoInfoDialog instance;
    // 对话框布局
    private View dialogView;
    // 容器
    FrameLayout rootLayout;
    // 对话框
    private View dialogLayout;
    // 轮播图
    private AutoScrollViewPager viewPager;
    // viewpager-indicator
    CirclePageIndicator pageIndicator;
    // 标题
    private TextView titleView;
    // 简介
    private TextView descView;
    // 内容、link
    private View contentView;
    private TextView linkView;
    private ImageView tagImageView;
    // 类型
    private int category;
    // 链接
    String linkUrl;
    /**
     * Shared with the listeners: category-3 binds and link clicks load pages into it.
     */
    WebView webView;
    // 进度条
    ProgressBar progressBar;
    // webview 布局
    View webViewLayout;
    // 网页加载
    UrlLoader urlLoader;
    // 对话框动画
    AnimationStyle animationType = null;
    // 持续时间
    int duration = -1;
    // 对话框是否可取消
    boolean dismissOnClickOutside = true;

    /**
     * Inflates the layout, looks up views by resource name, sets up the WebView and wires the
     * close, root-click and on-show listeners. Being private, it is reached only through create
     * and obtain.
     */
    private VideoInfoDialog(final Context context, int themeResId) {
        super(context, themeResId);
        // 加载对话框布局
        dialogView = View.inflate(context, ResourceUtil.getLayout(context, "venvy_ijk_dg_dialog_sdk"), null);
        rootLayout = (FrameLayout) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_dg_root"));

        // Large and extra-large screens, found from the masked size bits, get one padding
        // dimension on all four sides.
        boolean isLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        if (isLarge) {
            rootLayout.setPadding((int) context.getResources().getDimension(ResourceUtil.getResourceId(context, "dimen", "venvy_video_dg_padding")),
                    (int) context.getResources().getDimension(ResourceUtil.getResourceId(context, "dimen", "venvy_video_dg_padding")),
                    (int) context.getResources().getDimension(ResourceUtil.getResourceId(context, "dimen", "venvy_video_dg_padding")),
                    (int) context.getResources().getDimension(ResourceUtil.getResourceId(context, "dimen", "venvy_video_dg_padding")));
        }

        // 轮播图
        viewPager = (AutoScrollViewPager) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_viewpager_auto"));
        // v-indicator
        pageIndicator = (CirclePageIndicator) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_indicator"));
        pageIndicator.setOrientation(LinearLayout.VERTICAL);
        // 百科标题
        titleView = (TextView) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_dg_title"));
        titleView.getPaint().setFakeBoldText(true);
        descView = (TextView) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_dg_des"));
        descView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // 关闭窗口
        ImageButton closeImageButton = (ImageButton) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_dg_close"));
        // The close button always dismisses, while root-layout clicks depend on
        // dismissOnClickOutside.
        closeImageButton.setOnClickListener(new DismissClickListener(this));

        // 内容
        contentView = dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_dg_content"));
        linkView = (TextView) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_dg_link"));
        tagImageView = (ImageView) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_dg_class"));
        // 网页
        webView = (WebView) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_webview"));
        progressBar = (ProgressBar) dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_bar"));
        webViewLayout = dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_webview_layout"));
        // JavaScript is turned on, and the single-column layout with overview mode fits pages to
        // the dialog's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new InnerWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));

        dialogLayout = dialogView.findViewById(ResourceUtil.getId(context, "video_sdk_dg_layout"));

        setContentView(dialogView);

        setOnShowListener(new AnimateOnShowListener(this));
        // 绑定点击事件
        rootLayout.setOnClickListener(new CancelableClickListener(this));
    }


    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs when the dialog is first shown, and both window dimensions are set to
        // match parent so the dialog covers the whole screen.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }


    /**
     * Builds a new dialog with the named style and stores it in instance; it never returns an
     * earlier dialog.
     */
    public static VideoInfoDialog create(final Context context) {
        instance = new VideoInfoDialog(context,
                ResourceUtil.getStyle(context, "venvy_sdk_dialog_dg_style"));
        return instance;
    }

    public static VideoInfoDialog obtain(final Context context) {
        instance = new VideoInfoDialog(context,
                ResourceUtil.getStyle(context, "venvy_sdk_dialog_dg_style"));
        return instance;
    }

    /**
     * Removes every current child of rootLayout before adding the newly inflated view, and returns
     * this for chaining.
     */
    public final VideoInfoDialog inflateContent(final int layoutId, final Context context) {
        final View view = View.inflate(context, layoutId, null);
        if (rootLayout.getChildCount() > 0) {
            rootLayout.removeAllViews();
        }
        rootLayout.addView(view);
        return this;
    }

    /**
     * Must be set before bind for a category-3 message to use it, and link clicks load nothing
     * without it.
     */
    public final void setUrlLoader(final UrlLoader urlLoader) {
        this.urlLoader = urlLoader;
    }

    /**
     * -1 leaves the transition's own duration, and any other value is applied as its absolute
     * value on show.
     */
    public final VideoInfoDialog setDuration(final int duration) {
        this.duration = duration;
        return this;
    }

    public final VideoInfoDialog setAnimationType(final AnimationStyle animationType) {
        this.animationType = animationType;
        return this;
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    public final VideoInfoDialog bind(VideoSDKDgMsg msg, final Context context) {
        try {
            // A category that fails to parse, null included, is printed and leaves the earlier
            // value, 0 on a new dialog, which takes the non-web branch unstyled.
            category = Integer.valueOf(msg.getCat());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Category 3 shows only the web view, and every other value, unknown ones included, fills
        // the native layout.
        if (category != 3) { // 类型 3 以网页形式展示
            dialogLayout.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
            // 轮播图
            final List<VideoSDKDgPic> list = msg.getPic();
            // The carousel starts auto-scrolling with an interval of 3000 before its adapter is
            // set.
            viewPager.startAutoScroll();
            viewPager.setBorderAnimation(true);
            viewPager.setInterval(3000);
            // 设置pager的位图
            final int totalSize = list.size();
            // Each picture gets a fill-scaled NetworkImageView over a default background, and with
            // no pictures the pager gets no adapter.
            if (totalSize > 0) {
                List<View> viewList = new ArrayList<>();
                for (int i = 0; i < totalSize; i++) {
                    NetworkImageView imageView = new NetworkImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setBackgroundResource(ResourceUtil.getDrawable(context, "venvy_sdk_default_dg_bg"));
                    imageView.setImageUrl(list.get(i).getUrl());
                    viewList.add(imageView);
                }
                ImagePagerAdapter adapter = new ImagePagerAdapter(viewList);
                viewPager.setAdapter(adapter);
                // 绑定
                if (totalSize > 1) {
                    pageIndicator.setViewPager(viewPager);
                    viewPager.setOnPageChangeListener(new PageChangeListener(this));
                }
            }
            // 标题
            final String title = msg.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            // 简介
            final String desc = msg.getDesc();
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
            }
            // 类型
            if (category == 1) {
                contentView.setBackgroundColor(Color.parseColor("#29abe2"));
                linkView.setTextColor(Color.parseColor("#29abe2"));
                tagImageView.setImageResource(ResourceUtil.getIconDrawable(getContext(), "venvy_sdk_dg_wiki_tag"));
                // name
                final String name = msg.getLink().isEmpty() ? null : msg.getLink().get(0).getName();
                if (!TextUtils.isEmpty(name)) {
                    linkView.setText(Html.fromHtml(name));
                    // 链接地址
                    linkUrl = msg.getLink().get(0).getUrl();
                }
            } else if (category == 2) {
                contentView.setBackgroundColor(Color.parseColor("#f15a24"));
                linkView.setTextColor(Color.parseColor("#f15a24"));
                tagImageView.setImageResource(ResourceUtil.getIconDrawable(getContext(), "venvy_sdk_dg_shop_tag"));
                linkView.setText("立即抢购");
                if (!TextUtils.isEmpty(msg.getGoods().getOriginUrl())) {
                    linkUrl = msg.getGoods().getOriginUrl();
                }
            }
            // Attached for every non-web category; if linkUrl was never set, the click does
            // nothing.
            linkView.setOnClickListener(new LinkClickListener(this));
        } else {
            dialogLayout.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);

            // The first link's URL is loaded only when there is one and it is non-empty. A set
            // urlLoader does the loading in place of the WebView.
            if (msg != null && msg.getLink() != null && !msg.getLink().isEmpty()) {
                String url = msg.getLink().get(0).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (urlLoader != null) {
                        urlLoader.load(url, webView);
                    } else {
                        webView.loadUrl(url);
                    }
                }
            }
        }

        return this;
    }
}
