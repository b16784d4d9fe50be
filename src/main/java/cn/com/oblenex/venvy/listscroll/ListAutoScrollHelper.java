/*
 * ListViewAutoScrollHelper subclass whose touch handler returns false for up and cancel without
 * passing them to the base helper, and forwards every other action to the base handling.
 */
package cn.com.oblenex.venvy.listscroll;

import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ListViewAutoScrollHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ListAutoScrollHelper extends ListViewAutoScrollHelper {


    public ListAutoScrollHelper(ListView listView) {
        super(listView);
    }

    /**
     * View.onTouchListener方法(移动)
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // getActionMasked strips the pointer index, so only the gesture's own up and cancel stop
        // here; pointer-up and all other masked actions still go to super.
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return false;
        }
        return super.onTouch(view, motionEvent);
    }

}
