/*
 * Turns raw touch events into pan, fling and pinch-zoom actions on an ImageZoomController, reached
 * by casting the listener to ImageZoomController.GestureCallback. The ScaleGestureDetector
 * forwards valid scale factors with their focus point. onTouchEvent follows one active pointer and
 * waits until the finger passes the touch slop before translating the controller's matrix. On
 * release it starts a fling when the velocity reaches the system minimum. A VelocityTracker lives
 * from down until up or cancel, and activePointerIndex is recomputed after every event for use by
 * the next one.
 */
package app.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class ZoomGestureHandler
{
	public final ScaleGestureDetector scaleDetector;
	public VelocityTracker velocityTracker;
	public boolean isDragging;
	public float lastX;
	public float lastY;
	public final float touchSlop;
	public final float minFlingVelocity;
	/**
	 * A value of -1 means no active pointer, and the index lookup at the end then falls back to
	 * pointer id 0.
	 */
	public int activePointerId = -1;
	public int activePointerIndex = 0;
	public GestureListener listener;
	
	public ZoomGestureHandler(Context context, GestureListener listener)
	{
		ViewConfiguration configuration = ViewConfiguration.get(context);
		this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		this.touchSlop = (float)configuration.getScaledTouchSlop();
		ScaleGestureDetector.OnScaleGestureListener gestureListener = new ScaleGestureDetector.OnScaleGestureListener()
		{
			@Override
			public final boolean onScale(ScaleGestureDetector detector)
			{
				float scaleFactor = detector.getScaleFactor();
				// Returning false for a NaN or infinite factor lets the detector keep accumulating
				// the span change until a usable factor arrives. Negative factors are consumed but
				// not forwarded.
				if(!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
					if(scaleFactor >= 0.0F) {
						GestureListener listener = ZoomGestureHandler.this.listener;
						float focusX = (float)detector.getFocusX();
						float focusY = (float)detector.getFocusY();
						ImageZoomController.GestureCallback listener2 = (ImageZoomController.GestureCallback)listener;
						listener2.onScale(scaleFactor, focusX, focusY);
					}
					return true;
				}
				return false;
			}
			
			@Override
			public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector2)
			{
				return true;
			}
			
			@Override
			public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector2)
			{
			}
		};
		this.scaleDetector = new ScaleGestureDetector(context, gestureListener);
		this.listener = listener;
	}
	
	public final void onTouchEvent(MotionEvent event)
	{
		float x;
		float y;
		// Masked action codes: 0 is down, 1 up, 2 move, 3 cancel and 6 a non-primary pointer going
		// up. Other codes only refresh the pointer index.
		switch(event.getAction() & 255) {
			case 0: {
				this.activePointerId = event.getPointerId(0);
				VelocityTracker velocityTracker2 = VelocityTracker.obtain();
				this.velocityTracker = velocityTracker2;
				if(velocityTracker2 != null) {
					velocityTracker2.addMovement(event);
				}
				// getX(int) throws for an invalid index, such as the -1 findPointerIndex can
				// return, so the catch falls back to the first pointer's coordinate.
				try {
					x = event.getX(this.activePointerIndex);
				} catch(Exception ex) {
					x = event.getX();
				}
				this.lastX = x;
				try {
					y = event.getY(this.activePointerIndex);
				} catch(Exception ex) {
					y = event.getY();
				}
				this.lastY = y;
				// Each gesture starts undragged, so the slop test applies again.
				this.isDragging = false;
				break;
			}
			case 1: {
				this.activePointerId = -1;
				if(this.isDragging && this.velocityTracker != null) {
					try {
						x = event.getX(this.activePointerIndex);
					} catch(Exception ex) {
						x = event.getX();
					}
					this.lastX = x;
					try {
						y = event.getY(this.activePointerIndex);
					} catch(Exception ex) {
						y = event.getY();
					}
					this.lastY = y;
					this.velocityTracker.addMovement(event);
					// The argument 1000 gives velocities in pixels per second, the same unit as
					// minFlingVelocity.
					this.velocityTracker.computeCurrentVelocity(1000);
					float xVelocity = this.velocityTracker.getXVelocity();
					float yVelocity = this.velocityTracker.getYVelocity();
					// Only the larger magnitude counts: with a minimum of 50, a velocity of (-30,
					// 900) starts a fling.
					if(Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
						ImageZoomController.GestureCallback callback = (ImageZoomController.GestureCallback)this.listener;
						ImageZoomController controller = callback.controller;
						controller.flingRunnable = controller.new FlingRunnable(controller.view.getContext());
						ImageZoomController.FlingRunnable flingRunnable = callback.controller.flingRunnable;
						View imageView = callback.controller.view;
						int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
						View imageView2 = callback.controller.view;
						int viewHeight = imageView2.getHeight() - imageView2.getPaddingTop() - imageView2.getPaddingBottom();
						// Negated because the scroller tracks the image's offset, which moves
						// opposite to the finger.
						int velocityX = (int)-xVelocity;
						int velocityY = (int)-yVelocity;
						RectF rectF = callback.controller.getDisplayRect();
						if(rectF != null) {
							// Scroll position is the distance the image's left edge sits left of
							// the view. A rect with left -100 and width 1000 in a 400 px view
							// gives startX 100 and a range of 0 to 600. An image that fits pins
							// the range at startX.
							int startX = Math.round(-rectF.left);
							float width = viewWidth;
							int maxX;
							int minX;
							if(width < rectF.width()) {
								maxX = Math.round(rectF.width() - width);
								minX = 0;
							} else {
								maxX = startX;
								minX = maxX;
							}
							int startY = Math.round(-rectF.top);
							float height = viewHeight;
							int maxY;
							int minY;
							if(height < rectF.height()) {
								maxY = Math.round(rectF.height() - height);
								minY = 0;
							} else {
								maxY = startY;
								minY = maxY;
							}
							flingRunnable.currentX = startX;
							flingRunnable.currentY = startY;
							// The scroller is not started when both start values equal their
							// maxima, yet the runnable is still posted below with currentX and
							// currentY set.
							if(startX != maxX || startY != maxY) {
								flingRunnable.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
							}
						}
						ImageZoomController controller2 = callback.controller;
						controller2.view.post(controller2.flingRunnable);
					}
				}
				// The tracker is recycled after every up, fling or not, and nulled so the next
				// down obtains a new one.
				if(this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				break;
			}
			case 2: {
				try {
					x = event.getX(this.activePointerIndex);
				} catch(Exception ex) {
					x = event.getX();
				}
				try {
					y = event.getY(this.activePointerIndex);
				} catch(Exception ex) {
					y = event.getY();
				}
				float dx = x - this.lastX;
				float dy = y - this.lastY;
				if(!this.isDragging) {
					// lastX and lastY stay at the down point until the slop is crossed, so the
					// distance is measured from there. With dx 3 and dy 4 the distance is 5, which
					// is below a slop of 8. The first accepted move then pans by the whole
					// accumulated delta.
					this.isDragging = Math.sqrt(dy * dy + dx * dx) >= this.touchSlop;
				}
				if(this.isDragging) {
					ImageZoomController.GestureCallback callback = (ImageZoomController.GestureCallback)this.listener;
					// Panning is suppressed during a pinch, but lastX and lastY still advance
					// below, so the pan does not jump when the pinch ends.
					if(!callback.controller.gestureHandler.scaleDetector.isInProgress()) {
						callback.controller.matrix.postTranslate(dx, dy);
						callback.controller.updateMatrix();
						ViewParent parent = callback.controller.view.getParent();
						ImageZoomController controller = callback.controller;
						if(controller.allowParentIntercept && !controller.gestureHandler.scaleDetector.isInProgress() && !controller.blockParentIntercept) {
							// Hand the gesture back to the parent once the drag runs past a scroll edge
							int horizontalEdge = controller.horizontalEdge;
							// horizontalEdge 2 releases on any movement. A value of 0 needs dx of
							// at least 1 px and 1 needs dx of -1 or less. The vertical test has
							// only the 0 and 1 cases.
							boolean atHorizontalEdge = horizontalEdge == 2 || horizontalEdge == 0 && dx >= 1.0F || horizontalEdge == 1 && dx <= -1.0F;
							int verticalEdge = controller.verticalEdge;
							boolean atVerticalEdge = verticalEdge == 0 && dy >= 1.0F || verticalEdge == 1 && dy <= -1.0F;
							if(atHorizontalEdge || atVerticalEdge) {
								if(parent != null) {
									parent.requestDisallowInterceptTouchEvent(false);
								}
							}
						}
						else if(parent != null) {
							// Otherwise the parent is asked not to intercept, so this view keeps
							// the drag.
							parent.requestDisallowInterceptTouchEvent(true);
						}
					}
					this.lastX = x;
					this.lastY = y;
					if(this.velocityTracker != null) {
						this.velocityTracker.addMovement(event);
					}
				}
				break;
			}
			case 3: {
				this.activePointerId = -1;
				if(this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				break;
			}
			case 6: {
				// The 0xFF00 mask and the 8-bit shift extract the index of the pointer that went
				// up.
				int pointerIndex = (event.getAction() & 65280) >> 8;
				if(event.getPointerId(pointerIndex) == this.activePointerId) {
					// The active pointer went up; continue with another one
					int newPointerIndex = 1;
					// The new index is 1 when index 0 lifted and 0 otherwise. Resetting lastX and
					// lastY to the new pointer keeps the next move from jumping by the distance
					// between the fingers.
					if(pointerIndex != 0) {
						newPointerIndex = 0;
					}
					this.activePointerId = event.getPointerId(newPointerIndex);
					this.lastX = event.getX(newPointerIndex);
					this.lastY = event.getY(newPointerIndex);
				}
				break;
			}
			default: {
				break;
			}
		}
		// findPointerIndex returns -1 when the id is absent from this event, and the getX and getY
		// fallbacks above handle that case.
		int pointerIndex = event.findPointerIndex(this.activePointerId != -1 ? this.activePointerId : 0);
		this.activePointerIndex = pointerIndex;
	}
}
