package model.vip;

import ae.b_2;

/**
 * frameId is an int, so it is 0 when never set.
 */
public class FrameIdBody {
    @b_2("frame_id")
    public int frameId;
}
