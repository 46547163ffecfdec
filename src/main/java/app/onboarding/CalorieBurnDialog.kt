/*
 * Shows a bottom-anchored dialog that asks for either a weight in kg or a height in feet and
 * inches, chosen by isWeightInput. onCreate sets the layout before binding views and the Done
 * listener, because findViewById returns null before setContentView and the later non-null
 * assertions would then throw. When Done is pressed with input present, save mode attaches the
 * entered text to the clicked view as tags and passes it to onSubmitted. Outside save mode, weight
 * mode stores the weight in AppPreferences. When a callback exists, the dialog then reports
 * onClosed and dismisses itself.
 */
package app.onboarding

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.core.dialog.BaseDialog
import app.core.prefs.AppPreferences
import app.util.DialogActionListener
import com.drataro.activity.R

class CalorieBurnDialog(
    activity: Context,

    callback: DialogActionListener?,
    isWeightInput: Boolean,
    isSaveMode: Boolean
) : BaseDialog(activity), View.OnClickListener,
    DialogInterface.OnDismissListener {

    /**
     * This is the same object as this dialog.
     */
    private val dialog: Dialog = this
    private var callback: DialogActionListener? = callback
    private var context: Context = activity
    private var isWeightInput: Boolean = isWeightInput
    private var isSaveMode: Boolean = isSaveMode

    private var weightEditText: EditText? = null

    private var heightCmEditText: EditText? = null

    private var feetEditText: EditText? = null

    private var inchesEditText: EditText? = null

    private var instructionText: TextView? = null

    private var weightLayout: LinearLayout? = null

    private var heightLayout: LinearLayout? = null

    private var doneButton: Button? = null

    private fun bindViews() {
        weightEditText = dialog.findViewById(R.id.edtKg)
        heightCmEditText = dialog.findViewById(R.id.edtCm)
        feetEditText = dialog.findViewById(R.id.edtFeet)
        inchesEditText = dialog.findViewById(R.id.edtInches)
        weightLayout = dialog.findViewById(R.id.llKg)
        heightLayout = dialog.findViewById(R.id.llCm)
        instructionText = dialog.findViewById(R.id.tvInst)
        // Only one input layout is shown, but all fields are bound, so later code can read either
        // one.
        if(isWeightInput) {
            weightLayout!!.visibility = View.VISIBLE
            heightLayout!!.visibility = View.GONE
            instructionText!!.text = context.resources.getString(R.string.your_weight)
        }
        else{
            weightLayout!!.visibility = View.GONE
            heightLayout!!.visibility = View.VISIBLE
            instructionText!!.text = context.resources.getString(R.string.your_height)
        }
        doneButton = dialog.findViewById(R.id.btnDone)
    }

    private fun bindListeners() {
        doneButton!!.setOnClickListener(this)
    }

    private fun disableOutsideCancel() {
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * In height mode only the feet field is checked, so a blank inches field still counts as
     * input. For example, an empty kg field in weight mode makes Done do nothing.
     */
    private fun isInputEmpty() = if (isWeightInput) {
        weightEditText!!.text.toString().isEmpty()
    } else {
        feetEditText!!.text.toString().isEmpty()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnDone && !isInputEmpty()) {
            if(isSaveMode) {
                if (isWeightInput) {
                    v.setTag(R.id.weight, weightEditText!!.text.toString())
                } else {
                    // A blank inches field is set to "0", so feet 5 with no inches yields the tags
                    // "5" and "0".
                    if (inchesEditText!!.text.toString().isEmpty()) {
                        inchesEditText!!.setText("0")
                    }
                    v.setTag(R.id.edtFeet, feetEditText!!.text.toString())
                    v.setTag(R.id.edtInches, inchesEditText!!.text.toString())
                }
                // Save mode needs a non-null callback, because it is dereferenced here with !!.
                callback!!.onSubmitted(v)
            }
            // With no callback, the dialog stays open after Done.
            if (callback != null) {
                // The weight is saved only outside save mode. toInt throws on text that is not an
                // integer, such as "70.5".
                if(!isSaveMode && isWeightInput)
                {
                    AppPreferences.put(
                        "calorie_weight",
                        weightEditText!!.text.toString().toInt()
                    )
                }
                callback!!.onClosed()
                dialog.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_calorie_burn_wearable)
        // This blocks the back button. disableOutsideCancel also blocks taps outside the dialog.
        setCancelable(false)
        bindViews()
        disableOutsideCancel()
        bindListeners()
    }

    /**
     * Forwards any dismissal to onClosed when a callback is set.
     */
    override fun onDismiss(dialog: DialogInterface) {

        if (callback != null)
            callback!!.onClosed()
    }
}
