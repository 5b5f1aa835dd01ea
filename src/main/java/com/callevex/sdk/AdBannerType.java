/*
 * The banner positions that MyLinearLayout reads when it places itself.
 */
package com.callevex.sdk;

public enum AdBannerType {
    CENTER_BOTTOM
}
