package exam.model;

/**
 * Plain label, count and total holder; no relation between count and total is enforced here.
 */
public class ExamScore {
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
