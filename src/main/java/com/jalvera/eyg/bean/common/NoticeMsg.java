/*
 * Groups three message summaries, each a MsgItem holding a count and a title; the outer object
 * only stores the three references, and each stays null until its setter runs.
 */
package com.jalvera.eyg.bean.common;

public class NoticeMsg {

    private MsgItem feedback;
    private MsgItem proposal;
    private MsgItem system;

    public MsgItem getFeedback() {
        return feedback;
    }

    public MsgItem getProposal() {
        return proposal;
    }

    public MsgItem getSystem() {
        return system;
    }

    public void setFeedback(MsgItem feedback) {
        this.feedback = feedback;
    }

    public void setProposal(MsgItem proposal) {
        this.proposal = proposal;
    }

    public void setSystem(MsgItem system) {
        this.system = system;
    }

    public static class MsgItem {

        private int number;
        /**
         * Starts as a fixed non-empty placeholder instead of null, so a MsgItem whose title is
         * never set still returns text, while number starts at 0.
         */
        private String title="暂无";

        public int getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
