package exam.model;

/**
 * Label, count and total holder; count and total are set independently, with no bound checked.
 */
public class ExamTier {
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
