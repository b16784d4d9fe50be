package cn.com.oblenex.venvy.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.oblenex.venvy.animation.adapter.SingleItemAnimationAdapter;
import cn.com.oblenex.venvy.animation.listview.AbsListViewWrapper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The animation adapter put on the chat list: each new row rises from the list's bottom edge while
 * it fades in.
 */
public final class ListAdapterWrapper extends SingleItemAnimationAdapter {

    public ListAdapterWrapper(@NonNull final BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    public final void attachListView(@NonNull final ListView listView) {
        setAbsListView(new AbsListViewWrapper(listView));
    }

    @NonNull
    @Override
    protected final Animator getAnimator(@NonNull final ViewGroup parent, @NonNull final View view) {
        return ObjectAnimator.ofFloat(view, "translationY", parent.getMeasuredHeight(), 0);
    }
}
