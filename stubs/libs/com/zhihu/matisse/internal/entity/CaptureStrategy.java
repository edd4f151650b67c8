// Stand-in for Matisse 0.5 (com.zhihu.matisse), which no registry serves: where a photo taken from
// the picker would be stored.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    /**
     * @param isPublic  store in the public pictures folder rather than the app's own
     * @param authority the FileProvider authority that shares the photo file
     * @param directory the sub-folder for photos
     */
    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
