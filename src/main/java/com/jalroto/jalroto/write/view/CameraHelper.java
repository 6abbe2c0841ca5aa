/*
 * Holds the activity and SurfaceView passed to its constructor, plus a picture width of 375 dp
 * converted to pixels.
 */
package com.jalroto.jalroto.write.view;

import android.app.Activity;
import android.graphics.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quadaren.jalroto.OverAllsituationConstants;
import com.quadaren.jalroto.utils.ScreenUtil;

public class CameraHelper {

    /**
     * Computed each time an instance is created, using the global app context as it is at that
     * moment.
     */
    private int picWidth = (int) ScreenUtil.dip2px(OverAllsituationConstants.sAppContext,375);
    private Activity mActivity;
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    public CameraHelper(Activity activity, SurfaceView surfaceView){
        mActivity = activity;
        mSurfaceView = surfaceView;
    }


}
