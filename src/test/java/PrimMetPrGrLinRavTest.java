/*
 * Runs PrimMetPrGrLinRav through its steps, its zoom and pan buttons and a mouse hover, checking
 * the painted pixels of jPanel1. Expected spots come from px and py. These map world coordinates
 * through the applet's current window, xmin to xmax and ymin to ymax, so they stay correct after
 * zooming or panning.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PrimMetPrGrLinRavTest {
  static final Color LEVEL = new Color(0, 0, 150);

  static PrimMetPrGrLinRav start() {
    PrimMetPrGrLinRav a = new PrimMetPrGrLinRav();
    a.init();
    a.start();
    return a;
  }

  //пиксель мировой точки в текущем окне апплета
  static int px(PrimMetPrGrLinRav a, double x) {
    // xmin maps to pixel 2 and xmax to 282. For example, with xmin = -1 and xmax = 3, x = 0 lands
    // at 2 + 1 * 280 / 4 = 72.
    return (int) (2 + (x - a.xmin) * 280 / (a.xmax - a.xmin));
  }

  static int py(PrimMetPrGrLinRav a, double y) {
    // The y axis is flipped: ymin sits at pixel 350 and ymax 245 pixels higher, at 105.
    return (int) (350 - (y - a.ymin) * 245 / (a.ymax - a.ymin));
  }

  @Test
  void stepsShowTheirVectorsAndPointsUpTo18() {
    PrimMetPrGrLinRav a = start();
    BufferedImage img = Ink.paint(a.jPanel1);
    assertTrue(Ink.near(img, px(a, 0), py(a, 1.02), 3, LEVEL));

    // The first step is 1, so five clicks reach step 6.
    for (int i = 0; i < 5; i++) a.btnNext.doClick();
    assertEquals(6, a.STEP);
    // шаг 6: δ2x0 = (0.5; 0.5) ярко-зеленым
    assertTrue(Ink.near(Ink.paint(a.jPanel1), px(a, 0.25), py(a, 0.25), 2, a.ColorGreen));

    for (int i = 0; i < 20; i++) a.btnNext.doClick();
    assertEquals(18, a.STEP);
    assertFalse(a.btnNext.isEnabled());
    img = Ink.paint(a.jPanel1);
    // x* = x1 = (0; 1) красным, текст шага 18 в пять строк
    assertTrue(Ink.near(img, px(a, 0), py(a, 1), 1, TemplateUM.ColorRed));
    assertTrue(Ink.count(img, 10, 496, 500, 514, TemplateUM.ColorSolution) > 50);

    a.btnPrev.doClick();
    assertEquals(17, a.STEP);
    assertTrue(a.btnNext.isEnabled());
  }

  @Test
  void zoomAndPanMoveAxesAndLevelLinesTogether() {
    PrimMetPrGrLinRav a = start();
    a.btnPlus.doClick();
    a.btnPlus.doClick();
    // Each zoom-in scales the window by 6/7, so two clicks take xmax from 2.3 to 2.3 * 36 / 49.
    assertEquals(2.3 * 36 / 49, a.xmax, 1e-9);
    double width = a.xmax - a.xmin;
    a.btnLeft.doClick();
    a.btnUp.doClick();
    assertEquals(width, a.xmax - a.xmin, 1e-9);
    // Panning keeps the width and shifts the window left by a fifth of that width.
    assertEquals(2.3 * 36 / 49 - width / 5, a.xmax, 1e-9);
    BufferedImage img = Ink.paint(a.jPanel1);
    assertTrue(Ink.near(img, px(a, 0), py(a, 1.02), 3, LEVEL));
    // ось x1 на высоте нуля
    assertTrue(Ink.count(img, 10, py(a, 0), 270, py(a, 0), TemplateUM.ColorXY) > 200);

    int clicks = 0;
    while (a.btnMinus.isEnabled() && clicks++ < 50) a.btnMinus.doClick();
    // Zooming out must stop once xmax reaches the limit 10, and no further than one 7/6 step past
    // it.
    assertTrue(a.xmax >= 10 && a.xmax < 10 * 7 / 6.0);
    a.btnPlus.doClick();
    assertTrue(a.btnMinus.isEnabled());
    // After one zoom back in, the level line near (0; 2.2) is drawn in the new window.
    assertTrue(Ink.near(Ink.paint(a.jPanel1), px(a, 0), py(a, 2.2), 3, LEVEL));
  }

  @Test
  void mouseOverTheStepLabelShowsItsCaptions() {
    PrimMetPrGrLinRav a = start();
    Ink.paint(a.jPanel1);
    Ink.assertCaptions(a.jPanel1, a.xST, a.yST);
  }
}
