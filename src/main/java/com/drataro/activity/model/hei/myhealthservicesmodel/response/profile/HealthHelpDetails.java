/*
 * Holds one test entry as the server returns it. It carries test and subtest ids and names, a
 * unit, two type and two range strings, and the result. It also has normal-range texts, a normal
 * flag, a checked flag and a message. A list of possible risks completes it, and each risk carries
 * its own list of possible solutions. Gson fills it from the keys in the annotations, and getters
 * and setters pass values through unchanged.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HealthHelpDetails {

    @Expose
    @SerializedName("testId")
    private int testId;

    @Expose
    @SerializedName("testName")
    private String testName;

    @Expose
    @SerializedName("subTestName")
    private String subTestName;

    @Expose
    @SerializedName("subTestId")
    private int subTestId;

    @Expose
    @SerializedName("unitName")
    private String unitName;

    @Expose
    @SerializedName("type1")
    private String type1;

    @Expose
    @SerializedName("type2")
    private String type2;

    /**
     * The range bounds and the result are all strings, so any numeric comparison between them
     * needs parsing outside this class.
     */
    @Expose
    @SerializedName("range1")
    private String range1;

    @Expose
    @SerializedName("range2")
    private String range2;

    @Expose
    @SerializedName("result")
    private String result;

    @Expose
    @SerializedName("normalRange")
    private String normalRange;

    @Expose
    @SerializedName("yourRange")
    private String yourRange;

    /**
     * A boxed Boolean, so it is null when "ischecked" is absent. isNormal below is a primitive
     * that defaults to false. Both Java names differ in case from their lowercase JSON keys.
     */
    @Expose
    @SerializedName("ischecked")
    private Boolean isChecked;

    @Expose
    @SerializedName("isnormal")
    private boolean isNormal;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("normalRangeText")
    private String normalRangeText;

    /**
     * Null when the key is absent. "posibleRisks" is spelled with a single s, exactly as the
     * server sends it, and must stay that way.
     */
    @Expose
    @SerializedName("posibleRisks")
    private List<PossibleRisk> posibleRisks = null;

    /**
     * Named getChecked, not getIsChecked. It returns the boxed value, so handle null before
     * unboxing.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public String getMessage() {
        return message;
    }

    public String getNormalRange() {
        return normalRange;
    }

    public String getNormalRangeText() {
        return normalRangeText;
    }

    public List<PossibleRisk> getPosibleRisks() {
        return posibleRisks;
    }

    public String getRange1() {
        return range1;
    }

    public String getRange2() {
        return range2;
    }

    public String getResult() {
        return result;
    }

    public int getSubTestId() {
        return subTestId;
    }

    public String getSubTestName() {
        return subTestName;
    }

    public int getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getYourRange() {
        return yourRange;
    }

    /**
     * Returns false both when the server sent false and when "isnormal" was missing, and callers
     * cannot tell these cases apart.
     */
    public boolean isNormal() {
        return isNormal;
    }

    /**
     * Naming the parameter aChecked lets the assignment skip the this prefix.
     */
    public void setChecked(Boolean aChecked) {
        isChecked = aChecked;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public void setNormalRange(String normalRange) {
        this.normalRange = normalRange;
    }

    public void setNormalRangeText(String normalRangeText) {
        this.normalRangeText = normalRangeText;
    }

    public void setPosibleRisks(List<PossibleRisk> posibleRisks) {
        this.posibleRisks = posibleRisks;
    }

    public void setRange1(String range1) {
        this.range1 = range1;
    }

    public void setRange2(String range2) {
        this.range2 = range2;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSubTestId(int subTestId) {
        this.subTestId = subTestId;
    }

    public void setSubTestName(String subTestName) {
        this.subTestName = subTestName;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setYourRange(String yourRange) {
        this.yourRange = yourRange;
    }

    /**
     * Holds one element of "posibleRisks": a risk id, two test-related ids, a disclaimer, the risk
     * text and a nested "posibleSolutions" list. As a non-static inner class, creating one outside
     * Gson needs an enclosing HealthHelpDetails.
     */
    public class PossibleRisk {

        @Expose
        @SerializedName("possibleriskid")
        private int possibleriskid;

        @Expose
        @SerializedName("medicaltestmasterid")
        private int medicaltestmasterid;

        @Expose
        @SerializedName("medicalsubtestmasterid")
        private int medicalsubtestmasterid;

        @Expose
        @SerializedName("disclaimer")
        private String disclaimer;

        @Expose
        @SerializedName("possiblerisk")
        private String possiblerisk;

        /**
         * Null when "posibleSolutions" is absent, and the key keeps the server's single-s
         * spelling.
         */
        @Expose
        @SerializedName("posibleSolutions")
        private List<PossibleSolution> posibleSolutions = null;


        public String getDisclaimer() {
            return disclaimer;
        }

        public int getMedicalsubtestmasterid() {
            return medicalsubtestmasterid;
        }

        public int getMedicaltestmasterid() {
            return medicaltestmasterid;
        }

        /**
         * Returns the stored list itself, so changes a caller makes show up in this risk.
         */
        public List<PossibleSolution> getPosibleSolutions() {
            return posibleSolutions;
        }

        public String getPossiblerisk() {
            return possiblerisk;
        }

        public int getPossibleriskid() {
            return possibleriskid;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public void setMedicalsubtestmasterid(int medicalsubtestmasterid) {
            this.medicalsubtestmasterid = medicalsubtestmasterid;
        }

        public void setMedicaltestmasterid(int medicaltestmasterid) {
            this.medicaltestmasterid = medicaltestmasterid;
        }

        public void setPosibleSolutions(List<PossibleSolution> posibleSolutions) {
            this.posibleSolutions = posibleSolutions;
        }

        public void setPossiblerisk(String possiblerisk) {
            this.possiblerisk = possiblerisk;
        }

        public void setPossibleriskid(int possibleriskid) {
            this.possibleriskid = possibleriskid;
        }


    }

    /**
     * Holds one element of "posibleSolutions". The keys differ in case: "possiblesolutionid" and
     * "possiblesolutions" are all lowercase, while "possibleRiskid" has a capital R, so the
     * annotations must be kept exactly.
     */
    public class PossibleSolution {

        @Expose
        @SerializedName("possiblesolutionid")
        private int possiblesolutionid;

        @Expose
        @SerializedName("possibleRiskid")
        private int possibleRiskid;

        @Expose
        @SerializedName("possiblesolutions")
        private String possiblesolutions;

        public int getPossibleRiskid() {
            return possibleRiskid;
        }

        public int getPossiblesolutionid() {
            return possiblesolutionid;
        }

        public String getPossiblesolutions() {
            return possiblesolutions;
        }

        public void setPossibleRiskid(int possibleRiskid) {
            this.possibleRiskid = possibleRiskid;
        }

        public void setPossiblesolutionid(int possiblesolutionid) {
            this.possiblesolutionid = possiblesolutionid;
        }

        public void setPossiblesolutions(String possiblesolutions) {
            this.possiblesolutions = possiblesolutions;
        }
    }
}
