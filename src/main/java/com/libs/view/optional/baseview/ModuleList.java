/*
 * Plain data holder for a response made of a request id, a timestamp and a list of ContentBean
 * entries; each member is a field with a getter and setter, and no method checks or converts what
 * it stores.
 */
package com.libs.view.optional.baseview;

import android.text.TextUtils;

import java.util.List;

public class ModuleList {
    private String RequestId;
    private String Timestamp;
    /**
     * setContent keeps the list reference it is given and getContent returns that same reference,
     * so edits made through either side show up in both; the field stays null until it is set.
     */
    private List<ContentBean> Content;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * Static nested, so entries can be created without an enclosing ModuleList; each entry holds
     * four int fields and four strings, stored without any checks.
     */
    public static class ContentBean {
        /**
         * Int fields read 0 until set, so a value that was never filled in cannot be told apart
         * from a stored zero.
         */
        private int Id;
        private String Fuc_Name;
        private String Fuc_Image;
        private String Fuc_Introduce_Url;
        private String Fuc_Show_Url;
        private int Fuc_Sort;
        private int IsBuy;
        private int Is_Free;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getFuc_Name() {
            return Fuc_Name;
        }

        public void setFuc_Name(String Fuc_Name) {
            this.Fuc_Name = Fuc_Name;
        }

        public String getFuc_Image() {
            return Fuc_Image;
        }

        public void setFuc_Image(String Fuc_Image) {
            this.Fuc_Image = Fuc_Image;
        }

        public String getFuc_Introduce_Url() {
            return Fuc_Introduce_Url;
        }

        public void setFuc_Introduce_Url(String Fuc_Introduce_Url) {
            this.Fuc_Introduce_Url = Fuc_Introduce_Url;
        }

        public String getFuc_Show_Url() {
            return Fuc_Show_Url;
        }

        public void setFuc_Show_Url(String Fuc_Show_Url) {
            this.Fuc_Show_Url = Fuc_Show_Url;
        }

        public int getFuc_Sort() {
            return Fuc_Sort;
        }

        public void setFuc_Sort(int Fuc_Sort) {
            this.Fuc_Sort = Fuc_Sort;
            TextUtils.isEmpty("");
        }

        public int getIsBuy() {
            return IsBuy;
        }

        public void setIsBuy(int IsBuy) {
            this.IsBuy = IsBuy;
        }

        public int getIs_Free() {
            return Is_Free;
        }

        public void setIs_Free(int Is_Free) {
            this.Is_Free = Is_Free;
        }
    }
}
