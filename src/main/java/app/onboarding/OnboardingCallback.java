package app.onboarding;

/**
 * Reports how the user closed the disclaimer sheet: declined, or accepted.
 */
public interface OnboardingCallback {
    void onDeclined();
    void onAccepted();
}
