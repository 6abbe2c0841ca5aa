package com.yalantis.ucrop;

/** Stand-in for uCrop's host callback (see UCropFragment): the host activity implements it. */
public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
