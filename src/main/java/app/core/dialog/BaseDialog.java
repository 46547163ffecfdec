/*
 * Base class for the app's dialogs; its constructor applies the DialogTheme style to every
 * subclass.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.drataro.activity.R;

public abstract class BaseDialog extends Dialog {



    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
