package exam.model;

/**
 * Label with a count and a total; nothing here keeps count within total.
 */
public class ExamGrade {
    String label;
    int count;
    int total;

    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
