/*
 * Enlarges the bounds about the origin by 7/6 while xmax is below 15. Otherwise it disables the
 * Minus button and does not scale.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — зменшити масштаб */
class ZoomOutListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    ZoomOutListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent e) {
        if (owner.xmax < 15) {
            // For example, xmax 8 becomes about 9.33.
            owner.xmax = 7 * owner.xmax / 6;
            owner.xmin = 7 * owner.xmin / 6;
            owner.ymax = 7 * owner.ymax / 6;
            owner.ymin = 7 * owner.ymin / 6;
            owner.jPanel1.repaint();
        } else {
            // No repaint is needed here because the bounds are unchanged.
            owner.btnMinus.setEnabled(false);
        }
    }
}
