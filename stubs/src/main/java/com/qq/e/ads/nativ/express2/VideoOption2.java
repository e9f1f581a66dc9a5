package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT ad SDK's express video option (no ad service here): the builder keeps the
 * values it is given.
 */
public class VideoOption2 {
    private boolean autoPlayMuted, detailPageMuted;
    private AutoPlayPolicy autoPlayPolicy;
    private int minVideoDuration, maxVideoDuration;

    public enum AutoPlayPolicy {
        /**
         * Only ALWAYS exists here; the SDK's policy enum has more values.
         */
        ALWAYS
    }

    public static class Builder {
        private final VideoOption2 option = new VideoOption2();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            option.minVideoDuration = seconds;
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            option.maxVideoDuration = seconds;
            return this;
        }

        public VideoOption2 build() {
            return option;
        }
    }
}
