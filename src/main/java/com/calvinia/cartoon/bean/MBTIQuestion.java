/*
 * Holds one two-answer question with Chinese and English text for the question and each answer,
 * plus the int arrays type1 and type2.
 */
package com.calvinia.cartoon.bean;

import r.b;

public class MBTIQuestion {

    @b(name = "question_zh")
    public String questionZh;
    @b(name = "answer1_zh")
    public String answer1Zh;
    @b(name = "answer2_zh")
    public String answer2Zh;
    @b(name = "question_en")
    public String questionEn;
    @b(name = "answer1_en")
    public String answer1En;
    @b(name = "answer2_en")
    public String answer2En;

    public int[] type1;
    public int[] type2;

}
