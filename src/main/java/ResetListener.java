/*
 * Returns to step 1 with the default view bounds and sets the buttons for the start state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — повернутися на початок */
class ResetListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    ResetListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent evt) {
        owner.STEP = 1;
        owner.xmax = 8;
        owner.xmin = -1;
        owner.ymin = -2;
        owner.ymax = 6;
        owner.btnPrev.setEnabled(false);
        owner.btnNext.setEnabled(true);
        // Enabling Minus again cancels the disabled state that ZoomOutListener sets once xmax
        // reaches 15.
        owner.btnMinus.setEnabled(true);
        owner.repaint();
    }
}
