/*
 * Holds a list of tab titles as Serializable ResultBean entries; the list stays null until it is
 * set.
 */
package com.braredex.foreignexchangeeye.view.vr;

import java.io.Serializable;
import java.util.ArrayList;

public class VRTabRespone implements Serializable {
    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String title;

        public ResultBean() {
        }
        
        /**
         * Builds a tab entry straight from its title, while the no-argument constructor gives an
         * empty bean to fill through setTitle.
         */
        public ResultBean(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
