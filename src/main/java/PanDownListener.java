/*
 * Shifts the visible y range down by a fifth of its height and repaints the panel, so the height
 * stays the same.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — панель вниз */
class PanDownListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    PanDownListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent e) {
        // With the default ymin -2 and ymax 6, the shift is 1.6.
        double y = (owner.ymax - owner.ymin) / 5;
        owner.ymax -= y;
        owner.ymin -= y;
        owner.jPanel1.repaint();
    }
}
