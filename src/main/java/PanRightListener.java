/*
 * Shifts the visible x range right by a fifth of its width and repaints; this is the mirror of
 * PanLeftListener.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — панель вправо */
class PanRightListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    PanRightListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent e) {
        // With the default bounds -1 to 8, both ends move up by 1.8.
        double x = (owner.xmax - owner.xmin) / 5;
        owner.xmax += x;
        owner.xmin += x;
        owner.jPanel1.repaint();
    }
}
