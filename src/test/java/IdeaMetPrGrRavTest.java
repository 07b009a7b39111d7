/*
 * Steps IdeaMetPrGrRav from its first step to its last, 15, and checks jPanel1 pixels at each
 * stage: the level line, the magenta constraint, the red points x0 and x*, and which formula is
 * marked red at step 9. Steps are counted from 1, so both a fresh start and btnNew give STEP 1.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class IdeaMetPrGrRavTest {
  static final Color LEVEL = new Color(0, 0, 120);

  @Test
  void stepsShowLevelLinesConstraintVectorsAndTheFormulaInUse() {
    IdeaMetPrGrRav a = new IdeaMetPrGrRav();
    a.init();
    a.start();
    BufferedImage img = Ink.paint(a.jPanel1);
    // линия уровня через (3; 1.4) проходит через пиксель этой точки (220, 199)
    assertTrue(Ink.near(img, 220, 199, 2, LEVEL));
    // No magenta at the start shows the constraint is not yet drawn at step 1.
    assertEquals(0, Ink.count(img, 11, 66, 309, 314, Color.magenta));

    a.btnNext.doClick();
    img = Ink.paint(a.jPanel1);
    // шаг 2: эллипс ограничения через (4; 0) и x0 = (1; 0.5) красным
    assertTrue(Ink.near(img, 260, 255, 2, Color.magenta));
    assertTrue(Ink.near(img, 140, 235, 1, TemplateUM.ColorRed));

    // After the click that reached step 2, seven more clicks reach step 9, one step per click.
    for (int i = 0; i < 7; i++) a.btnNext.doClick();
    assertEquals(9, a.STEP);
    img = Ink.paint(a.jPanel1);
    // шаг 9: формула приращения выделена красным, остальные нет
    assertTrue(Ink.count(img, 348, 138, 546, 156, Color.red) > 50);
    assertEquals(0, Ink.count(img, 348, 95, 546, 112, Color.red));

    // Reaching 15 from 9 takes six clicks, so the last four fall on a disabled button and change
    // nothing.
    for (int i = 0; i < 10; i++) a.btnNext.doClick();
    assertEquals(15, a.STEP);
    assertFalse(a.btnNext.isEnabled());
    // x* = (2.6; 1.5)
    assertTrue(Ink.near(Ink.paint(a.jPanel1), 204, 195, 1, TemplateUM.ColorRed));

    a.btnPrev.doClick();
    assertEquals(14, a.STEP);
    assertTrue(a.btnNext.isEnabled());
    a.btnNew.doClick();
    assertEquals(1, a.STEP);
    assertFalse(a.btnPrev.isEnabled());
  }
}
