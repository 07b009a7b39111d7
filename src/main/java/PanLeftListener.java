/*
 * Shifts the visible x range left by a fifth of its width and repaints the panel, so the width
 * stays the same.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — панель вліво */
class PanLeftListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    PanLeftListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent e) {
        // With the default xmin -1 and xmax 8, the shift is 1.8.
        double x = (owner.xmax - owner.xmin) / 5;
        owner.xmax -= x;
        owner.xmin -= x;
        owner.jPanel1.repaint();
    }
}
