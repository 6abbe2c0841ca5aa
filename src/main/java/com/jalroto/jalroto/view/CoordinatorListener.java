package com.jalroto.jalroto.view;

/**
 * Callbacks between a scroll layout and its nested scroll view. The constants name the layout's
 * two states.
 */
public interface CoordinatorListener {
  /** 当前状态 - 在顶部 */
  int WHOLE_STATE = 0;

  /** 当前状态 - 在底部 */
  int COLLAPSE_STATE = 1;

  /**
   * Callback when the scroll layout start to switch state.
   */
  void onSwitch();

  /**
   * If it is true, it will intercept the scroll event. if not, it will pass the scroll event to
   * nested scroll view.
   */
  boolean onCoordinateScroll(
      int scrollX, int scrollY, int oldScrollX, int oldScrollY, boolean isTop);

  boolean isBeingDragged();
}
