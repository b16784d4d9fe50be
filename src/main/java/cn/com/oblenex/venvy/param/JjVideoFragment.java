package cn.com.oblenex.venvy.param;

import android.app.Activity;

import cn.com.oblenex.venvy.fragment.VideoFragment;

public class JjVideoFragment extends VideoFragment {
	

	public void setResourceVideo(String url){
		super.setResourceVideo(url);
	}
	
	public void setOnJjOutsideLinkClick(OnJjOutsideLinkClickListener outsideLinkClick){
		super.setOnJjOutsideLinkClick(outsideLinkClick);
	}
	
	/**
	 * Returns mSomehowScreen unchanged. When it is false, the activity is switched to landscape
	 * first. mContext must be an Activity.
	 */
	public boolean onBackPressed(){
		
		if(!mSomehowScreen){
			VideoJjMediaContoller.setScreenlandscape((Activity)mContext);}
		
		return mSomehowScreen;
	}

}
