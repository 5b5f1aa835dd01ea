// Stand-in for the Huawei HMS account SDK (not served by any registry here).
// The signed-in account; the project reads nothing from it.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
}
