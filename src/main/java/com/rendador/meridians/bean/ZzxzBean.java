package com.rendador.meridians.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of symptoms (GETHEALTHCHECK_URL): its category and the options picked in ZzxzActivity,
 * handed back to HealthAssessmentActivity as a Serializable extra.
 */
public class ZzxzBean implements Serializable {
    private Category category;
    private List<Options> options;

    public Category getCategory() {
        return category;
    }

    public List<Options> getOptions() {
        return options;
    }

    public static class Category implements Serializable {
        private String hcc_name;

        public String getHcc_name() {
            return hcc_name;
        }
    }

    public static class Options implements Serializable {
        private String hc_id;
        private String title;
        /** Column in a row of three (1, 2, 3), set by ZzxzActivity. */
        private int type;
        private boolean checked;

        public String getHc_id() {
            return hc_id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
