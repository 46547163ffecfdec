package com.drataro.activity.activities;

import android.os.Bundle;

/**
 * Boarding-pass upload for a flight claim registered from a notification (ActBankDetailsForNotification
 * sends "myClaim" and "policyNo"): the document upload of ActMotorDocumentNoti under travel titles.
 */
public class ActTravelDocumentNoti extends ActMotorDocumentNoti {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (binding != null) {
            setupToolbar(binding.toolbarMain.toolbar, "Travel Claim Document");
            binding.titleText.setText("Upload Document - Boarding Pass");
        }
    }
}
