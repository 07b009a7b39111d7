/*
 * Shrinks all four bounds toward the origin by a factor of 6/7 and repaints.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — збільшити масштаб */
class ZoomInListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    ZoomInListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent e) {
        // A smaller view lets zooming out work again, so the Minus button is enabled.
        owner.btnMinus.setEnabled(true);
        // The scaling is about the point (0,0), not the centre of the view, so xmax 8 becomes
        // about 6.86.
        owner.xmax = 6 * owner.xmax / 7;
        owner.xmin = 6 * owner.xmin / 7;
        owner.ymax = 6 * owner.ymax / 7;
        owner.ymin = 6 * owner.ymin / 7;
        owner.jPanel1.repaint();
    }
}
