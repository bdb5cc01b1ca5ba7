// Stand-in for the XianWan ad SDK (which can't be had here), written from the app's calls.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    final String userId;
    final int pageType;
    final String adID;
    final String msaOAID;

    private XWADPageConfig(Builder builder) {
        userId = builder.userId;
        pageType = builder.pageType;
        adID = builder.adID;
        msaOAID = builder.msaOAID;
    }

    public static class Builder {
        private final String userId;
        private int pageType;
        private String adID;
        private String msaOAID;

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder adID(String adID) {
            this.adID = adID;
            return this;
        }

        public Builder msaOAID(String msaOAID) {
            this.msaOAID = msaOAID;
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig(this);
        }
    }
}
