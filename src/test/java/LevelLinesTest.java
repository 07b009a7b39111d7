/*
 * Draws one level line through LevelLinesIPGR into an image and checks that it passes through its
 * point and is cut off at that frame's edges.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class LevelLinesTest {
  static final Color LINE = new Color(0, 0, 120);

  @Test
  void aLevelLineRunsThroughItsPointAndStaysInsideItsOwnFrame() {
    BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    // рамка 100 x 80 от (50, 40), начало координат в (60, 110), 20 пикселей на единицу
    LevelLinesIPGR.init(50, 40, 100, 80, 20, 10, 10, LINE);
    // A second frame is set up for LevelLinesPGNR elsewhere in the image but nothing is drawn
    // there, so this also checks that frames set up for different classes stay separate.
    LevelLinesPGNR.init(200, 150, 150, 120, 20, 10, 10, LINE);
    LevelLinesIPGR.setGraphics(g);
    LevelLinesIPGR.drawLevelLine(0, 0);
    // The draw must leave the line colour in g.
    assertEquals(LINE, g.getColor());

    // окружность с центром (4; 5) через (0; 0) большей частью лежит вне рамки
    assertTrue(Ink.near(img, 60, 110, 1, LINE));
    assertTrue(Ink.count(img, 50, 40, 149, 119, LINE) > 20);
    // Equal counts over the whole image and over the frame show that no pixel lies outside the 100
    // x 80 frame.
    assertEquals(Ink.count(img, 0, 0, 399, 299, LINE), Ink.count(img, 50, 40, 149, 119, LINE));
  }
}
