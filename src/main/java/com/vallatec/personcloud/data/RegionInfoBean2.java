/*
 * Models a response as an error code, a request id and a DataBean payload, where the payload holds
 * two parallel catalogs, typeList_ordinary and typeList_specialUse, each made of a name, a tip and
 * a list of entries. Each entry carries display colors, a title, icons and OS text beside three
 * nested blocks: a price, a host configuration with its own item list, and a list of zones that
 * each list supported languages. The ordinary side uses the plain classes and the special-use side
 * uses the classes ending in X. They mirror each other level by level but differ in a few field
 * types. Every class only stores and returns values through getters and setters, with no checks,
 * copies or derived values.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike every nested class in this file, the outer class does not implement Serializable. Java
 * serialization of a whole RegionInfoBean2 therefore throws NotSerializableException, while a
 * DataBean or any node below it can be serialized on its own because all of them implement it.
 */
public class RegionInfoBean2 {

    /**
     * Starts at 0 when never set, so an unset code and an explicit 0 cannot be told apart. The
     * field is capitalized while its accessors follow bean naming, so the bean property name is
     * errorCode. A mapper that reads raw field names sees ErrorCode instead, and renaming the
     * field changes what such a mapper matches.
     */
    private int ErrorCode;
    /**
     * Null until setData is called; getData hands back this same object, so edits made through it
     * change this response.
     */
    private DataBean Data;
    /**
     * Plain string, null until set; nothing here generates or checks it.
     */
    private String requestId;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Payload node holding the two catalogs. Both references stay null until set, so a caller must
     * check each one before reading its name, tip or list. Its nested classes are all static, so
     * any of them can be created without a DataBean instance.
     */
    public static class DataBean implements Serializable{

        /**
         * Ordinary catalog; its subtree uses only the classes without the X ending, so values here
         * are typed as in TypeListBean and its nested blocks.
         */
        private TypeListOrdinaryBean typeList_ordinary;
        /**
         * Special-use catalog; its subtree uses the X classes. These match the ordinary ones field
         * for field, except that PriceInfoBeanX.Amount is an int and ZoneListBeanX.Tips is a
         * String, so shared display code must handle both types.
         */
        private TypeListSpecialUseBean typeList_specialUse;

        public TypeListOrdinaryBean getTypeList_ordinary() {
            return typeList_ordinary;
        }

        public void setTypeList_ordinary(TypeListOrdinaryBean typeList_ordinary) {
            this.typeList_ordinary = typeList_ordinary;
        }

        public TypeListSpecialUseBean getTypeList_specialUse() {
            return typeList_specialUse;
        }

        public void setTypeList_specialUse(TypeListSpecialUseBean typeList_specialUse) {
            this.typeList_specialUse = typeList_specialUse;
        }

        /**
         * Groups a heading name and tip with the ordinary entries. Nothing ties the tip to the
         * list, and a null or empty list is stored as given, so callers must handle both cases
         * before iterating.
         */
        public static class TypeListOrdinaryBean implements Serializable {

            private String name;
            private String tip;
            /**
             * Kept by reference: setTypeList does not copy, so later changes to the caller's list,
             * or to the list returned by getTypeList, show up here.
             */
            private List<TypeListBean> typeList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public List<TypeListBean> getTypeList() {
                return typeList;
            }

            public void setTypeList(List<TypeListBean> typeList) {
                this.typeList = typeList;
            }

            /**
             * One ordinary entry: presentation strings (colors, title, icons, OS text and its
             * color) sit beside three nested blocks (price, host configuration and zones), each of
             * which stays null until set. The field list matches TypeListBeanX one for one, yet
             * the two types are unrelated, so an instance of one cannot stand in for the other.
             */
            public static class TypeListBean implements Serializable {

                /**
                 * Colors are plain strings; nothing here parses or validates them, so their format
                 * is whatever was stored.
                 */
                private String BorderColor;
                private String BackgroundColor;
                /**
                 * The field is capitalized, but getBrokerId and setBrokerId give the bean property
                 * brokerId. setBrokerId assigns without this because its lowercase parameter does
                 * not shadow the capitalized field.
                 */
                private String BrokerId;
                private String title;
                private String icon;
                private String rightBottomIcon;
                /**
                 * Plain int that reads 0 when never set. Despite the shared name it is unrelated
                 * to the List<ConfigBean> held by HostConfigBean, and each zone carries its own
                 * Config int as well.
                 */
                private int Config;
                private String osInfo;
                /**
                 * Companion color for osInfo; the two are stored separately, and nothing keeps
                 * them both set or both null.
                 */
                private String osInfo_color;
                /**
                 * These three references all start null. A caller that reads into priceInfo,
                 * hostConfig or zoneList without a check gets a NullPointerException when one was
                 * never set.
                 */
                private PriceInfoBean priceInfo;
                private HostConfigBean hostConfig;
                /**
                 * Zones for this entry, stored by reference. Each zone repeats entry-level keys
                 * such as the colors, rightBottomIcon and Config, and nothing here decides which
                 * level wins when both are set.
                 */
                private List<ZoneListBean> zoneList;

                public String getBrokerId() {
                    return BrokerId;
                }

                public void setBrokerId(String brokerId) {
                    BrokerId = brokerId;
                }

                public String getBorderColor() {
                    return BorderColor;
                }

                public void setBorderColor(String BorderColor) {
                    this.BorderColor = BorderColor;
                }

                public String getBackgroundColor() {
                    return BackgroundColor;
                }

                public void setBackgroundColor(String BackgroundColor) {
                    this.BackgroundColor = BackgroundColor;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getRightBottomIcon() {
                    return rightBottomIcon;
                }

                public void setRightBottomIcon(String rightBottomIcon) {
                    this.rightBottomIcon = rightBottomIcon;
                }

                public int getConfig() {
                    return Config;
                }

                public void setConfig(int Config) {
                    this.Config = Config;
                }

                public String getOsInfo() {
                    return osInfo;
                }

                public void setOsInfo(String osInfo) {
                    this.osInfo = osInfo;
                }

                public String getOsInfo_color() {
                    return osInfo_color;
                }

                public void setOsInfo_color(String osInfo_color) {
                    this.osInfo_color = osInfo_color;
                }

                public PriceInfoBean getPriceInfo() {
                    return priceInfo;
                }

                public void setPriceInfo(PriceInfoBean priceInfo) {
                    this.priceInfo = priceInfo;
                }

                public HostConfigBean getHostConfig() {
                    return hostConfig;
                }

                public void setHostConfig(HostConfigBean hostConfig) {
                    this.hostConfig = hostConfig;
                }

                public List<ZoneListBean> getZoneList() {
                    return zoneList;
                }

                public void setZoneList(List<ZoneListBean> zoneList) {
                    this.zoneList = zoneList;
                }

                /**
                 * Price block for an ordinary entry. Every field is a String, including Amount, so
                 * any sum or comparison needs the caller to parse it first and to deal with text
                 * that is not a number.
                 */
                public static class PriceInfoBean implements Serializable {

                    private String color;
                    private String symbol;
                    /**
                     * A String here, while PriceInfoBeanX.Amount is an int, so one piece of code
                     * cannot read both through the same type. Converting "12" with
                     * Integer.parseInt gives 12, but "12.5" makes it throw NumberFormatException.
                     */
                    private String Amount;
                    private String unit;

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getSymbol() {
                        return symbol;
                    }

                    public void setSymbol(String symbol) {
                        this.symbol = symbol;
                    }

                    public String getAmount() {
                        return Amount;
                    }

                    public void setAmount(String Amount) {
                        this.Amount = Amount;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }
                }

                /**
                 * Host configuration of an ordinary entry: a name, a tip, a support text with its
                 * color, and a list of ConfigBean items. All of these are null until set.
                 */
                public static class HostConfigBean implements Serializable {

                    private String tip;
                    private String name;
                    private String support;
                    private String support_color;
                    /**
                     * Item list stored by reference and null until set; its order is whatever the
                     * setter received, since nothing here sorts it.
                     */
                    private List<ConfigBean> config;

                    public String getTip() {
                        return tip;
                    }

                    public void setTip(String tip) {
                        this.tip = tip;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getSupport() {
                        return support;
                    }

                    public void setSupport(String support) {
                        this.support = support;
                    }

                    public String getSupport_color() {
                        return support_color;
                    }

                    public void setSupport_color(String support_color) {
                        this.support_color = support_color;
                    }

                    public List<ConfigBean> getConfig() {
                        return config;
                    }

                    public void setConfig(List<ConfigBean> config) {
                        this.config = config;
                    }

                    /**
                     * One configuration item: a name with an optional second line, an icon, and
                     * promote text with its color. All are strings that stay null until set.
                     */
                    public static class ConfigBean implements Serializable {

                        private String name;
                        private String icon;
                        private String promoteInfo;
                        private String promoteInfo_color;
                        /**
                         * Kept apart from name; nothing joins the two lines, so a caller that
                         * shows both must combine them itself and skip a null second line.
                         */
                        private String nameSecondLine;

                        public String getNameSecondLine() {
                            return nameSecondLine;
                        }

                        public void setNameSecondLine(String nameSecondLine) {
                            this.nameSecondLine = nameSecondLine;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getIcon() {
                            return icon;
                        }

                        public void setIcon(String icon) {
                            this.icon = icon;
                        }

                        public String getPromoteInfo() {
                            return promoteInfo;
                        }

                        public void setPromoteInfo(String promoteInfo) {
                            this.promoteInfo = promoteInfo;
                        }

                        public String getPromoteInfo_color() {
                            return promoteInfo_color;
                        }

                        public void setPromoteInfo_color(String promoteInfo_color) {
                            this.promoteInfo_color = promoteInfo_color;
                        }
                    }
                }

                /**
                 * One zone of an ordinary entry. It repeats several entry-level keys (colors,
                 * rightBottomIcon, Config) and has its own Amount and commissionCharge strings.
                 * Apart from Tips, typed as Object here, and the element type of the language
                 * list, its fields match ZoneListBeanX.
                 */
                public static class ZoneListBean implements Serializable {

                    private String Zone;
                    /**
                     * Primitive boolean, false until set. Because the field already starts with
                     * Is, the getter is isIsForeign, and under JavaBeans naming the property is
                     * isForeign rather than IsForeign.
                     */
                    private boolean IsForeign;
                    private String Flag;
                    private String RegionName;
                    /**
                     * Zone-level amount kept as a String, separate from the entry's
                     * PriceInfoBean.Amount; the two are never compared or synced here.
                     */
                    private String Amount;
                    private String commissionCharge;
                    private String BorderColor;
                    private String BackgroundColor;
                    private String rightBottomIcon;
                    private int Config;
                    /**
                     * An int that reads 0 when never set; nothing in this class limits its range
                     * or ensures that only one zone in a list holds any particular value.
                     */
                    private int DefaultSelect;
                    /**
                     * Typed as Object, so whatever was stored (a string, a map, a list or null)
                     * comes back untouched. Callers must check the runtime type before casting,
                     * since a wrong cast throws ClassCastException. In ZoneListBeanX the same
                     * field is a String.
                     */
                    private Object Tips;
                    private String SystemType;
                    /**
                     * Supported languages for this zone, null until set and kept by reference. The
                     * element type is SupportLanguageBean, not the X variant, so a list cannot be
                     * shared with special-use zones.
                     */
                    private List<SupportLanguageBean> SupportLanguage;
                    /**
                     * Declared last but behaves like the other strings: null until set. setGoodsId
                     * assigns directly because its lowercase parameter does not hide the field.
                     */
                    private String GoodsId;

                    public String getZone() {
                        return Zone;
                    }

                    public void setZone(String Zone) {
                        this.Zone = Zone;
                    }

                    public boolean isIsForeign() {
                        return IsForeign;
                    }

                    public void setIsForeign(boolean IsForeign) {
                        this.IsForeign = IsForeign;
                    }

                    public String getFlag() {
                        return Flag;
                    }

                    public void setFlag(String Flag) {
                        this.Flag = Flag;
                    }

                    public String getRegionName() {
                        return RegionName;
                    }

                    public void setRegionName(String RegionName) {
                        this.RegionName = RegionName;
                    }

                    public String getAmount() {
                        return Amount;
                    }

                    public void setAmount(String Amount) {
                        this.Amount = Amount;
                    }

                    public String getCommissionCharge() {
                        return commissionCharge;
                    }

                    public void setCommissionCharge(String commissionCharge) {
                        this.commissionCharge = commissionCharge;
                    }

                    public int getConfig() {
                        return Config;
                    }

                    public void setConfig(int Config) {
                        this.Config = Config;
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

                    public void setBorderColor(String BorderColor) {
                        this.BorderColor = BorderColor;
                    }

                    public String getBackgroundColor() {
                        return BackgroundColor;
                    }

                    public void setBackgroundColor(String BackgroundColor) {
                        this.BackgroundColor = BackgroundColor;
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

                    public void setDefaultSelect(int DefaultSelect) {
                        this.DefaultSelect = DefaultSelect;
                    }

                    public Object getTips() {
                        return Tips;
                    }

                    public void setTips(Object Tips) {
                        this.Tips = Tips;
                    }

                    public String getSystemType() {
                        return SystemType;
                    }

                    public void setSystemType(String SystemType) {
                        this.SystemType = SystemType;
                    }

                    public List<SupportLanguageBean> getSupportLanguage() {
                        return SupportLanguage;
                    }

                    public void setSupportLanguage(List<SupportLanguageBean> SupportLanguage) {
                        this.SupportLanguage = SupportLanguage;
                    }

                    /**
                     * One language option for a zone: a display name, an OS icon and name, and an
                     * int language value that reads 0 when never set. Nothing here maps that
                     * number to a name.
                     */
                    public static class SupportLanguageBean implements Serializable {

                        private String name;
                        private String osIcon;
                        private String osName;
                        private int language;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getOsIcon() {
                            return osIcon;
                        }

                        public void setOsIcon(String osIcon) {
                            this.osIcon = osIcon;
                        }

                        public String getOsName() {
                            return osName;
                        }

                        public void setOsName(String osName) {
                            this.osName = osName;
                        }

                        public int getLanguage() {
                            return language;
                        }

                        public void setLanguage(int language) {
                            this.language = language;
                        }
                    }
                }
            }
        }

        /**
         * Special-use catalog with the same name, tip and list layout as TypeListOrdinaryBean. Its
         * list holds TypeListBeanX, so the two catalog classes cannot be handled through one type.
         */
        public static class TypeListSpecialUseBean implements Serializable {

            private String name;
            private String tip;
            /**
             * Kept by reference and null until set, as in the ordinary catalog.
             */
            private List<TypeListBeanX> typeList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public List<TypeListBeanX> getTypeList() {
                return typeList;
            }

            public void setTypeList(List<TypeListBeanX> typeList) {
                this.typeList = typeList;
            }

            /**
             * Special-use entry whose fields line up one for one with TypeListBean; only its
             * nested block types change to the X classes. Converting an ordinary entry therefore
             * means copying each level by hand.
             */
            public static class TypeListBeanX implements Serializable {

                private String BorderColor;
                private String BackgroundColor;
                private String BrokerId;
                private String title;
                private String icon;
                private String rightBottomIcon;
                private int Config;
                private String osInfo;
                private String osInfo_color;
                /**
                 * The price, host and zone blocks use the X classes and start null, so the same
                 * null checks as on the ordinary side apply before reading into them.
                 */
                private PriceInfoBeanX priceInfo;
                private HostConfigBeanX hostConfig;
                private List<ZoneListBeanX> zoneList;

                public String getBrokerId() {
                    return BrokerId;
                }

                public void setBrokerId(String brokerId) {
                    BrokerId = brokerId;
                }

                public String getBorderColor() {
                    return BorderColor;
                }

                public void setBorderColor(String BorderColor) {
                    this.BorderColor = BorderColor;
                }

                public String getBackgroundColor() {
                    return BackgroundColor;
                }

                public void setBackgroundColor(String BackgroundColor) {
                    this.BackgroundColor = BackgroundColor;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getRightBottomIcon() {
                    return rightBottomIcon;
                }

                public void setRightBottomIcon(String rightBottomIcon) {
                    this.rightBottomIcon = rightBottomIcon;
                }

                public int getConfig() {
                    return Config;
                }

                public void setConfig(int Config) {
                    this.Config = Config;
                }

                public String getOsInfo() {
                    return osInfo;
                }

                public void setOsInfo(String osInfo) {
                    this.osInfo = osInfo;
                }

                public String getOsInfo_color() {
                    return osInfo_color;
                }

                public void setOsInfo_color(String osInfo_color) {
                    this.osInfo_color = osInfo_color;
                }

                public PriceInfoBeanX getPriceInfo() {
                    return priceInfo;
                }

                public void setPriceInfo(PriceInfoBeanX priceInfo) {
                    this.priceInfo = priceInfo;
                }

                public HostConfigBeanX getHostConfig() {
                    return hostConfig;
                }

                public void setHostConfig(HostConfigBeanX hostConfig) {
                    this.hostConfig = hostConfig;
                }

                public List<ZoneListBeanX> getZoneList() {
                    return zoneList;
                }

                public void setZoneList(List<ZoneListBeanX> zoneList) {
                    this.zoneList = zoneList;
                }

                /**
                 * Price block for a special-use entry; like PriceInfoBean except that Amount is an
                 * int.
                 */
                public static class PriceInfoBeanX implements Serializable {

                    private String color;
                    private String symbol;
                    /**
                     * An int, so it holds whole numbers only and reads 0 when never set; a price
                     * of 0 and a missing one look the same to callers. Turning it into display
                     * text, such as 25 into "25", is left to whoever reads it.
                     */
                    private int Amount;
                    private String unit;

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getSymbol() {
                        return symbol;
                    }

                    public void setSymbol(String symbol) {
                        this.symbol = symbol;
                    }

                    public int getAmount() {
                        return Amount;
                    }

                    public void setAmount(int Amount) {
                        this.Amount = Amount;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }
                }

                /**
                 * Host configuration for a special-use entry with the same fields as
                 * HostConfigBean. Only the element type of the item list, ConfigBeanX, differs,
                 * and the order of the accessors has no effect.
                 */
                public static class HostConfigBeanX implements Serializable {

                    private String tip;
                    private String name;
                    private String support;
                    private String support_color;
                    private List<ConfigBeanX> config;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getTip() {
                        return tip;
                    }

                    public void setTip(String tip) {
                        this.tip = tip;
                    }

                    public String getSupport() {
                        return support;
                    }

                    public void setSupport(String support) {
                        this.support = support;
                    }

                    public String getSupport_color() {
                        return support_color;
                    }

                    public void setSupport_color(String support_color) {
                        this.support_color = support_color;
                    }

                    public List<ConfigBeanX> getConfig() {
                        return config;
                    }

                    public void setConfig(List<ConfigBeanX> config) {
                        this.config = config;
                    }

                    /**
                     * Same five strings as ConfigBean, each null until set, with nameSecondLine
                     * again kept separate from name.
                     */
                    public static class ConfigBeanX implements Serializable {

                        private String name;
                        private String icon;
                        private String promoteInfo;
                        private String promoteInfo_color;
                        private String nameSecondLine;

                        public String getNameSecondLine() {
                            return nameSecondLine;
                        }

                        public void setNameSecondLine(String nameSecondLine) {
                            this.nameSecondLine = nameSecondLine;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getIcon() {
                            return icon;
                        }

                        public void setIcon(String icon) {
                            this.icon = icon;
                        }

                        public String getPromoteInfo() {
                            return promoteInfo;
                        }

                        public void setPromoteInfo(String promoteInfo) {
                            this.promoteInfo = promoteInfo;
                        }

                        public String getPromoteInfo_color() {
                            return promoteInfo_color;
                        }

                        public void setPromoteInfo_color(String promoteInfo_color) {
                            this.promoteInfo_color = promoteInfo_color;
                        }
                    }
                }

                /**
                 * Special-use zone with the same keys as ZoneListBean, except that Tips is a
                 * String rather than Object and the language list holds SupportLanguageBeanX. Some
                 * fields are declared between the methods, which Java allows, because every
                 * instance field is visible to all methods of the class whatever its position.
                 */
                public static class ZoneListBeanX implements Serializable {

                    private String Zone;
                    private boolean IsForeign;
                    private String Flag;
                    private String RegionName;
                    private String Amount;
                    private String commissionCharge;
                    private String BorderColor;
                    private String BackgroundColor;
                    private String rightBottomIcon;
                    /**
                     * Both ints read 0 when never set, so an absent Config or DefaultSelect cannot
                     * be told from an explicit 0.
                     */
                    private int Config;
                    private int DefaultSelect;

                    public String getZone() {
                        return Zone;
                    }

                    public void setZone(String Zone) {
                        this.Zone = Zone;
                    }

                    public boolean isIsForeign() {
                        return IsForeign;
                    }

                    public void setIsForeign(boolean IsForeign) {
                        this.IsForeign = IsForeign;
                    }

                    public String getFlag() {
                        return Flag;
                    }

                    public void setFlag(String Flag) {
                        this.Flag = Flag;
                    }

                    public String getRegionName() {
                        return RegionName;
                    }

                    public void setRegionName(String RegionName) {
                        this.RegionName = RegionName;
                    }

                    public String getAmount() {
                        return Amount;
                    }

                    public void setAmount(String Amount) {
                        this.Amount = Amount;
                    }

                    public String getCommissionCharge() {
                        return commissionCharge;
                    }

                    public void setCommissionCharge(String commissionCharge) {
                        this.commissionCharge = commissionCharge;
                    }

                    public int getConfig() {
                        return Config;
                    }

                    public void setConfig(int Config) {
                        this.Config = Config;
                    }

                    public String getGoodsId() {
                        return GoodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        GoodsId = goodsId;
                    }

                    /**
                     * Declared after its accessors, which still compile; the value stays null
                     * until setGoodsId runs.
                     */
                    private String GoodsId;
                    public String getBorderColor() {
                        return BorderColor;
                    }

                    public void setBorderColor(String BorderColor) {
                        this.BorderColor = BorderColor;
                    }

                    public String getBackgroundColor() {
                        return BackgroundColor;
                    }

                    public void setBackgroundColor(String BackgroundColor) {
                        this.BackgroundColor = BackgroundColor;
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

                    public void setDefaultSelect(int DefaultSelect) {
                        this.DefaultSelect = DefaultSelect;
                    }

                    /**
                     * Returns String here but Object in ZoneListBean. Code meant to read tips from
                     * zones of both branches has to treat the result as Object or handle each
                     * class separately.
                     */
                    public String getTips() {
                        return Tips;
                    }

                    public void setTips(String tips) {
                        this.Tips = tips;
                    }

                    /**
                     * String, null until set; a non-string value has to be converted to text
                     * before setTips accepts it.
                     */
                    private String Tips;

                    public String getSystemType() {
                        return SystemType;
                    }

                    public void setSystemType(String SystemType) {
                        this.SystemType = SystemType;
                    }

                    /**
                     * SystemType and the language list start null; the list is kept by reference,
                     * as in the ordinary zone.
                     */
                    private String SystemType;
                    private List<SupportLanguageBeanX> SupportLanguage;

                    public List<SupportLanguageBeanX> getSupportLanguage() {
                        return SupportLanguage;
                    }

                    public void setSupportLanguage(List<SupportLanguageBeanX> SupportLanguage) {
                        this.SupportLanguage = SupportLanguage;
                    }

                    /**
                     * Language option for a special-use zone, matching SupportLanguageBean field
                     * for field.
                     */
                    public static class SupportLanguageBeanX implements Serializable {

                        private String name;
                        private String osIcon;
                        private String osName;
                        private int language;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getOsIcon() {
                            return osIcon;
                        }

                        public void setOsIcon(String osIcon) {
                            this.osIcon = osIcon;
                        }

                        public String getOsName() {
                            return osName;
                        }

                        public void setOsName(String osName) {
                            this.osName = osName;
                        }

                        /**
                         * Returns the raw int, 0 when never set; this class has no mapping from
                         * code to language.
                         */
                        public int getLanguage() {
                            return language;
                        }

                        public void setLanguage(int language) {
                            this.language = language;
                        }
                    }
                }
            }
        }
    }
}
