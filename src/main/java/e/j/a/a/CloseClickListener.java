/*
 * Ends ActDownloadWellnessApp through finish() when the close icon is tapped, and nothing is saved
 * or sent first.
 */
package e.j.a.a;

import android.view.View;

import com.drataro.activity.activities.ActDownloadWellnessApp;

/** The close icon of ActDownloadWellnessApp: leaves the prompt. */
public class CloseClickListener implements View.OnClickListener {

    private final ActDownloadWellnessApp screen;

    public CloseClickListener(ActDownloadWellnessApp screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.finish();
    }
}
