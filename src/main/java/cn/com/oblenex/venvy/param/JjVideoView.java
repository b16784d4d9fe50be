package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.oblenex.venvy.controller.MediaController;
import cn.com.oblenex.venvy.player.VideoView;

/**
 * 
 * 
 * 作用描述:VideoView桥接类
 * 
 */

public class JjVideoView extends VideoView{

	
	/**
	 * Like the other bridges, every method here forwards to VideoView, so the rules for each call
	 * live in the superclass.
	 */
	public JjVideoView(Context context) {
		super(context);
	}

	public JjVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	
	public void scale(float scale){
		super.scale(scale);
	}
	
	/**
	 * 视频播放接口,播放网络视频或者本地视频
	 * @param url 视频地址
	 */
	public void setResourceVideo(String url) {
		super.setResourceVideo(url);
	}

	public void setResourceVideo(Uri uri){
		super.setResourceVideo(uri);
	}

	public void setVideoJjResetState(){
		super.setVideoJjResetState();
	}

	public void setVideoJjTitle(String title){
		super.setVideoJjTitle(title);
	}
	
	public void setVideoJjSaveExitTime(boolean tag){
		super.setVideoJjSaveExitTime(tag);
	}

	/**
	 * seekTime is a long, in the same unit that seekTo, getCurrentPosition and getDuration use.
	 */
	public void setVideoJjSeekToTime(long seekTime){
		super.setVideoJjSeekToTime(seekTime);
	}

	/**
	 * The type value passes through unchanged; its meaning is defined in VideoView.
	 */
	public void setVideoJjType(int type){
		super.setVideoJjType(type);
	}
/**
 * 
 * @param isEnabled　是否开启硬解码模式
 * true 开启 , false 关闭 
 * 
 */
	public void setMediaCodecEnabled(boolean isEnabled) {
		super.setMediaCodecEnabled(isEnabled);
	}
	
	/**
	 * 自定义播放器操作UI
	 * @param controllerView
	 */
	public void setMediaController(MediaController controllerView) {
		super.setMediaController(controllerView);
	}
	
	
	/**
	 * Width and height go straight to the superclass; no check for zero or negative sizes happens
	 * here.
	 */
	public void setMediaControllerSize(int width,int height){
		super.setMediaControllerSize(width, height);
	}
	
	/**
	 * 设置缓冲等待view
	 * @param bufferingView
	 */
	public void setMediaBufferingView(View bufferingView) {
		super.setMediaBufferingView(bufferingView);
	}
	
	/**
	 * 停止播放
	 */
	public void stopPlayback() {
		super.stopPlayback();
	}
	
	/**
	 * 开始打开视频时回调
	 * @param jjOpenStartListener
	 */
	public void setOnJjOpenStart(OnJjOpenStartListener jjOpenStartListener){
		super.setOnJjOpenStart(jjOpenStartListener);
	}
	
	/**
	 * 视频打开成功时回调
	 * @param jjOpenSuccessListener
	 */
	public void setOnJjOpenSuccess(OnJjOpenSuccessListener jjOpenSuccessListener){
		super.setOnJjOpenSuccess(jjOpenSuccessListener);
	}
	
	/**
	 * 视频播放完回调
	 * @param jjCompletionCallBack
	 */
	public void setOnJjCompletionListener(OnJjCompletionListener jjCompletionCallBack){
		super.setOnJjCompletionListener(jjCompletionCallBack);
	}
	
	/**
	 * 播放出错回调,应当给出提示
	 * @param jjOpenFailCallBack
	 */
	public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener jjOpenFailCallBack){
		super.setOnJjOpenFailedListener(jjOpenFailCallBack);
	}
	
	
	/**
	 * 缓冲更新回调
	 * @param bufferingUpdateCallBack
	 */
	public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener bufferingUpdateCallBack) {
		super.setOnJjBufferingUpdateListener(bufferingUpdateCallBack);
	}
	
	/**
	 * 
	 * 拖动进度完成时回调
	 * @param seekCompleteCallBack 
	 */
	public void setOnJjSeekCompleteListener(OnJjSeekCompleteListener seekCompleteCallBack){
		super.setOnJjSeekCompleteListener(seekCompleteCallBack);
	}
	
	public void setOnJjBufferStart(OnJjBufferStartListener bufferStart){
		super.setOnJjBufferStart(bufferStart);
	}
	
	public void setOnJjBufferComplete(OnJjBufferCompleteListener bufferComplete){
		super.setOnJjBufferComplete(bufferComplete);
	}
    /**
     * 外部可操作按钮
     * @param outsideLinkClick
     */
	public void setOnJjOutsideLinkClick(OnJjOutsideLinkClickListener outsideLinkClick){
		super.setOnJjOutsideLinkClick(outsideLinkClick);
	}
	
	public void start() {
		super.start();
	}
	
	public void pause() {
		super.pause();
	}

	public void resume() {

		super.resume();
	}
	/**
	 * 获取视频持续时间
	 * @return 持续时间
	 */
	public long getDuration() {
		return super.getDuration();
	}
	
	/**
	 * 当前位置
	 * @return　当前位置
	 */
	public long getCurrentPosition() {
		return super.getCurrentPosition();
	}

	/**
	 * Same long position unit that getCurrentPosition and getDuration return.
	 */
	public void seekTo(long mesc) {
		super.seekTo(mesc);
	}
	
	public boolean isPlaying() {
		return super.isPlaying();
	}
	/**
	 * 缓冲百分比
	 */
	public int getBufferPercentage() {
		return super.getBufferPercentage();
	}

	public int getVideoWidth() {
		return super.getVideoWidth();
	}

	public int getVideoHeight() {
		return super.getVideoHeight();
	}
	
	
	
	/**
	 * 开发者appkey
	 * @param appKey
	 */
	public void setVideoJjAppKey(String appKey){
		super.setVideoJjAppKey(appKey);
	}
	/**
	 * 页面名称
	 * @param pageName
	 */
	public void setVideoJjPageName(String pageName){
		super.setVideoJjPageName(pageName);
	}
	/**
	 * 设置码率选择
	 */
	public void setVideoQualityHighToLow(boolean isHighToLow){
		// The flag passes through unchanged; the ordering it selects is decided in VideoView.
		super.setVideoQualityHighToLow(isHighToLow);
	}
	
	/**
	 * Paired with onOpenCloudbubble below; both only forward.
	 */
	public void onCloseCloudbubble(){
		
		super.onCloseCloudbubble();
	}
	
	public void onOpenCloudbubble(){
		super.onOpenCloudbubble();
	}
	
	/**
	 * Same call as JjVideoRelativeLayout.setJjToFront, exposed on the view itself.
	 */
	public void setJjToFront(ViewGroup group) {
		super.setJjToFront(group);
	}

	

}
