/*
 * Plain data for one head style: id, localized names, background flag, pro value and version code.
 */
package com.calvinia.cartoon.bean;

public class CartoonHead {
    public int id;

    public static class Name {
        public String zh;
        public String en;
    }

    public Name name;
    public boolean canChangeBg;
    public int pro;
    public int versionCode;
}
