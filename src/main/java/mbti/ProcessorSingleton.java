package mbti;

/**
 * The one processor instance that the MBTI upload makes sure exists before its last step.
 */
public final class ProcessorSingleton {
    public static volatile ProcessorSingleton instance;
}
