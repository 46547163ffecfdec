package com.drataro.activity.model;

/**
 * One more value of a field of the other insurer's policy form (another insured name, helpline,
 * email, health card number, agent or nominee), added beside the field's default value.
 */
public class ExtraParamLinkNonHdfc {

    private final String value;

    public ExtraParamLinkNonHdfc(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
