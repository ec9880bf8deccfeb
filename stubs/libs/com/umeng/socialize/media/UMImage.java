// Stand-in for UMeng share (com.umeng.socialize.media.UMImage), written from the app's callers (ui/ShareDialog):
// an image to share, given by a drawable resource or a URL, with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
