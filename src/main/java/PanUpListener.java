/*
 * Shifts the visible y range up by a fifth of its height and repaints; this is the mirror of
 * PanDownListener.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — панель вгору */
class PanUpListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    PanUpListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent e) {
        // With the default bounds -2 to 6, both ends move up by 1.6.
        double y = (owner.ymax - owner.ymin) / 5;
        owner.ymax += y;
        owner.ymin += y;
        owner.jPanel1.repaint();
    }
}
