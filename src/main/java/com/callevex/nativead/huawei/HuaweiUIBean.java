/*
 * Holds the six text fields a native ad view displays: icon, title, image, logo, description and
 * button text. Each setter stores its value as given, and each getter passes it through
 * returnUnNullStr, so callers get an empty string instead of null.
 */
package com.callevex.nativead.huawei;

public class HuaweiUIBean {

    private String iconUrl;
    private String title;
    private String imgUrl;
    private String logoUrl;
    private String desc;
    private String textButton;

    public String getIconUrl() {
        return returnUnNullStr(iconUrl);

    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return returnUnNullStr(title);

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return returnUnNullStr(imgUrl);

    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLogoUrl() {
        return returnUnNullStr(logoUrl);

    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDesc() {
        return returnUnNullStr(desc);

    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTextButton() {
        return returnUnNullStr(textButton);

    }

    public void setTextButton(String textButton) {
        this.textButton = textButton;
    }


    /**
     * Maps null to the empty string and returns any other value unchanged, including an empty one.
     * Only the getters normalize; the stored fields can still be null.
     */
    private String returnUnNullStr(String content) {
        if (content == null) {
            return "";
        }
        return content;
    }
}
