/*
 * Moves the walkthrough back one step, clamps STEP at 1 and enables or disables the buttons to
 * match before repainting.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — попередній крок алгоритму */
class PrevStepListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    PrevStepListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent evt) {
        // Leaving step 33 restores the default bounds, which undoes the zoom that NextStepListener
        // applied when leaving step 32.
        if (owner.STEP == 33) {
            owner.xmax = 8;
            owner.xmin = -1;
            owner.ymin = -2;
            owner.ymax = 6;
        }
        owner.STEP--;
        // Any step below 37 can advance again, so Next is enabled.
        if (owner.STEP < 37) owner.btnNext.setEnabled(true);
        if (owner.STEP <= 1) {
            owner.STEP = 1;
            owner.btnPrev.setEnabled(false);
        }
        owner.repaint();
    }
}
