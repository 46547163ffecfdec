package e.j.a.a;

import android.view.View;

import com.drataro.activity.activities.ActDownloadWellnessApp;

/** The "Install" button of ActDownloadWellnessApp: opens the wellness services for the user. */
public class InstallClickListener implements View.OnClickListener {

    private final ActDownloadWellnessApp screen;

    public InstallClickListener(ActDownloadWellnessApp screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.openWellness(screen.context);
    }
}
