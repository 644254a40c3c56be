/*
 * Holds a three-level region tree inside a reply envelope: Content has a succeed flag and a result
 * listing provinces, each province lists its cities, and each city lists its counties. Every level
 * carries the same id, name, parent and type values, the four that RegionsData also holds, and
 * counties end the tree with no child list. A caller walks Content, result, provinces, cities and
 * counties in that order, and any step may be null.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help.model;

import java.io.Serializable;
import java.util.List;

public class RegionsBean implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * False when never set, so a missing flag reads as failure.
         */
        private boolean succeed;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public static class ResultBean implements Serializable {
            /**
             * Top of the tree. It is null, not empty, when never set, so getContent(), getResult()
             * and getProvinces() each need a null check before use.
             */
            private List<ProvincesBean> provinces;

            public List<ProvincesBean> getProvinces() {
                return provinces;
            }

            public void setProvinces(List<ProvincesBean> provinces) {
                this.provinces = provinces;
            }

            /**
             * One province. Its own cities list gives the hierarchy; parent and type are plain
             * values that nothing here checks against that nesting.
             */
            public static class ProvincesBean implements Serializable {
                /**
                 * Null when never set. An empty list and a null list both mean there are no
                 * cities, but each needs its own check.
                 */
                private List<CitiesBean> cities;
                private String id;
                private String name;
                private String parent;
                /**
                 * An int, so an unset type reads as 0 at every level of the tree.
                 */
                private int type;

                public List<CitiesBean> getCities() {
                    return cities;
                }

                public void setCities(List<CitiesBean> cities) {
                    this.cities = cities;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getParent() {
                    return parent;
                }

                public void setParent(String parent) {
                    this.parent = parent;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Holds the same four values as a province, plus the counties list for the next
                 * level down.
                 */
                public static class CitiesBean implements Serializable {
                    /**
                     * Null when never set, like cities one level up.
                     */
                    private List<CountiesBean> counties;
                    private String id;
                    private String name;
                    private String parent;
                    private int type;

                    public List<CountiesBean> getCounties() {
                        return counties;
                    }

                    public void setCounties(List<CountiesBean> counties) {
                        this.counties = counties;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getParent() {
                        return parent;
                    }

                    public void setParent(String parent) {
                        this.parent = parent;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    /**
                     * The leaf level: the same four values with no child list, so walking the tree
                     * stops here.
                     */
                    public static class CountiesBean implements Serializable {
                        private String id;
                        private String name;
                        private String parent;
                        private int type;

                        public String getId() {
                            return id;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getParent() {
                            return parent;
                        }

                        public void setParent(String parent) {
                            this.parent = parent;
                        }

                        public int getType() {
                            return type;
                        }

                        public void setType(int type) {
                            this.type = type;
                        }
                    }
                }
            }
        }
    }
}
