/*
 * Mutable bag a caller fills before sharing. It holds the text, title and description, an image
 * given as a bitmap, a local path or a URL, a web page link, the video ids and a type string.
 * Nothing here checks which fields a given type needs. Unset strings stay null and unset ids stay
 * 0.
 */
package com.mh.movie.core.mvp.model.entity;

import android.content.ClipboardManager;
import android.graphics.Bitmap;

/**
 * What to share and where: text, image, web page and the video it is about.
 */
public class ShareRequest {
    /**
     * Holds a Bitmap reference, so the pixels stay in memory for as long as this request is
     * reachable.
     */
    private Bitmap bitmap;
    private String content;
    private String description;
    /**
     * imagePath, imageUrl and bitmap are three separate image sources, and nothing here decides
     * which one wins when several are set.
     */
    private String imagePath;
    private String imageUrl;
    private String title;
    /**
     * A free string with no check, so any value, null included, is accepted.
     */
    private String type;
    /**
     * videoId, videoInfoId and videoType are primitives that default to 0 when never set.
     */
    private int videoId;
    private int videoInfoId;
    private int videoType;
    private String webPageUrl;
    /**
     * A platform system service held by reference. Its accessors keep the m prefix in their names
     * (getmClipboardManager, setmClipboardManager), so callers must use those exact spellings.
     */
    private ClipboardManager mClipboardManager;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public ClipboardManager getmClipboardManager() {
        return mClipboardManager;
    }

    public void setmClipboardManager(ClipboardManager mClipboardManager) {
        this.mClipboardManager = mClipboardManager;
    }
}
