/*
 * Holds one exam's settings as raw strings, filled by parseExaminates in ExaminateParser from the
 * child elements of an examinate tag. Nothing converts or checks the values, so whoever reads
 * numeric settings such as the row count or level counts must parse them. Any setting whose
 * element was absent stays null.
 */
package app.exam.examinate;

public class Examinate {
    private String code;
    private String subject;
    private String time;
    private String rule;
    private String point;
    private String giftPoint;

    /**
     * Grid size, error limit and per-level counts keep the element text verbatim, so " 5 " keeps
     * its spaces. Only these and point have getters.
     */
    private String numRow;
    private String numCol;
    private String maxError;
    private String numLevel1;
    private String numLevel2;
    private String numLevel3;

    public String getPoint(){ return  this.point;}

    public void setCode(String code){
        this.code = code;
    }

    public String getNumCol() {
        return numCol;
    }

    public void setSubject(String subject){
        this.subject = subject;
    }

    public String getNumRow() {
        return numRow;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMaxError() {
        return maxError;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getNumLevel1() {
        return numLevel1;
    }

    public void setPoint(String point){ this.point=point;}

    public String getNumLevel2() {
        return numLevel2;
    }

    public void setGiftPoint(String giftPoint) {
        this.giftPoint = giftPoint;
    }

    public String getNumLevel3() {
        return numLevel3;
    }

    public void setNumCol(String numCol) {
        this.numCol = numCol;
    }

    public void setNumRow(String numRow) {
        this.numRow = numRow;
    }

    public void setMaxError(String maxError) {
        this.maxError = maxError;
    }

    public void setNumLevel1(String numLevel1) {
        this.numLevel1 = numLevel1;
    }

    public void setNumLevel2(String numLevel2) {
        this.numLevel2 = numLevel2;
    }

    public void setNumLevel3(String numLevel3) {
        this.numLevel3 = numLevel3;
    }
}
