/*
 * Callbacks a screen gives ShareManager: the three WeChat outcomes, plus two defaulted methods for
 * copy-link notes and for channels that could not start, which implementers may leave out.
 */
package com.mh.movie.core.share;

/** Outcome of a WeChat share (QQ and Weibo report through their SDKs' listeners), and messages of the share layer. */
public interface ShareCallback {
    void onWeChatShareSuccess();

    void onWeChatShareCancel();

    /**
     * message is a short text from ShareManager, sent when WeChat is not installed or its send
     * screen could not be opened.
     */
    void onWeChatShareFailure(String message);

    /** A note of the share layer, e.g. that the link was copied (ShareManager has shown it as a toast). */
    default void onMessage(String message) {
    }

    /** The share to this channel could not start. */
    default void onShareFailure(String channel) {
    }
}
