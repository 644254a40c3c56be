package com.jalvafen.entity;

import com.jalvafen.ShiguanjiActivity;

import java.util.List;

/**
 * Same wrapper shape as the other result entities. Success and Data's IsSuccess are separate
 * flags, both false when absent, and Data is null until set.
 */
public class JalvafenEntity {

    private int code;
    private String msg;
    private DataBean Data;
    private boolean Success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {

        /**
         * Total is stored apart from Result; nothing here keeps it equal to Result's size.
         */
        private int Total;
        private boolean IsSuccess;
        private String Message;
        private List<ResultBean> Result;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public boolean isIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(boolean IsSuccess) {
            this.IsSuccess = IsSuccess;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        /**
         * One month's entry. Besides MonthDate and Urls it carries view state: an adapter and
         * scroll values. This makes the entity package depend on ShiguanjiActivity, so it cannot
         * compile without that class.
         */
        public static class ResultBean {

            private String MonthDate;
            private List<UrlsBean> Urls;
            /**
             * Holding the adapter keeps it reachable for as long as this entry is. It stays null
             * until setInnerAdapter is called.
             */
            private ShiguanjiActivity.RecyclerViewInnerAdapter innerAdapter;
            private boolean scrollBySelf;
            /**
             * Boxed Integers, so null means no position or offset has been stored. Unboxing null
             * into an int throws NullPointerException, so check before reading.
             */
            private Integer scrollPosition;
            private Integer scrollOffset;
            public String getMonthDate() {
                return MonthDate;
            }

            public void setMonthDate(String MonthDate) {
                this.MonthDate = MonthDate;
            }

            public List<UrlsBean> getUrls() {
                return Urls;
            }

            public void setUrls(List<UrlsBean> Urls) {
                this.Urls = Urls;
            }

            public ShiguanjiActivity.RecyclerViewInnerAdapter getInnerAdapter() {
                return innerAdapter;
            }

            public void setInnerAdapter(ShiguanjiActivity.RecyclerViewInnerAdapter innerAdapter) {
                this.innerAdapter = innerAdapter;
            }

            public boolean isScrollBySelf() {
                return scrollBySelf;
            }

            public void setScrollBySelf(boolean scrollBySelf) {
                this.scrollBySelf = scrollBySelf;
            }

            public Integer getScrollPosition() {
                return scrollPosition;
            }

            public void setScrollPosition(Integer scrollPosition) {
                this.scrollPosition = scrollPosition;
            }

            public Integer getScrollOffset() {
                return scrollOffset;
            }

            public void setScrollOffset(Integer scrollOffset) {
                this.scrollOffset = scrollOffset;
            }

            public static class UrlsBean {

                private String Url;
                private String WIco;
                private String BWIco;

                public String getUrl() {
                    return Url;
                }

                public void setUrl(String Url) {
                    this.Url = Url;
                }

                public String getWIco() {
                    return WIco;
                }

                public void setWIco(String WIco) {
                    this.WIco = WIco;
                }

                public String getBWIco() {
                    return BWIco;
                }

                public void setBWIco(String BWIco) {
                    this.BWIco = BWIco;
                }
            }
        }
    }
}
