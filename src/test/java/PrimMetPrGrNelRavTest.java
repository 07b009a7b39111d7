/*
 * Checks PrimMetPrGrNelRav's view window as steps, zoom, pan and reset change it. Moving forward
 * from step 32 zooms in by three 6/7 steps, and stepping back restores the window. btnNew returns
 * step 1 and the window 8, -1, -2, 6.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PrimMetPrGrNelRavTest {
  static PrimMetPrGrNelRav start() {
    PrimMetPrGrNelRav a = new PrimMetPrGrNelRav();
    a.init();
    a.start();
    return a;
  }

  /**
   * The arguments come in the order xmax, xmin, ymin, ymax, not min first, and each is compared
   * within 1e-9.
   */
  static void assertView(PrimMetPrGrNelRav a, double xmax, double xmin, double ymin, double ymax) {
    assertArrayEquals(new double[] {xmax, xmin, ymin, ymax}, new double[] {a.xmax, a.xmin, a.ymin, a.ymax}, 1e-9);
  }

  @Test
  void leavingStep32ZoomsInBackFrom33RestoresAndNextStopsAt37() {
    PrimMetPrGrNelRav a = start();
    for (int i = 0; i < 31; i++) a.btnNext.doClick();
    assertEquals(32, a.STEP);
    assertView(a, 8, -1, -2, 6);
    a.btnNext.doClick();
    // 216/343 is (6/7)^3, the same factor as three zoom-in clicks.
    assertView(a, 8 * 216 / 343.0, -216 / 343.0, -2 * 216 / 343.0, 6 * 216 / 343.0);
    // x3 = (3.244; 1.42) в новом окне
    int x = (int) (2 + (3.244 - a.xmin) * 280 / (a.xmax - a.xmin));
    int y = (int) (350 - (1.42 - a.ymin) * 245 / (a.ymax - a.ymin));
    assertTrue(Ink.near(Ink.paint(a.jPanel1), x, y, 1, TemplateUM.ColorRed));

    a.btnPrev.doClick();
    assertEquals(32, a.STEP);
    assertView(a, 8, -1, -2, 6);

    for (int i = 0; i < 10; i++) a.btnNext.doClick();
    assertEquals(37, a.STEP);
    assertFalse(a.btnNext.isEnabled());

    a.btnPlus.doClick();
    a.btnNew.doClick();
    assertEquals(1, a.STEP);
    assertView(a, 8, -1, -2, 6);
    assertFalse(a.btnPrev.isEnabled());
    assertTrue(a.btnNext.isEnabled());
    // прежний обработчик сброса возвращает то же окно
    a.btnPlus.doClick();
    a.btnNew_actionPerformed(null);
    assertView(a, 8, -1, -2, 6);
  }

  @Test
  void zoomStopsAtXmax15AndPansMoveByAFifth() {
    PrimMetPrGrNelRav a = start();
    int clicks = 0;
    while (a.btnMinus.isEnabled() && clicks++ < 50) a.btnMinus.doClick();
    // Zooming out must stop with xmax at 15 or up to one 7/6 step beyond it.
    assertTrue(a.xmax >= 15 && a.xmax < 15 * 7 / 6.0);
    double xmax = a.xmax, xmin = a.xmin, ymin = a.ymin, ymax = a.ymax;
    a.btnPlus.doClick();
    assertTrue(a.btnMinus.isEnabled());
    // One zoom-in multiplies all four bounds by 6/7, so the window scales about the origin, not
    // about its own centre.
    assertView(a, xmax * 6 / 7, xmin * 6 / 7, ymin * 6 / 7, ymax * 6 / 7);

    a.btnNew.doClick();
    a.btnLeft.doClick();
    // Left shifts x by a fifth of the width 9, which is 1.8, and leaves y alone. Up then shifts y
    // by a fifth of the height 8, which is 1.6.
    assertView(a, 8 - 1.8, -1 - 1.8, -2, 6);
    a.btnUp.doClick();
    assertView(a, 6.2, -2.8, -2 + 1.6, 6 + 1.6);
    a.btnRight.doClick();
    a.btnDown.doClick();
    // Right and down undo those two pans exactly.
    assertView(a, 8, -1, -2, 6);
  }

  @Test
  void mouseOverTheStepLabelShowsItsCaptions() {
    PrimMetPrGrNelRav a = start();
    Ink.paint(a.jPanel1);
    Ink.assertCaptions(a.jPanel1, a.xST, a.yST);
  }
}
