/*
 * Shows the selected user's calorie-burn history as a list in a dialog anchored to the bottom of
 * the screen, and switches to a no-data panel when the history is empty. onCreate sets the layout,
 * finds the views and builds the history LiveData and its observer in getData, then wires the
 * close button and the dismiss listener. That order matters because the observer and the listeners
 * use views that initializeUi finds. onStart attaches the observer and onStop detaches it, so
 * updates reach the list only between those two calls. Closing reports onSubmitted first, then
 * onClosed through the dismiss listener.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster;

import app.calorie.adapters.CalorieBurnHistoryAdapter;
import app.core.util.SessionStore;
import app.repository.CalorieBurnHistoryRepo;
import app.util.DialogActionListener;

import java.util.List;

public class CalorieBurnHistoryDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public Context context;
    public ListView lv;
    public MaterialButton btnClose;
    public RelativeLayout rlMain, rlNoData;
    public DialogActionListener callback;
    /**
     * Points at this same object, so calls made through dialog act on this dialog.
     */
    public Dialog dialog;
    public LifecycleOwner lifecycleOwner;
    /**
     * Set by getData during onCreate and null until then, which is why onStart and onStop check it
     * before use.
     */
    private LiveData<List<CalorieBurnHistoryMaster>> historyData;
    private Observer<List<CalorieBurnHistoryMaster>> historyObserver;

    public CalorieBurnHistoryDialog(Context context, LifecycleOwner lifecycleOwner, DialogActionListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.lifecycleOwner = lifecycleOwner;
        this.dialog = this;
    }

    public final void initializeUi() {
        lv = dialog.findViewById(R.id.listView);
        btnClose = dialog.findViewById(R.id.btnClose);
        rlMain = dialog.findViewById(R.id.rlMain);
        rlNoData = dialog.findViewById(R.id.rlNoData);
    }

    public final void initializeClickListner() {
        btnClose.setOnClickListener(this);
        dialog.setOnDismissListener(this);
    }

    public final void getData() {
        Policyholderdetail policyholderdetail = SessionStore.getSelectedUser(context);
        // With no selected user the history query runs for id 0.
        int userId = 0;

        if (policyholderdetail != null)
            userId = policyholderdetail.getId();

        CalorieBurnHistoryRepo calorieBurnHistoryRepo = new CalorieBurnHistoryRepo(context);
        // The observer is bound to lifecycleOwner, not to this dialog, so it is removed when the
        // dialog stops and added again when it starts.
        historyData = calorieBurnHistoryRepo.getHistory(userId);
        historyObserver = new Observer<List<CalorieBurnHistoryMaster>>() {
            @Override
            public void onChanged(List<CalorieBurnHistoryMaster> list) {
                // Every emission builds a new adapter from the whole list; an empty list hides
                // rlMain and shows rlNoData instead.
                if (!list.isEmpty()) {
                    lv.setAdapter(new CalorieBurnHistoryAdapter(context, list));
                    rlMain.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                } else {
                    rlMain.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        if (historyData != null) {
            // LiveData delivers its latest value when an observer is attached, so the list fills
            // again on each start without a new query.
            historyData.observe(lifecycleOwner, historyObserver);
        }
    }

    @Override
    public void onStop() {
        if (historyData != null) {
            // Pairs with onStart: without this removal the observer would keep updating the list
            // while the dialog is hidden, for as long as lifecycleOwner stays started.
            historyData.removeObserver(historyObserver);
        }
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        setContentView(R.layout.dialog_calorie_con_history);
        initializeUi();
        getData();
        initializeClickListner();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, so the listener hears onClosed however the dialog is closed.
        callback.onClosed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                // With no callback the close button neither reports nor dismisses.
                if (this.callback != null) {
                    callback.onSubmitted(view);
                    // dismiss() fires onDismiss, which is registered in
                    // initializeClickListner and reports onClosed to the listener.
                    dialog.dismiss();
                }
                break;
        }
    }
}
