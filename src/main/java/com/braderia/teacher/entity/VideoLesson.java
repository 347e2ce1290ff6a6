/*
 * Builds the app's fixed catalog of video lessons: three static factory methods each return a new
 * list of VideoLesson objects built from hard-coded values, with no database or network access.
 * Each list fills a different subset of fields, so code showing a list must handle null for the
 * fields that list leaves unset. All fields are Strings, so a lesson can be written with Java
 * serialization.
 */
package com.braderia.teacher.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoLesson implements Serializable {

    /**
     * Path-like string; every tag shares the same first two segments, and in getLesson2 and
     * getLesson3 its last segment equals lessonName, while getLesson1 uses different tails.
     */
    private String tag;

    private String lessonName;

    /**
     * Short text line; set in getLesson2 and getLesson3, null in getLesson1.
     */
    private String des;

    /**
     * Set only in getLesson3, to an https image location string; null in lessons from the other
     * two lists.
     */
    private String cover;

    /**
     * type1 and type2 are set only in getLesson2, where each item carries two short labels; null
     * elsewhere.
     */
    private String type1;

    private String type2;


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    /**
     * Builds three lessons with only lessonName and tag set; des, cover, type1 and type2 stay
     * null. New objects are made on every call, so callers may change them without affecting other
     * calls.
     */
    public static List<VideoLesson> getLesson1(){
        VideoLesson videoLesson = new VideoLesson();
        videoLesson.setLessonName("经典课题");
        videoLesson.setTag("video/教师资格证/面试");

        VideoLesson videoLesson2 = new VideoLesson();
        videoLesson2.setLessonName("名师讲解");
        videoLesson2.setTag("video/教师资格证/名师备考指导课");

        VideoLesson videoLesson3 = new VideoLesson();
        videoLesson3.setLessonName("考前押题");
        videoLesson3.setTag("video/教师资格证/押题");

        // Insertion order is the returned order, so the first lesson built is at index 0.
        List<VideoLesson> list = new ArrayList<>();
        list.add(videoLesson);
        list.add(videoLesson2);
        list.add(videoLesson3);

        return list;
    }

    /**
     * Builds nine lessons with lessonName, des, tag, type1 and type2 set and cover left null;
     * items three to nine share one type1/type2 pair, so those labels do not identify a lesson.
     */
    public static List<VideoLesson> getLesson2(){


        VideoLesson videoLesson = new VideoLesson();
        videoLesson.setLessonName("中小学英语");
        videoLesson.setDes("面试试讲技巧");
        videoLesson.setTag("video/教师资格证/中小学英语");
        videoLesson.setType1("备考无忧");
        videoLesson.setType2("全面解读");

        VideoLesson videoLesson2 = new VideoLesson();
        videoLesson2.setLessonName("小学美术");
        videoLesson2.setDes("面试试讲技巧");
        videoLesson2.setTag("video/教师资格证/小学美术");
        videoLesson2.setType1("精品课程");
        videoLesson2.setType2("方案解读");

        VideoLesson videoLesson3 = new VideoLesson();
        videoLesson3.setLessonName("小学语文");
        videoLesson3.setDes("重点知识积累");
        videoLesson3.setTag("video/教师资格证/小学语文");
        videoLesson3.setType1("重点知识");
        videoLesson3.setType2("分析讲解");

        VideoLesson videoLesson4 = new VideoLesson();
        videoLesson4.setLessonName("高中地理");
        videoLesson4.setDes("讲解指导，高效备考");
        videoLesson4.setTag("video/教师资格证/高中地理");
        videoLesson4.setType1("重点知识");
        videoLesson4.setType2("分析讲解");

        VideoLesson videoLesson5 = new VideoLesson();
        videoLesson5.setLessonName("高中政治");
        videoLesson5.setDes("内含专业教学，高效学习");
        videoLesson5.setTag("video/教师资格证/高中政治");
        videoLesson5.setType1("重点知识");
        videoLesson5.setType2("分析讲解");

        VideoLesson videoLesson6 = new VideoLesson();
        videoLesson6.setLessonName("高中数学");
        videoLesson6.setDes("题目分析讲解");
        videoLesson6.setTag("video/教师资格证/高中数学");
        videoLesson6.setType1("重点知识");
        videoLesson6.setType2("分析讲解");

        VideoLesson videoLesson7 = new VideoLesson();
        videoLesson7.setLessonName("高中英语");
        videoLesson7.setDes("题目分析讲解");
        videoLesson7.setTag("video/教师资格证/高中英语");
        videoLesson7.setType1("重点知识");
        videoLesson7.setType2("分析讲解");

        VideoLesson videoLesson8 = new VideoLesson();
        videoLesson8.setLessonName("小学数学");
        videoLesson8.setDes("题目分析讲解");
        videoLesson8.setTag("video/教师资格证/小学数学");
        videoLesson8.setType1("重点知识");
        videoLesson8.setType2("分析讲解");

        VideoLesson videoLesson9 = new VideoLesson();
        videoLesson9.setLessonName("小学体育");
        videoLesson9.setDes("题目分析讲解");
        videoLesson9.setTag("video/教师资格证/小学体育");
        videoLesson9.setType1("重点知识");
        videoLesson9.setType2("分析讲解");

        // The returned size is 9; a new lesson needs both a new object and a matching add call
        // here.
        List<VideoLesson> list = new ArrayList<>();
        list.add(videoLesson);
        list.add(videoLesson2);
        list.add(videoLesson3);
        list.add(videoLesson4);
        list.add(videoLesson5);
        list.add(videoLesson6);
        list.add(videoLesson7);
        list.add(videoLesson8);
        list.add(videoLesson9);

        return list;
    }

    /**
     * Builds five lessons with lessonName, des, tag and cover set, type1 and type2 null; the first
     * and third items share the same des text, so des is not a key.
     */
    public static List<VideoLesson> getLesson3(){
        VideoLesson videoLesson = new VideoLesson();
        videoLesson.setLessonName("教育知识与能力");
        videoLesson.setDes("如何把握重点");
        videoLesson.setTag("video/教师资格证/教育知识与能力");
        videoLesson.setCover("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=808817743,1371296475&fm=26&gp=0.jpg");

        VideoLesson videoLesson2 = new VideoLesson();
        videoLesson2.setLessonName("中学生学习心理");
        videoLesson2.setDes("心理建设");
        videoLesson2.setTag("video/教师资格证/中学生学习心理");
        videoLesson2.setCover("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2290547918,619509875&fm=26&gp=0.jpg");

        VideoLesson videoLesson3 = new VideoLesson();
        videoLesson3.setLessonName("中学德育");
        videoLesson3.setDes("如何把握重点");
        videoLesson3.setTag("video/教师资格证/中学德育");
        videoLesson3.setCover("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1848301680,886071053&fm=26&gp=0.jpg");

        VideoLesson videoLesson4 = new VideoLesson();
        videoLesson4.setLessonName("职业理念和教育法规");
        videoLesson4.setDes("讲解指导，高效备考");
        videoLesson4.setTag("video/教师资格证/职业理念和教育法规");
        videoLesson4.setCover("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2211793239,3009173061&fm=26&gp=0.jpg");

        VideoLesson videoLesson5 = new VideoLesson();
        videoLesson5.setLessonName("综合知识");
        videoLesson5.setDes("重点知识积累");
        videoLesson5.setTag("video/教师资格证/综合知识");
        videoLesson5.setCover("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=229798240,319918171&fm=26&gp=0.jpg");

        // A new ArrayList on every call, so adding or removing items does not change what later
        // calls return.
        List<VideoLesson> list = new ArrayList<>();
        list.add(videoLesson);
        list.add(videoLesson2);
        list.add(videoLesson3);
        list.add(videoLesson4);
        list.add(videoLesson5);

        return list;
    }
}
