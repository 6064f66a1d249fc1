package app.effect.manager;

/** Stand-in for the sign-in service (not available here): nobody is signed in, so no account is pro. */
public final class AccountUtils {
    private AccountUtils() {
    }

    public static boolean isLoggedIn(Object user) {
        return false;
    }

    public static boolean isPro(Object user) {
        return false;
    }
}
