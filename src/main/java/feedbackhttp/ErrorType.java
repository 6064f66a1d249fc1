package feedbackhttp;

/**
 * Why a feedback service request failed: no answer, the request could not be built, or the
 * server refused it.
 */
public enum ErrorType {
    NetwordError,
    ParameterConstructError,
    ServerError
}
