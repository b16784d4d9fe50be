package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import cn.com.oblenex.venvy.controller.MediaController;

/**
 * Public bridge over MediaController; every method here only forwards to the superclass, so
 * behavior lives there.
 */
public class JjMediaContoller extends MediaController {
	
	public JjMediaContoller(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public JjMediaContoller(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public JjMediaContoller(Context context) {
		super(context);
	}
	
	public void setFileName(String name){
		super.setFileName(name);
	}
	/**
	 * Despite the name, this hands the quality list to the controller and returns nothing.
	 */
	public void getVideoQuality(List<String> qualityList){
		super.getVideoQuality(qualityList);
	}

	public void setMediaPlayer(MediaPlayerControl player){
		super.setMediaPlayer(player);
	}

	public void setVideoCofLand() {
		super.setVideoCofLand();
	}

	public void setVideoCofPort() {
		super.setVideoCofPort();
	}

	public void onVideoCompletion(){
		super.onVideoCompletion();
	}
	
}
