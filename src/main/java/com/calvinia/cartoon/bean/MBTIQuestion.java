/*
 * Holds one two-answer question with Chinese and English text for the question and each answer,
 * plus the int arrays type1 and type2.
 */
package com.calvinia.cartoon.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MBTIQuestion {

    @JSONField(name = "question_zh")
    public String questionZh;
    @JSONField(name = "answer1_zh")
    public String answer1Zh;
    @JSONField(name = "answer2_zh")
    public String answer2Zh;
    @JSONField(name = "question_en")
    public String questionEn;
    @JSONField(name = "answer1_en")
    public String answer1En;
    @JSONField(name = "answer2_en")
    public String answer2En;

    public int[] type1;
    public int[] type2;

}
