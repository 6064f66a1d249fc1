/*
 * Holds an optional two-level map from string keys to lists of hashtag strings.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareHashTag {
    @Nullable
    public HashMap<String, HashMap<String, ArrayList<String>>> hashTag;
}
