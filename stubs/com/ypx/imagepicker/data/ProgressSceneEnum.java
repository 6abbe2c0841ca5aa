package com.ypx.imagepicker.data;

/**
 * Stand-in for the image picker's progress scenes: what a progress dialog is shown for.
 */
public enum ProgressSceneEnum {
    loadMediaItem,
    crop
}
