package com.ypx.imagepicker.bean;

/**
 * Stand-in for the image picker's crop modes: a full (square) crop, or the image fitted whole.
 */
public class ImageCropMode {
    public static final int CropViewScale_FULL = 1;
    public static final int CropViewScale_FIT = 2;
}
