package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's video option (no ad service here): the builder keeps the values it
 * is given.
 */
public class VideoOption {
    /**
     * Stored but read by nothing in this stub, so these switches change no playback, whereas the
     * real SDK's video ads follow them.
     */
    private boolean autoPlayMuted, detailPageMuted, needCoverImage, needProgressBar, enableDetailPage, enableUserControl;
    private int autoPlayPolicy;

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            option.needCoverImage = need;
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            option.needProgressBar = need;
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            option.enableDetailPage = enable;
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            option.enableUserControl = enable;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
