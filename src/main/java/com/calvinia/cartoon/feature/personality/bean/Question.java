package com.calvinia.cartoon.feature.personality.bean;

/**
 * One statement of the personality test, read from personality/config/question.json; agreeing
 * with it scores its enneagram type (0..8).
 */
public class Question {
    public int id;
    public String text;
    public int type;
}
