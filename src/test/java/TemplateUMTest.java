/*
 * Draws "x^{2}_{1}y" with TemplateUM.drawFormula in black on a white image, using a 20-point font
 * and a 14-point index font. It checks where each piece's ink sits against the baseline y = 40.
 * rows finds the top and bottom black rows within a range of columns.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TemplateUMTest {
  //верхняя и нижняя строки черных пикселей в столбцах x0..x1
  static int[] rows(BufferedImage img, int x0, int x1) {
    int top = Integer.MAX_VALUE, bottom = -1;
    for (int y = 0; y < img.getHeight(); y++)
      if (Ink.count(img, x0, y, x1, y, Color.black) > 0) {
        top = Math.min(top, y);
        bottom = y;
      }
    // With no black pixel in the range, the result stays {Integer.MAX_VALUE, -1}.
    return new int[] {top, bottom};
  }

  @Test
  void superscriptRisesSubscriptDropsAndTheTextGoesOnAfterThem() {
    Font font = new Font("Dialog", Font.PLAIN, 20), index = new Font("Dialog", Font.PLAIN, 14);
    BufferedImage img = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 200, 60);
    g.setColor(Color.black);
    TemplateUM.drawFormula(g, "x^{2}_{1}y", 10, 40, font, index);
    assertEquals(font, g.getFont());

    // The boundaries a, b, c and d are built from the same font widths drawFormula adds to x, so
    // each column range covers one piece.
    int a = 10 + g.getFontMetrics(font).stringWidth("x");
    int b = a + g.getFontMetrics(index).stringWidth("2");
    int c = b + g.getFontMetrics(index).stringWidth("1");
    int d = c + g.getFontMetrics(font).stringWidth("y");
    // The superscript's lowest ink must end above the baseline row; at 20 points it is raised by
    // 20 * 2 / 5 = 8 pixels.
    assertTrue(rows(img, a + 1, b - 2)[1] < 39);
    // The subscript must reach below the baseline; it is lowered by 20 / 4 = 5 pixels.
    assertTrue(rows(img, b + 1, c - 2)[1] > 40);
    // y после индексов, с хвостом ниже базовой линии
    assertTrue(rows(img, c, d)[1] > 40);
    // No ink past the y means the two indices took only their own widths.
    assertEquals(0, Ink.count(img, d + 2, 0, 199, 59, Color.black));
  }
}
