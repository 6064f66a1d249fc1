package mbti;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The sixteen MBTI type names in selector order, and the mix template of each type per gender.
 * No type has a template of its own yet, so both maps are empty and the upload falls back to the
 * default male (-101) or female (-201) template.
 */
public final class MbtiIndexMap {
    public static final List<String> typeNames = Arrays.asList(
            "INTJ", "INTP", "ENTJ", "ENTP", "INFJ", "INFP", "ENFJ", "ENFP",
            "ISTJ", "ISFJ", "ESTJ", "ESFJ", "ISTP", "ISFP", "ESTP", "ESFP");
    public static final HashMap<String, Integer> maleIds = new HashMap<>();
    public static final HashMap<String, Integer> femaleIds = new HashMap<>();
}
