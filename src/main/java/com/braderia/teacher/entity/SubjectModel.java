/*
 * Serializable holder for one question row as mapped by SubjectDataManager, plus a userAnswer
 * field those queries never fill.
 */
package com.braderia.teacher.entity;

import java.io.Serializable;
import java.util.List;

public class SubjectModel implements Serializable{
    private String remote_id;
    private String topic_name;
    private String answer;
    private String analyse_word;
    private int paper_flag;  //0表示未收藏  1表示收藏
    private int child_flag;  //0表示非错题  1表示错题
    /**
     * Filled from the option_name values of matching tiku_topic_option rows, in query order; null
     * until setOptions is called.
     */
    private List<String> options;
    /**
     * Not a database column; stays null unless a caller sets it, and the update methods never
     * write it back.
     */
    private String userAnswer;

    public String getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalyse_word() {
        return analyse_word;
    }

    public void setAnalyse_word(String analyse_word) {
        this.analyse_word = analyse_word;
    }

    public int getPaper_flag() {
        return paper_flag;
    }

    public void setPaper_flag(int paper_flag) {
        this.paper_flag = paper_flag;
    }

    public int getChild_flag() {
        return child_flag;
    }

    public void setChild_flag(int child_flag) {
        this.child_flag = child_flag;
    }

    public List<String> getOptions() {
        return options;
    }

    /**
     * Takes a raw List and stores that same reference, so later changes to the passed list show up
     * here.
     */
    public void setOptions(List options) {
        this.options = options;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
