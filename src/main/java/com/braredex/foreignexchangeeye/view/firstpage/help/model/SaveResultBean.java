/*
 * Holds a reply envelope in which Content pairs a succeed flag and a message text with a result
 * giving two int counters, progress and step.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help.model;

import java.io.Serializable;

public class SaveResultBean implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Free text carried next to succeed; null when never set.
         */
        private String message;
        private ResultBean result;
        private boolean succeed;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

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
             * Both counters are ints that default to 0, so an absent value cannot be told apart
             * from an explicit 0. A reply carrying only step 2 gives progress 0.
             */
            private int progress;
            private int step;

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }
        }
    }
}
