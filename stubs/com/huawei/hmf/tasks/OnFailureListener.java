// Stand-in for the Huawei HMS task API (not served by any registry here).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
