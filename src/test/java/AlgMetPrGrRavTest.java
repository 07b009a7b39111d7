/*
 * Drives AlgMetPrGrRav through its steps with button clicks and checks the painted form by colour
 * counts. No text is marked in Color200_0_ at step 0 or at the last step 23. Step 1 is marked in
 * both the text column and the flow chart. Going back or starting anew updates the step and the
 * enabled state of the buttons.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class AlgMetPrGrRavTest {
  @Test
  void stepsRunFrom0To23WithTheCurrentStepInColor200AndRefreshGoesBack() {
    AlgMetPrGrRav a = new AlgMetPrGrRav();
    a.init();
    a.start();
    assertEquals(0, Ink.count(Ink.paint(a.pnlForm), 14, 51, 362, 494, TemplateUM.Color200_0_));

    a.btnNext.doClick();
    BufferedImage img = Ink.paint(a.pnlForm);
    // шаг 1: его текст в левой колонке и параллелограмм ввода в блок-схеме
    assertTrue(Ink.count(img, 14, 56, 362, 74, TemplateUM.Color200_0_) > 20);
    assertTrue(Ink.count(img, 505, 85, 595, 105, Color.red) > 50);

    // Thirty clicks are more than the 23 steps, so the step must stop at 23 and the button must
    // turn off.
    for (int i = 0; i < 30; i++) a.btnNext.doClick();
    assertEquals(23, a.step);
    assertFalse(a.btnNext.isEnabled());
    assertEquals(0, Ink.count(Ink.paint(a.pnlForm), 14, 51, 362, 494, TemplateUM.Color200_0_));

    // The back button gets a raw mouse-clicked event rather than doClick, so the step goes back
    // only if btnPrev reacts to mouse clicks.
    a.btnPrev.dispatchEvent(new MouseEvent(a.btnPrev, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
    assertEquals(22, a.step);
    assertTrue(a.btnNext.isEnabled());
    assertTrue(Ink.count(Ink.paint(a.pnlForm), 14, 400, 362, 494, TemplateUM.Color200_0_) > 20);

    a.btnNew.doClick();
    assertEquals(0, a.step);
    assertFalse(a.btnPrev.isEnabled());
  }
}
