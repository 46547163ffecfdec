/*
 * Only inflates activity_act_medical_information_test as its content view, with no other behaviour
 * or state.
 */
package com.drataro.hei.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drataro.activity.R

class ActMedicalInformationTest : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_medical_information_test)
    }
}
