/*
 * Plain data holder with pf, src, locale and an extra int t1.
 */
package com.calvinia.cartoon.feature.agemorph.bean;

public class AMCommitInferRequest {
    public int t1;
    public int pf;
    public String src;
    public String locale;
}
