package resume;

/**
 * The point where the screen launcher reports each of its resumes. Nothing else in the app
 * registers work here, so a resume reported to it changes no state.
 */
public final class ResumeHook {

    private ResumeHook() {
    }

    public static void onResume() {
    }
}
