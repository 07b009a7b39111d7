/*
 * Advances the walkthrough by one step and triggers a repaint, keeping STEP within 1..37 and
 * enabling or disabling the Prev and Next buttons to match. The view is reset and zoomed when
 * leaving step 32.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Обробник натискання — наступний крок алгоритму */
class NextStepListener implements ActionListener {
    private final PrimMetPrGrNelRav owner;
    NextStepListener(PrimMetPrGrNelRav owner) { this.owner = owner; }
    public void actionPerformed(ActionEvent evt) {
        if (owner.STEP == 32) {
            owner.xmax = 8;
            owner.xmin = -1;
            owner.ymin = -2;
            owner.ymax = 6;
            // Scaling by 6³/7³ matches three ZoomIn clicks applied to the default bounds, so xmax
            // goes from 8 to about 5.04.
            owner.xmax = Math.pow(6, 3) * owner.xmax / Math.pow(7, 3);
            owner.xmin = Math.pow(6, 3) * owner.xmin / Math.pow(7, 3);
            owner.ymax = Math.pow(6, 3) * owner.ymax / Math.pow(7, 3);
            owner.ymin = Math.pow(6, 3) * owner.ymin / Math.pow(7, 3);
        }
        owner.STEP++;
        // Clamped at 37, where Next is disabled until PrevStepListener or ResetListener enables it
        // again.
        if (owner.STEP >= 37) {
            owner.STEP = 37;
            owner.btnNext.setEnabled(false);
        }
        if (owner.STEP > 1) owner.btnPrev.setEnabled(true);
        owner.repaint();
    }
}
