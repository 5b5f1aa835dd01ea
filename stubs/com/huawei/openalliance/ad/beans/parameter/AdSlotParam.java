// Stand-in for the Huawei ads SDK (not served by any registry here).
package com.huawei.openalliance.ad.beans.parameter;

import java.util.ArrayList;
import java.util.List;

public class AdSlotParam {
    private List<String> adIds = new ArrayList<>();

    public List<String> getAdIds() {
        return adIds;
    }

    public static class Builder {
        private final AdSlotParam param = new AdSlotParam();

        public Builder setAdIds(List<String> adIds) {
            param.adIds = adIds;
            return this;
        }

        /**
         * This stub drops the device type, orientation and test flag; the SDK's builder keeps
         * them.
         */
        public Builder setDeviceType(int deviceType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setTest(boolean test) {
            return this;
        }

        public AdSlotParam build() {
            return param;
        }
    }
}
