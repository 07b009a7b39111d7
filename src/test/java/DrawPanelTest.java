/*
 * Paints DrawPanel's axes and DrawPanelPGLR's level lines into off-screen images and checks pixel
 * positions. This shows that shifting the centre or changing the scale moves what is drawn. Both
 * tests change shared static state and undo their changes before they return.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class DrawPanelTest {
  static BufferedImage axes() {
    BufferedImage img = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    DrawPanel.drawAxes(g, 0);
    return img;
  }

  @Test
  void axesCrossAtTheMovedCentre() {
    DrawPanel.moveCenter(30, -40);
    try {
      BufferedImage img = axes();
      int xc = DrawPanel.xOff + DrawPanel.xCen, yc = DrawPanel.yOff + DrawPanel.yCen;
      int xe = DrawPanel.xOff + DrawPanel.xLen - 1;
      // Every ColorXY pixel in column xc belongs to the vertical axis, and there are exactly yLen
      // of them, so the axis fills the frame height.
      assertEquals(DrawPanel.yLen, Ink.count(img, xc, 0, xc, 399, TemplateUM.ColorXY));
      assertTrue(Ink.count(img, 0, yc, 299, yc, TemplateUM.ColorXY) >= DrawPanel.xLen);
      // стрелки и подписи x1, x2
      assertTrue(Ink.near(img, xe - 10, yc - 3, 0, TemplateUM.ColorXY));
      assertTrue(Ink.near(img, xc + 3, DrawPanel.yOff + 10, 0, TemplateUM.ColorXY));
      assertTrue(Ink.count(img, xe - 12, yc - 20, xe, yc - 9, TemplateUM.ColorXY) > 5);
      assertTrue(Ink.count(img, xc - 15, DrawPanel.yOff, xc - 3, DrawPanel.yOff + 15, TemplateUM.ColorXY) > 5);
    } finally {
      // The finally block moves the centre back even when an assert fails, so tests that read
      // DrawPanel afterwards see it unshifted.
      DrawPanel.moveCenter(-30, 40);
    }
  }

  @Test
  void moveCenterAndSetScaleCarryTheLevelLinesAlong() {
    Color line = new Color(0, 0, 150);
    // At scale 40, the point (1; 1) lies on its own level line, 40 pixels right of the origin and
    // 40 pixels above it, as x and y below compute.
    DrawPanelPGLR.setScale(40);
    BufferedImage before = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
    LevelLinesPGLR.setGraphics(before.createGraphics());
    LevelLinesPGLR.drawLevelLine(1, 1);
    DrawPanelPGLR.moveCenter(10, 0);
    BufferedImage after = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
    LevelLinesPGLR.setGraphics(after.createGraphics());
    LevelLinesPGLR.drawLevelLine(1, 1);
    // The shift and the scale are reset before any assert, so a failed check leaves the shared
    // frame as it was.
    DrawPanelPGLR.moveCenter(-10, 0);
    DrawPanelPGLR.setScale(80);

    int x = DrawPanelPGLR.xOff + DrawPanelPGLR.xCen + 40;
    int y = DrawPanelPGLR.yOff + DrawPanelPGLR.yLen - DrawPanelPGLR.yCen - 40;
    assertTrue(Ink.near(before, x, y, 1, line));
    // After moveCenter(10, 0) the same world point shows 10 pixels further right, and no ink is
    // left at the old spot. So LevelLinesPGLR's frame follows DrawPanelPGLR.
    assertTrue(Ink.near(after, x + 10, y, 1, line));
    assertFalse(Ink.near(after, x, y, 1, line));
  }
}
