package app.core.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drataro.activity.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.Callback;

/**
 * A full-screen, non-cancellable notice whose single link calls the stored Callback and then
 * closes.
 */
public class NotificationDialogFragment extends DialogFragment{

    /**
     * The listener newInstance was given. A dialog the fragment manager restores after the screen
     * is recreated has none, and calls its target fragment, which then is the recreated one.
     */
    public Callback listener;

    //<editor-fold defaultstate="collapsed" desc="view variables">
    public TextView navigateText;
    //</editor-fold>


    public NotificationDialogFragment(){}

    /**
     * Shows the fragment and returns it. show() only commits a transaction, so setCancelable here
     * still takes effect when the dialog is built.
     */
    public static NotificationDialogFragment newInstance(FragmentManager manager, Callback listener){
        NotificationDialogFragment dialog = new NotificationDialogFragment();
        if (listener instanceof Fragment) {
            dialog.setTargetFragment((Fragment) listener, 0);
        }
        dialog.show(manager, "NotificationDialog");
        dialog.setCancelable(false);
        // The listener must be set before navigateText is tapped, because onNavigateClicked calls
        // it, or the target fragment, without a null check.
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL,R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.dialog_notification, container,false);

        navigateText = view.findViewById(R.id.navigateToApp);
        navigateText.setOnClickListener(this::onNavigateClicked);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog!=null){
            // The window exists only once the dialog has started, so the full-screen size is
            // applied here rather than in onCreate.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }




    //<editor-fold defaultstate="collapsed" desc="event handlers">
    private void onNavigateClicked(View v) {
        (listener != null ? listener : (Callback) getTargetFragment()).onAction();
        dismiss();
    }
    //</editor-fold>
}
