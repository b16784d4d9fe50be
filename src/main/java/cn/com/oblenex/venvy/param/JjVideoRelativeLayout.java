package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.com.oblenex.venvy.player.FullscreenLayout;

/**
 * 
 * 
 * 作用描述:VideoRelativeLayout桥接类
 * 
 */

public class JjVideoRelativeLayout extends FullscreenLayout{

	/**
	 * Both constructors only delegate; this bridge adds no state or behavior of its own.
	 */
	public JjVideoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public JjVideoRelativeLayout(Context context) {
		super(context);
	}
    
	public void setJjToFront(ViewGroup group) {
		super.setJjToFront(group);
	}
    

}
