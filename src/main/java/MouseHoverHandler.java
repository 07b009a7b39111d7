import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Обробник переміщення миші — встановлює fl залежно від того,
 * над якою з двох ділянок біля точки (xST, yST) знаходиться курсор.
 */
class MouseHoverHandler extends MouseMotionAdapter {
    private final PrimMetPrGrNelRav owner;

    MouseHoverHandler(PrimMetPrGrNelRav owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Each hot box is 11 pixels wide and spans from 14 above yST to 1 below. fl is never
        // cleared, so it keeps its last value outside both boxes.
        if (e.getX() >= owner.xST && e.getX() <= owner.xST + 10
                && e.getY() >= owner.yST - 14 && e.getY() <= owner.yST + 1) {
            owner.fl = 2;
        }
        // The second box is the same size, 13 pixels to the right.
        if (e.getX() >= owner.xST + 13 && e.getX() <= owner.xST + 10 + 13
                && e.getY() >= owner.yST - 14 && e.getY() <= owner.yST + 1) {
            owner.fl = 3;
        }
        owner.jPanel1.repaint();
    }
}
