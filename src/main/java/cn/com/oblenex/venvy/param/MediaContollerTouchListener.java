package cn.com.oblenex.venvy.param;

public interface MediaContollerTouchListener {

	public void onGestureBegin();

	public void onLeftSlide(float percent);

	public void onRightSlide(float percent);

	public void onSingleTap();

	public void onDoubleTap();

	/**
	 * type is 0 at scale begin, 1 while scaling and 2 at scale end.
	 */
	public void onScale(float scaleFactor, int type);

	public void onLongPress();
	
	public void onGestureEnd();
	
	public void onLeftSpeedSlide(float percent);

	public void onRightSpeedSlide(float percent);
}
