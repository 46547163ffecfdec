package app.onboarding;

/**
 * Implementers must provide both methods; neither takes arguments or returns a value.
 */
public interface OnboardingCallback {
    void onFirstAction();
    void onSecondAction();
}
