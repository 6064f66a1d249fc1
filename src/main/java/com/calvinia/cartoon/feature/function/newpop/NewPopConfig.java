/*
 * Holds separate English and Chinese switches, version numbers and model lists for the pages.
 */
package com.calvinia.cartoon.feature.function.newpop;

import java.util.List;

public class NewPopConfig {
    public boolean switchEN;
    public boolean switchZH;
    public int versionEN = 0;
    public int versionZH = 0;
    public List<NewPopModel> listEN;
    public List<NewPopModel> listZH;
}
