package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's ad request (no ad service here): the position id, which is the
 * slot, and how many ads to answer with (default 1).
 */
public final class KsScene {
    final long posId;
    final int adNum;

    KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
