/*
 * Plain data holder with the fields of AMCommitInferRequest except t1.
 */
package com.calvinia.cartoon.feature.agemorph.bean;

public class AMCommitTaskRequest {
    public int pf;
    public String src;
    public String locale;
}
