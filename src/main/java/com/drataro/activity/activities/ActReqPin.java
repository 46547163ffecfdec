package com.drataro.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drataro.activity.R;
import com.drataro.activity.model.response.ResVerifyOtp;
import com.google.gson.Gson;

import app.api.request.RequestType;
import app.core.activity.ForgotPasswordActivity;
import app.core.util.LoadingDialogUtil;

/**
 * Quick-login PIN request: the user proves who he is with e-mail, mobile and OTP, as in the
 * password reset, titled by the caller's "title;" and "subTitle;" extras; a verified OTP passes
 * the same values on to ActCreatePinForQuikLogin, which sets the PIN.
 */
public class ActReqPin extends ForgotPasswordActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventPrefix = "ReqPin";
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title;"));
        ((TextView) findViewById(R.id.tvSubTitle)).setText(getIntent().getStringExtra("subTitle;"));
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        if (requestType != RequestType.VERIFY_OTP || !new Gson().fromJson(response, ResVerifyOtp.class).getExtraData().isVerify()) {
            super.onSuccess(requestType, response);
            return;
        }
        LoadingDialogUtil.hide();
        Intent intent = new Intent(this, ActCreatePinForQuikLogin.class);
        intent.putExtra("regEmail;", email);
        intent.putExtra("regMobile;", mobile);
        intent.putExtra("regOTP;", otp);
        intent.putExtra("regJobId;", jobId);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        cancelCountdown();
    }
}
