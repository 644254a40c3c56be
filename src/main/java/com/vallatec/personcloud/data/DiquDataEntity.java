/*
 * Describes one selectable region entry: zone, flag, name, price text, colours, configuration
 * number, goods id, tips, system type, commission charge and the supported languages with their OS
 * name and icon. Every field is set and read through plain accessors, and no value is derived.
 * Unlike most beans in this package, it does not implement Serializable.
 */
package com.vallatec.personcloud.data;

import java.util.List;

public class DiquDataEntity {

    /**
     * Field names keep their capitalized spelling while the accessors use bean form, so mapping by
     * field name sees keys such as IsForeign and Zone, and mapping by accessor sees isForeign and
     * zone.
     */
    private boolean IsForeign;
    private String Zone;
    private String Flag;
    private String RegionName;
    /**
     * Kept as text, so any arithmetic on the price needs parsing by the caller.
     */
    private String Amount;
    private String BackgroundColor;
    private String BorderColor;
    private int Config;


    /**
     * Held as an int, so it reads 0 when no value was set.
     */
    private int DefaultSelect;
    private String GoodsId;
    private String rightBottomIcon;

    /**
     * Typed as Object, so it accepts whatever shape is assigned; readers must check the runtime
     * type before casting.
     */
    private Object Tips;
    private String SystemType;



    private int commissionCharge;
    /**
     * Null until set, so callers iterating it must guard against null.
     */
    private List<SupportLanguageBean> SupportLanguage;

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }



    /**
     * The accessor pair is named isIsForeign/setIsForeign, so the bean property it exposes is
     * isForeign rather than foreign.
     */
    public boolean isIsForeign() {
        return IsForeign;
    }

    public void setIsForeign(boolean isForeign) {
        IsForeign = isForeign;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }



    public int getCommissionCharge() {
        return commissionCharge;
    }

    public void setCommissionCharge(int commissionCharge) {
        this.commissionCharge = commissionCharge;
    }

    public int getConfig() {
        return Config;
    }

    public void setConfig(int config) {
        Config = config;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public String getBorderColor() {
        return BorderColor;
    }

    public void setBorderColor(String borderColor) {
        BorderColor = borderColor;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public String getRightBottomIcon() {
        return rightBottomIcon;
    }

    public void setRightBottomIcon(String rightBottomIcon) {
        this.rightBottomIcon = rightBottomIcon;
    }

    public int getDefaultSelect() {
        return DefaultSelect;
    }

    public void setDefaultSelect(int defaultSelect) {
        DefaultSelect = defaultSelect;
    }

    public Object getTips() {
        return Tips;
    }

    public void setTips(Object tips) {
        Tips = tips;
    }

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public List<SupportLanguageBean> getSupportLanguage() {
        return SupportLanguage;
    }

    public void setSupportLanguage(List<SupportLanguageBean> supportLanguage) {
        SupportLanguage = supportLanguage;
    }

    /**
     * One supported language for the region: a numeric language code, a display name, and the
     * operating system name and icon.
     */
    public static class SupportLanguageBean {

        private int language;
        private String name;
        private String osName;
        private String osIcon;

        public int getLanguage() {
            return language;
        }

        public void setLanguage(int language) {
            this.language = language;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOsName() {
            return osName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public String getOsIcon() {
            return osIcon;
        }

        public void setOsIcon(String osIcon) {
            this.osIcon = osIcon;
        }
    }
}
