package mbti;

/**
 * The MBTI type picked for the current MBTI job, as an index into MbtiIndexMap.typeNames.
 */
public final class MbtiSelector {
    private static final MbtiSelector INSTANCE = new MbtiSelector();

    public int index;

    public static MbtiSelector get() {
        return INSTANCE;
    }
}
