/*
 * Holds one question and its list of options as plain string fields. Only an option's choose has a
 * setter, so recording an answer means rewriting choose on the options while everything else is
 * only read.
 */
package com.rendador.meridians.bean;

import java.util.List;

/**
 * One health-history question (GETQUESTIONLIST_URL) with its options; choose "1" marks the
 * user's answer.
 */
public class QuestionBean {
    private Question question;
    /**
     * No default is given, so this is null when the answer carries no options, and callers must
     * check it before looping.
     */
    private List<Option> option;

    public Question getQuestion() {
        return question;
    }

    public List<Option> getOption() {
        return option;
    }

    public static class Question {
        private String title;
        /** "1": single choice, otherwise multiple. */
        private String ques_type;

        public String getTitle() {
            return title;
        }

        public String getQues_type() {
            return ques_type;
        }
    }

    public static class Option {
        private String qo_id;
        private String quid;
        private String content;
        private String choose;

        public String getQo_id() {
            return qo_id;
        }

        public String getQuid() {
            return quid;
        }

        public String getContent() {
            return content;
        }

        public String getChoose() {
            return choose;
        }

        /**
         * This is the only setter in the file, so choose is the one value that can change after
         * the object is built.
         */
        public void setChoose(String choose) {
            this.choose = choose;
        }
    }
}
