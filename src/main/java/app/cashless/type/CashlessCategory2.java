/*
 * Five category constants: hospitals, branches, garages, RSA and petrol pumps.
 */
package app.cashless.type;

public enum CashlessCategory2 {
    HOSPITALS, BRANCHES, GARAGES, RSA,PETROL_PUMP
}
